/*
 * Wraps a fragment as a no-argument function that returns that fragment.
 */
package com.dallenia.chatroom.room2.fragment

import androidx.fragment.app.Fragment

class ViewModelsOwnerProducer(val thisViewModels: Fragment) :
    Function0<Fragment> {
    override operator fun invoke(): Fragment = thisViewModels
}
