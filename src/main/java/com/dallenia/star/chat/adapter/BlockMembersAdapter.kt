/*
 * Shows member ids as avatar rows. Each bound id is recorded against its binding, its user info is
 * fetched on the IO dispatcher, and the result is applied on the main thread only if that binding
 * still shows the same id. bindUser fills in avatar and name and routes the row click to
 * itemClickListener with the id.
 */
package com.dallenia.star.chat.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.store.DiffCallbacks
import app.ui.binding.ItemAvatarBinding
import app.ui.adapter.LayoutBindingAdapter
import com.dallenia.imlib.IMAssistant
import com.dallenia.star.R
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

class BlockMembersAdapter(context: Context) : LayoutBindingAdapter<String, ItemAvatarBinding>(
    context, R.layout.item_block, DiffCallbacks.getStringCallback()
) {
    var itemClickListener: ItemClickListener? = null

    /**
     * Weak keys let bindings be collected once nothing else holds them; each value is the id its
     * binding was last asked to show, used to drop late lookups for recycled rows.
     */
    private val boundItems = WeakHashMap<ItemAvatarBinding, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        return holder!!;
    }

    override fun onBindItem(
        binding: ItemAvatarBinding?, item: String?, holder: RecyclerView.ViewHolder?
    ) {
        if (item != null) {
            binding?.let { boundItems[it] = item }
            // fetch the member's user info in the background, then bind it on the main thread
            GlobalScope.launch(Dispatchers.IO) {
                IMAssistant.awaitUserInfo(item)?.let {
                    withContext(Dispatchers.Main) {
                        // A null binding passes this check, but bindUser then changes nothing.
                        if (binding == null || boundItems[binding] == item) {
                            bindUser(binding, it, item)
                        }
                    }
                }
            }
        }
    }

    private fun bindUser(binding: ItemAvatarBinding?, user: NimUserInfo, id: String) {
        binding?.let {
            it.avatarView?.setImageURI(user.avatar)
        }

        binding?.let {
            it.nameText?.text = user.name;
        }

        binding?.let {
            // A row whose lookup returns null gets no click listener from this bind.
            it.rootLayout?.setOnClickListener {
                itemClickListener?.onItemClick(id)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(id: String)
    }
}
