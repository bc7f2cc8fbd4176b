/*
 * Gets a ViewModelStore by invoking the owner producer and casting its result to
 * ViewModelStoreOwner.
 */
package com.dallenia.chatroom.room2.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(val ownerProducer: Function0<Any>) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
