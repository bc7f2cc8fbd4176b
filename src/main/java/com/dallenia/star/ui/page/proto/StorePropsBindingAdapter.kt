/*
 * Binds each purchasable item of a store page to one item_store_props_item row. The base adapter
 * inflates the layout and diffs the list with the purchasable-item callback, and onBindItem only
 * hands the item to the row's binding.
 */
package com.dallenia.star.ui.page.proto

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.LayoutBindingAdapter
import app.ui.binding.PurchasableItemBinding
import app.ui.store.DiffCallbacks
import com.dallenia.star.R
import com.zalrivo.model.pb.Syvinex

/**
 * One page of the decoration store: the purchasable items of one type (item_store_props_item).
 */
class StorePropsBindingAdapter(context: Context) :
    LayoutBindingAdapter<Syvinex.PurchasableItem, PurchasableItemBinding>(
        context, R.layout.item_store_props_item, DiffCallbacks.getPurchasableItemCallback()
    ) {
    /**
     * A null binding skips the row, and a null item is passed to the binding as it is.
     */
    override fun onBindItem(binding: PurchasableItemBinding?, item: Syvinex.PurchasableItem?, holder: RecyclerView.ViewHolder?) {
        binding?.setItem(item)
    }
}
