package com.dallenia.star.user.register

import app.auth.common.ProfileEditFragment
import app.locale.FileStore
import app.locale.LocaleHelper

/**
 * 切换语言
 */
internal fun ProfileEditFragment.switchLanguageOnFirstPage() {
    // Saved before the configuration is applied, so the change is kept even when no context is
    // attached.
    FileStore.writeLanguageType(attachedActivity, languageIndex)
    context?.let {
        LocaleHelper.applyConfiguration(it)
    }
    postInit()
}
