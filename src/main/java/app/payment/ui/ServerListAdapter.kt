/*
 * Lists contact entries showing an avatar, nickname and account, and copies an entry's account
 * text to the clipboard when its row is tapped. addItems only appends and nothing removes rows, so
 * calling it twice with the same list shows each entry twice. Each tap also shows a toast and logs
 * the copied text as a stat event.
 */
package app.payment.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileCardBinding
import app.util.ToastUtils
import com.dallenia.chatroomsignal.utils.AppActivityManager
import com.dallenia.star.billing.bean.ServerItemData
import com.dallenia.stat.StatEntity
import app.stat2.StatManager
import com.dallenia.star.R

class ServerListAdapter : RecyclerView.Adapter<ServerListAdapter.ServerViewHolder>() {
    private val items: MutableList<ServerItemData> = mutableListOf()

    inner class ServerViewHolder(val binding: ProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder and reads the binding at click time, so it
            // copies whatever row the holder currently shows.
            binding.root.setOnClickListener {
                copyHelpText(it)
            }
        }

        private fun copyHelpText(view: View) {
            // With no current activity the tap does nothing: there is no copy, toast or event.
            AppActivityManager.getInstance().currentActivity?.let { activity ->
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the account bound into mCountText, and the clip label is the
                // literal string "null".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("null", binding.mCountText.text))
                ToastUtils.showToastAt(R.string.copy_success, Gravity.CENTER)
                StatManager.trackEvent(
                    "coins_help_button_copy_click",
                    StatEntity(
                        binding.mCountText.text.toString()
                    )
                )
            }

        }

        fun bind(data: ServerItemData) {
            binding.mAvatarView.setImageURI(data.avatar)
            binding.mSubtitleText.text = data.nickname
            binding.mCountText.text = data.account
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        return ProfileCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { ServerViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        // -1 is RecyclerView.NO_POSITION, and skipping it keeps items from being indexed with it.
        if (position != -1)
            holder.bind(items[position])
    }

    fun addItems(serverList: List<ServerItemData>) {
        // An empty list returns without a refresh; otherwise every row is rebound.
        if (serverList.isNotEmpty()) {
            items.addAll(serverList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}
