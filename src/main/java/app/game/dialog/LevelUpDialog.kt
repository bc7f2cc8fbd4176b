/*
 * Shows a heavily dimmed level-up dialog that closes itself after three seconds and records a
 * levelup_show stat event when shown. Builder.bindGameData fills the level, the observable
 * progress and the level text, which the layout reads through the binding's listener. initView
 * sets the content area's height from the screen width.
 */
package app.game.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.context.DensityUtils
import app.context.ScreenUtils
import app.stat2.StatManager
import app.ui.base.BaseDialog
import app.ui.binding.ItemRelativeBinding
import app.user.UserPrefs
import com.common.data.user.data.GameData
import com.dallenia.stat.StatEntity

class LevelUpDialog(
    mContext: Context,
    mBuilder: Builder
) : BaseDialog<LevelUpDialog.Builder>(mContext, mBuilder) {
    private var handler: Handler? = null
    private lateinit var binding: ItemRelativeBinding

    fun cancelDismiss() {
        handler?.removeCallbacksAndMessages(null)
    }
    override fun getViewDataBinding(): ViewDataBinding {
        binding = ItemRelativeBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun initView(context: Context, contentView: View?) {
        binding.listener = builder
        binding.item = this
        // Screen width less 20dp on each side. At 1080px and density 3 that is 1080 - 120 = 960px.
        val height =
            ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(20f) * 2
        val layoutParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height
    }

    override fun onClick(view: View?) {
        dismiss()
    }

    override fun setDialogStyle(width: Int, height: Int) {
        super.setDialogStyle(width, height)
        val window: Window? = window
        window?.setDimAmount(0.9f)
    }

    override fun show() {
        super.show()
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.removeCallbacksAndMessages(null)
        // Checks isShowing because the dialog may already have been closed by a click.
        handler?.postDelayed({
            if (isShowing) {
                dismiss()
            }
        }, 3000L)
        StatManager.trackEvent(
            "levelup_show",
            StatEntity(builder.level.toString(), builder.roomId, builder.roundId)
        )
    }
    override fun getRootLayout(context: Context, dialogBuilder: Builder): Int {
        return R.layout.item_relative
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    class Builder : BaseDialog.DialogBuilder<Builder>() {
        /**
         * Holds the level as passed in, before the clamp in bindGameData. The stat event can
         * therefore report 0 or a negative value while the text shows Lv.1.
         */
        var level = 0
        val progress = ObservableInt()
        val levelText = ObservableField<String>()
        var roomId = ""
        var roundId : String = ""

        fun build(context: Context): LevelUpDialog {
            return LevelUpDialog(context, this)
        }

        fun bindGameData(gameData: GameData, roomId: String, roundId: String): Builder {
            level = gameData.level
            val progres = UserPrefs.getBadgeIconAlt(gameData.level)
            // The clamp changes the caller's GameData object, so the caller sees it too. Progress
            // has already been read with the unclamped level.
            if (gameData.level <= 0) {
                gameData.level = 1
            }
            levelText.set("Lv." + gameData.level)
            progress.set(progres)
            this.roomId = roomId
            this.roundId = roundId
            return this
        }

    }
}
