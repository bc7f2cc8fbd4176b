// Stands in for the Kotlin Android Extensions synthetic properties of activity_room_select_bgm (the
// retired kotlin-android-extensions plugin generated them): each view of the layout by its id,
// looked up in the activity's content.
package kotlinx.android.synthetic.main.activity_room_select_bgm

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.chatroom.R

val Activity.rvContent: RecyclerView get() = findViewById(R.id.rvContent)
val Activity.tvConfirm: TextView get() = findViewById(R.id.tvConfirm)
val Activity.tvRefresh: TextView get() = findViewById(R.id.tvRefresh)
