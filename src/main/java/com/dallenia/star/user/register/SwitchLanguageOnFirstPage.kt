/*
 * Persists languageIndex, applies the locale configuration to the context when the fragment is
 * attached, then recreates the host activity.
 */
package com.dallenia.star.user.register

import app.auth.common.ProfileEditFragment
import app.locale.FileStore
import app.locale.LocaleManager

/**
 * 切换语言
 */
internal fun ProfileEditFragment.switchLanguageOnFirstPage() {
    FileStore.instance.writeLanguageType(getAttachedActivity(), languageIndex)
    context?.let {
        LocaleManager.instance.applyConfiguration(it)
    }
    activity?.recreate()
}
