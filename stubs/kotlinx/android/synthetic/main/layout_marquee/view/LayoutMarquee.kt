// Stands in for the Kotlin Android Extensions synthetic properties of layout_marquee (the retired
// kotlin-android-extensions plugin generated them): each view of the layout by its id.
package kotlinx.android.synthetic.main.layout_marquee.view

import android.view.View
import android.widget.TextView
import com.dallenia.chatroomsignal.R

val View.tvContent: TextView
    get() = findViewById<View>(R.id.tvContent) as TextView
