/*
 * Shows a centered level-up dialog that closes itself three seconds after each show() or on any
 * click. LevelUpDialogBuilder.updateLevel fills the observable fields that the layout reads
 * through setHandler(builder). show() schedules dismissIfAlive on a main-thread Handler and
 * reports a popup event carrying the level. onDismiss clears that Handler so no pending dismissal
 * outlives the dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.context.DensityUtils
import app.context.ScreenUtils
import app.context.StatusBarHelper
import app.stat2.StatManager
import app.ui.base.BaseDialog
import app.ui.base.BaseDialog.DialogBuilder
import app.ui.binding.SummaryItemBinding
import app.user.UserPrefs
import com.dallenia.stat.StatEntity
import com.dallenia.star.R

class LevelUpDialog(mContext: Context, mBuilder: LevelUpDialogBuilder) : BaseDialog<LevelUpDialog.LevelUpDialogBuilder>(mContext, mBuilder) {

    private lateinit var binding: SummaryItemBinding
    private var handler: Handler? = null
    val mContext: Context = mContext

    override fun initView(context: Context, view: View) {
        binding.setHandler(builder)
        binding.setViewModel(this)

        // The height becomes the screen width minus 20 dp on each side. If dpToPx(20f) returns 60,
        // a 1080 px screen gives 960.
        val screenWidth = ScreenUtils.getScreenWidth()
        val horizontalMargin = DensityUtils.dpToPx(20f)
        val dialogWidth = screenWidth - horizontalMargin * 2
        val params = binding.root.layoutParams as ConstraintLayout.LayoutParams
        params.height = dialogWidth
    }

    override fun getRootLayout(context: Context, builder: LevelUpDialogBuilder): Int {
        return R.layout.level_up_dialog
    }

    override fun getViewDataBinding(): ViewDataBinding {
        binding = SummaryItemBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        handler?.removeCallbacksAndMessages(null)
        super.onDismiss(dialog)
    }

    override fun show() {
        super.show()
        // The Handler is created on the first show only and then reused. It is cleared before the
        // 3000 ms dismissal is posted, so showing again restarts the timer instead of adding a
        // second one.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({ dismissIfAlive(this) }, 3000)
        StatManager.trackEvent("popup_home_level_show", StatEntity(builder.level.toString()))
    }

    class LevelUpDialogBuilder : DialogBuilder<LevelUpDialogBuilder>() {
        var level: Int = 0
        val levelText = ObservableField<String>()
        val changeText = ObservableField<String>()
        val levelRes = ObservableInt()

        /**
         * Example: updateLevel(5, 4) sets levelText to "Lv.5" and changeText to "Lv.4 -> Lv.5". It
         * returns the builder so calls can be chained.
         */
        fun updateLevel(newLevel: Int, oldLevel: Int): LevelUpDialogBuilder {
            level = newLevel
            levelRes.set(UserPrefs.getRankBackground(newLevel))
            levelText.set("Lv.$newLevel")
            changeText.set("Lv.$oldLevel -> Lv.$newLevel")
            return this
        }

        fun build(context: Context): LevelUpDialog {
            return LevelUpDialog(context, this)
        }
    }

    companion object {
        /**
         * Dismisses only when the dialog is still showing and the Activity obtained from mContext
         * exists and is not finishing. Otherwise the timed callback does nothing.
         */
        fun dismissIfAlive(dialog: LevelUpDialog) {
            val activity = StatusBarHelper.getActivity(dialog.mContext)
            if (dialog.isShowing && activity != null && !activity.isFinishing) {
                dialog.dismiss()
            }
        }
    }
}
