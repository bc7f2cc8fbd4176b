/*
 * Pairs a Syvinex.SyvinexItem with a mutable selection flag, unselected by default.
 */
package com.dallenia.star.game.data

import com.zalrivo.model.pb.Syvinex

data class BackpackTab(var item: Syvinex.SyvinexItem, var mSelected: Boolean = false)
