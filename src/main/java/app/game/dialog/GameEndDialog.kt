/*
 * Shows an end-of-game ranking dialog for up to four players and dismisses itself five seconds
 * after show. Builder.setUserList stores the players and precomputes avatar values and coloured
 * score/name texts, which the layout reads through the binding's viewModelCallbacks.
 * getViewDataBinding inflates the binding before initView uses it. initView then hides or shifts
 * cards according to the player count. The back icon, the timer or any dismiss closes it, and
 * cancelDismiss stops the timer.
 */
package app.game.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.context.DensityUtils
import app.context.ScreenUtils
import app.ui.base.BaseDialog
import app.ui.binding.ProfileBinding
import com.dallenia.star.game.data.GameEndUserInfo

class GameEndDialog(
    mContext: Context,
    mBuilder: Builder
) : BaseDialog<GameEndDialog.Builder>(mContext, mBuilder) {
    private var handler: Handler? = null
    private lateinit var binding: ProfileBinding

    /**
     * Splits the screen width, minus 30dp on each side, into three columns of 4dp less each. For
     * example, 1080px at density 3 gives 900/3 - 12 = 288px. That is under 107dp (321px), so max
     * widths are capped, but over 90dp (270px), so min widths are left alone.
     */
    fun adjustColumnWidth() {
        val totalWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(30f) * 2
        val columnWidth = totalWidth / 3 - DensityUtils.dpToPx(4f)
        if (columnWidth < DensityUtils.dpToPx(107f)) {
            binding.levelText.maxWidth = columnWidth
            binding.idText.maxWidth = columnWidth
            binding.countText.maxWidth = columnWidth
        }
        if (columnWidth < DensityUtils.dpToPx(90f)) {
            binding.levelText.minWidth = columnWidth
            binding.idText.minWidth = columnWidth
            binding.countText.minWidth = columnWidth
        }
    }

    /**
     * A null or empty list leaves the layout as inflated. One player hides the bottom and footer
     * cards. Two players hide the footer and shift the middle and bottom cards inward. Three
     * players hide only the extra row. Four or more show the fourth player's nickname and score in
     * that row, and entries past the fourth are not shown here.
     */
    fun bindRankViews() {
        val userList = builder.userList
        if (userList != null && userList.size != 0) {
            adjustColumnWidth()
            if (userList.size == 1) {
                binding.bottomCard.visibility = View.GONE
                binding.footerCard.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
            } else if (userList.size == 2) {
                binding.footerCard.visibility = View.GONE
                (binding.middleCard.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    DensityUtils.dpToPx(60f)
                (binding.bottomCard.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    DensityUtils.dpToPx(40f)
                binding.contentLayout.visibility = View.GONE
            } else if (userList.size == 3) {
                binding.contentLayout.visibility = View.GONE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
                binding.titleText.text = userList[3].nickname
                binding.nameText.text = userList[3].score.toString()
            }
        }
    }
    fun cancelDismiss() {
        handler?.removeCallbacksAndMessages(null)
    }
    /**
     * binding is lateinit and initView and adjustColumnWidth read it, so this must run before
     * them.
     */
    override fun getViewDataBinding(): ViewDataBinding {
        binding = ProfileBinding.inflate(LayoutInflater.from(context))
        binding.backIcon.setOnClickListener(this)
        return binding
    }

    override fun initView(context: Context, contentView: View?) {
        binding.viewModelCallbacks = builder
        binding.viewModel = this
        bindRankViews()
    }

    /**
     * Only the back icon is given this listener here, so any click that reaches it closes the
     * dialog.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Clears any pending dismiss, so calling show again restarts the five-second countdown
        // rather than adding a second one.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed(
            { dismiss() },
            5000L
        )
    }

    override fun getRootLayout(context: Context, dialogBuilder: Builder): Int {
        return R.layout.profile
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    class Builder : BaseDialog.DialogBuilder<Builder>() {
        var userList: ArrayList<GameEndUserInfo>? = null
            @JvmSynthetic private set // hidden from Java: setUserList(list) below is the builder call
        /**
         * Gets four entries per setUserList call: each player's avatar, or "" for a missing slot.
         */
        val names: ArrayList<String?> = ArrayList()
        /**
         * Gets one text for each present player among the first three and an empty text for each
         * missing slot up to four. It therefore holds three items when there are four or more
         * players and four items otherwise.
         */
        val rankTexts: ArrayList<SpannableStringBuilder?> = ArrayList()

        fun build(context: Context): GameEndDialog {
            return GameEndDialog(context, this)
        }

        /**
         * Appends to names and rankTexts without clearing them, so a second call adds another set
         * after the first.
         */
        fun setUserList(list: ArrayList<GameEndUserInfo>): Builder {
            userList = list
            val afterTextColor = Color.parseColor("#b04f00")
            val afterTextColor2 = Color.parseColor("#ffffff")
            var i = 0
            while (i < 4) {
                if (i < list.size) {
                    val level = list[i].score.toString()
                    val name = list[i].nickname
                    if (i < 3) {
                        val result = "$level\n$name"
                        val ssb = SpannableStringBuilder(result)
                        // For score 120 and name abc the text is "120\nabc". The brown span covers
                        // 0..4, which is the score and the newline, and the white span covers
                        // 4..7, which is the name.
                        ssb.setSpan(
                            ForegroundColorSpan(afterTextColor),
                            0,
                            level.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(afterTextColor2),
                            level.length + 1,
                            ssb.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        rankTexts.add(ssb)
                    }
                    names.add(list[i].avatar)
                } else {
                    names.add("")
                    rankTexts.add(SpannableStringBuilder(""))
                }
                i++
            }
            return this
        }
    }
}
