/*
 * Shows a small centred dialog whose content block is moved to one of five preset screen positions
 * chosen by PlacementBuilder.placement. The builder's observable count and expireTime are bound
 * into the layout. setValues fills the builder before build(), getViewDataBinding inflates the
 * binding, and initView then positions rootLayout from the screen size. Any click closes the
 * dialog, and the positive button first runs doPositive.
 */
package app.game.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ViewDataBinding
import app.context.ScreenUtils
import app.ui.base.BaseDialog
import app.ui.base.BaseDialog.DialogBuilder
import app.ui.binding.BaseDetailBinding
import xiaofei.library.hermes.R

class PlacementDialog(mContext: Context, mBuilder: PlacementBuilder) : BaseDialog<PlacementDialog.PlacementBuilder>(mContext, mBuilder) {
    private lateinit var binding: BaseDetailBinding
    override fun getViewDataBinding(): ViewDataBinding {
        binding = BaseDetailBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun initView(context: Context?, view: View?) {
        binding.viewModelCallback = builder
        binding.viewModel = this
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // 86% of screen width, used only as a vertical offset below. Example, 1080×1920:
        // dialogWidth = 928.8.
        val dialogWidth = screenWidth.toFloat() * 86 / 100
        // Position the content by placement; other values leave the layout unchanged
        when (builder.placement) {
            0 -> {
                binding.lineView1.visibility = View.GONE
                binding.lineView2.visibility = View.GONE
                binding.lineView3.visibility = View.VISIBLE
                // With 1080×1920 this gives x = 86.4 and y = 230.4 + 309.6 = 540.
                val dialogX = screenWidth.toFloat() * 8 / 100
                val dialogY = screenHeight.toFloat() * 12 / 100 + dialogWidth * 1 / 3
                binding.rootLayout.x = dialogX
                binding.rootLayout.y = dialogY
            }
            // Same x as case 0 but a smaller offset: y = 230.4 + 92.88 = 323.28 on 1080×1920.
            // lineView3 keeps its layout visibility.
            1 -> {
                binding.lineView1.visibility = View.GONE
                binding.lineView2.visibility = View.GONE
                val dialogX = screenWidth.toFloat() * 8 / 100
                val dialogY = screenHeight.toFloat() * 12 / 100 + dialogWidth * 1 / 10
                binding.rootLayout.x = dialogX
                binding.rootLayout.y = dialogY
            }
            2 -> {
                binding.lineView1.visibility = View.GONE
                binding.lineView3.visibility = View.GONE
                // The cast requires rootLayout's parent to be a FrameLayout; otherwise it throws
                // ClassCastException.
                val lp = binding.rootLayout.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.END
                // Truncated to whole pixels, so 86.4 becomes 86 on a 1080-wide screen.
                lp.marginEnd = (screenWidth.toFloat() * 8 / 100).toInt()
                // Assigning layoutParams back applies the new gravity and margin with a relayout;
                // editing the object alone does not request one.
                binding.rootLayout.layoutParams = lp
                val dialogY = screenHeight.toFloat() * 12 / 100 + dialogWidth * 1 / 10
                binding.rootLayout.y = dialogY
            }
            3 -> {
                binding.lineView1.visibility = View.GONE
                binding.lineView3.visibility = View.GONE
                val lp = binding.rootLayout.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.END
                lp.marginEnd = (screenWidth.toFloat() * 8 / 100).toInt()
                binding.rootLayout.layoutParams = lp
                // Same end-anchored position as case 2, only lower on the screen.
                val dialogY = screenHeight.toFloat() * 12 / 100 + dialogWidth * 1 / 3
                binding.rootLayout.y = dialogY
            }
            -1 -> {
                binding.lineView2.visibility = View.GONE
                binding.lineView3.visibility = View.GONE
                val lp = binding.rootLayout.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.CENTER_HORIZONTAL
                binding.rootLayout.layoutParams = lp
                // Horizontally centred and lowest of the five: y = 230.4 + 696.6 = 927 on
                // 1080×1920.
                val dialogY = screenHeight.toFloat() * 12 / 100 + dialogWidth * 3 / 4
                binding.rootLayout.y = dialogY
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view skips doPositive but still dismisses.
        v?.let {
            if (it.id == R.id.positive_btn) {
                doPositive(it)
            }
        }
        dismiss()
    }

    override fun getRootLayout(context: Context?, dialogBuilder: PlacementBuilder?): Int {
        return R.layout.dialog_undo
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    class PlacementBuilder : DialogBuilder<PlacementBuilder>() {
        /**
         * The default 0 selects the left, upper-offset layout unless setValues changes it.
         */
        var placement: Int = 0
        var count: ObservableInt = ObservableInt()
        var expireTime: ObservableLong = ObservableLong()
        fun build(context: Context): PlacementDialog {
            return PlacementDialog(context, this)
        }

        fun setValues(place: Int, cnt: Int, exp: Long): PlacementBuilder {
            count.set(cnt)
            expireTime.set(exp)
            placement = place
            return this
        }
    }
}
