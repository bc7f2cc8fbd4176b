// Stands in for the Kotlin Android Extensions synthetic properties of emotion_dialog (the retired
// kotlin-android-extensions plugin generated them): each view of the layout by its id, looked up in
// the fragment's view; null while the fragment has no view, as the plugin's were.
package kotlinx.android.synthetic.main.emotion_dialog

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView
import com.duolingo.open.rtlviewpager.RtlViewPager

@Suppress("UNCHECKED_CAST")
private fun <T> Fragment.v(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.rlSpace: FrameLayout get() = v(R.id.rlSpace)
val Fragment.llTrumpet: LinearLayout get() = v(R.id.llTrumpet)
val Fragment.llAll: LinearLayout get() = v(R.id.llAll)
val Fragment.tvHornAll: TextView get() = v(R.id.tvHornAll)
val Fragment.llRegion: LinearLayout get() = v(R.id.llRegion)
val Fragment.tvHornRegion: TextView get() = v(R.id.tvHornRegion)
val Fragment.llRoom: LinearLayout get() = v(R.id.llRoom)
val Fragment.tvHornRoom: TextView get() = v(R.id.tvHornRoom)
val Fragment.bottom_input_layout: LinearLayout get() = v(R.id.bottom_input_layout)
val Fragment.ivTrumpet: ImageView get() = v(R.id.ivTrumpet)
val Fragment.ivTrumpetShow: ImageView get() = v(R.id.ivTrumpetShow)
val Fragment.room_et: EditText get() = v(R.id.room_et)
val Fragment.room_send_btn: ImageView get() = v(R.id.room_send_btn)
val Fragment.bottom_close_layout: LinearLayout get() = v(R.id.bottom_close_layout)
val Fragment.emotion_view: RoomEmojiView get() = v(R.id.emotion_view)
val Fragment.rcv_emoji_indicator: RecyclerView get() = v(R.id.rcv_emoji_indicator)
val Fragment.v_space: View get() = v(R.id.v_space)
val Fragment.tv_emoji_res_from: TextView get() = v(R.id.tv_emoji_res_from)
val Fragment.vp_emoji_pager: RtlViewPager get() = v(R.id.vp_emoji_pager)
