/*
 * Holds one nullable shouldShow flag that defaults to false, not null.
 */
package com.common.data.game.data

data class WithDraw(
        var shouldShow: Boolean? = false
)
