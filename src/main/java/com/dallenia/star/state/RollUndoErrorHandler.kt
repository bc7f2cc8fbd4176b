/*
 * On any error, tracks the hippo_dice_undo_fail event with no entity; the Throwable is unused.
 */
package com.dallenia.star.state

import app.stat2.StatManager

internal object RollUndoErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        StatManager.trackEvent("hippo_dice_undo_fail")
    }
}
