/*
 * Wraps one catalogue item with a selection flag that starts false.
 */
package com.dallenia.star.game.data

import com.zalrivo.model.pb.Syvinex

data class StorePropsRemoteData(var item: Syvinex.CatalogueItem, var mSelected: Boolean = false)
