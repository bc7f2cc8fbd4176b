/*
 * Shows a centered sign-in dialog that lays out the builder's SignInInfo list in a grid. Each
 * entry's time value selects its icon, colors and backgrounds, and position 6 gets a double-width
 * special cell. Sign-in starts either from the count_view button or from a tap on an unsigned
 * time-0 cell. Both paths set signInClicked and call doPositive with countView, while any other
 * dialog click dismisses. setDateRange can fill the subtitle with a date span.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.badge.SpaceItemDecoration
import app.context.AppContext
import app.context.DensityUtils
import app.stat2.StatManager
import app.ui.base.BaseDialog
import app.ui.base.BaseDialog.DialogBuilder
import app.ui.binding.ImageTextBinding
import app.ui.binding.ItemBinding
import app.ui.binding.ProfileItemBinding
import app.util.DateUtils
import com.common.data.game.data.SignInInfo
import xiaofei.library.hermes.R

class SignInDialog(mContext: Context, mBuilder: SignInDialogBuilder) : BaseDialog<SignInDialog.SignInDialogBuilder>(mContext, mBuilder) {

    private lateinit var binding: ItemBinding
    private lateinit var mAdapter: SignInAdapter
    /**
     * Set to true just before doPositive on both sign-in paths. Nothing in this class clears it,
     * so it stays true once a sign-in has been triggered.
     */
    var signInClicked = false

    /**
     * Leaves the subtitle untouched if either time is zero or negative. Otherwise the text reads
     * as day, month, dash, day, month, built from DateUtils.formatDay and formatMonth.
     */
    fun setDateRange(startTime: Long, endTime: Long) {
        if (startTime <= 0 || endTime <= 0) return
        val startMonthDay = DateUtils.formatDay(startTime)
        val startMonth = DateUtils.formatMonth(startTime)
        val endMonthDay = DateUtils.formatDay(endTime)
        val endMonth = DateUtils.formatMonth(endTime)
        val dateText = "$startMonthDay $startMonth - $endMonthDay $endMonth"
        binding.subtitleView.text = dateText
    }

    override fun initView(context: Context, view: View) {
        binding.dataItem = builder
        binding.data = this

        // The same 2.5 dp spacing is passed to both SpaceItemDecoration arguments. The cast on the
        // next line requires the listView layout to use a GridLayoutManager; any other manager
        // throws ClassCastException.
        val space = DensityUtils.dpToPx(2.5f)
        binding.listView.addItemDecoration(SpaceItemDecoration(space, space))
        (binding.listView.layoutManager as GridLayoutManager).setSpanSizeLookup(SignInSpanSizeLookup())

        // The adapter keeps the builder's list itself, and onClick later scans it through
        // mAdapter.items.
        mAdapter = SignInAdapter(builder.mList)
        binding.listView.adapter = mAdapter
    }

    override fun getRootLayout(context: Context, builder: SignInDialogBuilder): Int {
        return R.layout.sign_in_dialog
    }

    override fun getViewDataBinding(): ViewDataBinding {
        binding = ItemBinding.inflate(LayoutInflater.from(context))
        return binding
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.count_view) {
            // Only the first entry with time 0 counts. If it is unsigned, the click triggers the
            // positive action and reports signin_btn. If it is already signed, the loop stops and
            // nothing happens. With no time-0 entry at all, the click is ignored.
            for (item in mAdapter.items) {
                if (item.time == 0) {
                    if (!item.signedIn) {
                        signInClicked = true
                        triggerPositive()
                        StatManager.reportEvent("signin_btn")
                    }
                    break
                }
            }
        } else {
            // Any other id, including a null view, dismisses the dialog.
            dismiss()
        }
    }

    fun triggerPositive() {
        doPositive(binding.countView)
    }

    /**
     * Must agree with getItemViewType: position 6 is the special cell and takes two spans, and
     * every other position takes one.
     */
    class SignInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 6) 2 else 1
        }
    }

    /**
     * The private helpers map item.time to resources. Time -1 gives light-gray text with the old
     * backgrounds. Time 1 gives gray text with the finished backgrounds. Time 0 or any other value
     * gives black text with the highlight backgrounds.
     */
    inner class SignInAdapter(var items: List<SignInInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_DAY = 1
        private val TYPE_SPECIAL = 2
        private val COLOR_BLACK = Color.parseColor("#000000")
        private val COLOR_GRAY = Color.parseColor("#C0BFBF")
        private val COLOR_LIGHT_GRAY = Color.parseColor("#D6D6D6")

        /**
         * Time -1 and a signed time-0 entry both get ic_sign_old, and an unsigned time-0 entry
         * gets ic_sign_finished. Any other time returns 0, which hides the icon.
         */
        private fun getIconRes(item: SignInInfo): Int {
            val iconRes = when (item.time) {
                -1 -> R.drawable.ic_sign_old
                0 -> if (item.signedIn) R.drawable.ic_sign_old else R.drawable.ic_sign_finished
                else -> 0
            }
            // The third day shows its own larger item background instead of an icon
            return if (item.day != 3) iconRes else 0
        }

        private fun getTextColor(item: SignInInfo): Int {
            return when (item.time) {
                -1 -> COLOR_LIGHT_GRAY
                0 -> COLOR_BLACK
                1 -> COLOR_GRAY
                else -> COLOR_BLACK
            }
        }

        private fun getDayBackgroundRes(item: SignInInfo): Int {
            return when (item.time) {
                -1 -> R.drawable.shape_sign_date_old
                1 -> R.drawable.shape_sign_date_finished
                else -> R.drawable.shape_sign_date_highlight
            }
        }

        private fun getTimeBackgroundRes(item: SignInInfo): Int {
            return when (item.time) {
                -1 -> R.drawable.shape_sign_time_old
                1 -> R.drawable.shape_sign_time_finished
                else -> R.drawable.shape_sign_time_highlight
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Only position 6 uses SpecialDayViewHolder, so with fewer than seven items every cell is
         * a day cell.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 6) TYPE_SPECIAL else TYPE_DAY
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_DAY) {
                val itemBinding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DayViewHolder(itemBinding)
            } else {
                val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialDayViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            if (holder is DayViewHolder) {
                holder.bind(item)
            } else if (holder is SpecialDayViewHolder) {
                holder.bind(item)
            }
        }

        inner class DayViewHolder(private val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
            /**
             * signedIn and time are copied at bind time. The listener is attached once in init, so
             * it acts on whichever item the recycled holder currently shows.
             */
            private var signedIn = false
            private var time = 0

            init {
                itemView.setOnClickListener(this)
            }

            fun bind(item: SignInInfo) {
                signedIn = item.signedIn
                time = item.time
                binding.root.setBackgroundResource(getDayBackgroundRes(item))
                binding.itemText = AppContext.getAppContext().getString(R.string.day) + " " + item.day
                binding.valueText.setTextColor(getTextColor(item))
                binding.valueText.setBackgroundResource(getTimeBackgroundRes(item))
                val params = binding.leftIcon.layoutParams as ConstraintLayout.LayoutParams
                
                // Day 3 gets the larger ic_sign_item2 image at 48x44 dp, and every other day gets
                // a 30x30 dp image.
                if (item.day == 3) {
                    binding.leftIcon.setBackgroundResource(R.drawable.ic_sign_item2)
                    params.width = DensityUtils.dpToPx(48f)
                    params.height = DensityUtils.dpToPx(44f)
                } else {
                    binding.leftIcon.setBackgroundResource(R.drawable.ic_sign_item)
                    params.width = DensityUtils.dpToPx(30f)
                    params.height = DensityUtils.dpToPx(30f)
                }

                val iconRes = getIconRes(item)
                if (iconRes != 0) {
                    binding.rightIcon.setImageResource(iconRes)
                    binding.rightIcon.visibility = View.VISIBLE
                } else {
                    binding.rightIcon.visibility = View.GONE
                }
                
                // The divider is shown only on time-0 cells.
                binding.divider.visibility = if (item.time == 0) View.VISIBLE else View.GONE
            }

            /**
             * A tap signs in only for an unsigned time-0 entry. Unlike the count_view path, this
             * path reports no signin_btn event.
             */
            override fun onClick(v: View) {
                if (time == 0 && !signedIn) {
                    signInClicked = true
                    triggerPositive()
                }
            }
        }

        inner class SpecialDayViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
            private var signedIn = false
            private var time = 0

            init {
                itemView.setOnClickListener(this)
            }

            /**
             * Same state capture, colors and backgrounds as DayViewHolder, but without the left
             * and right icons. The day label is set through setContent.
             */
            fun bind(item: SignInInfo) {
                signedIn = item.signedIn
                time = item.time
                binding.root.setBackgroundResource(getDayBackgroundRes(item))
                binding.setContent(AppContext.getAppContext().getString(R.string.day) + " " + item.day)
                binding.titleText.setTextColor(getTextColor(item))
                binding.titleText.setBackgroundResource(getTimeBackgroundRes(item))
                binding.divider.visibility = if (item.time == 0) View.VISIBLE else View.GONE
            }

            override fun onClick(v: View) {
                if (time == 0 && !signedIn) {
                    signInClicked = true
                    triggerPositive()
                }
            }
        }
    }

    class SignInDialogBuilder : DialogBuilder<SignInDialogBuilder>() {
        /**
         * Must be assigned through withSignInList before the dialog's initView reads it; otherwise
         * access throws UninitializedPropertyAccessException.
         */
        lateinit var mList: List<SignInInfo>

        fun withSignInList(signInList: List<SignInInfo>): SignInDialogBuilder {
            this.mList = signInList
            return this
        }

        fun build(context: Context): SignInDialog {
            return SignInDialog(context, this)
        }
    }
}
