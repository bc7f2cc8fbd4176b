/*
 * Shows a bottom-anchored dialog that lists the price options for one room background and places
 * an order when an option is tapped. newInstance packs the room id, user id and background into
 * the fragment arguments, and onViewCreated reads them back, fills the image, name and price grid,
 * and routes item clicks to the view model's order call. Each order result is observed on the view
 * lifecycle and recorded as a statistics event. On success the dialog closes and reports to the
 * listener, so setPurchaseStatusListener must be called before a successful order arrives; on
 * failure it either opens a billing screen or shows the error.
 */
package app.room.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.util.GridSpacingDecoration
import app.util.CollectionUtils
import app.util.ToastUtils
import app.pk.ui.BackgroundPriceAdapter
import app.room.viewmodel.RoomBackgroundViewModel
import app.stat2.StatManager
import lib.dialog.core.fragment.BaseDialogFragment
import com.zalrivo.model.pb.RoomBackground
import com.facebook.drawee.view.SimpleDraweeView
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.RoomUserStatus
import com.dallenia.stat.StatEntity

class BackgroundRechargeDialog : BaseDialogFragment() {
    /**
     * Set only through setPurchaseStatusListener; it is lateinit, so a successful order before
     * that call throws when this is read.
     */
    private lateinit var onPurchaseStatusListener: PurchaseStatusListener
    private val rechargeAdapter = BackgroundPriceAdapter()
    private var backgroundInfo: RoomBackground.BackgroundInfo? = null
    private var roomId: Long? = -1
    private var userId: Long? = -1
    private lateinit var roomBackgroundViewModel: RoomBackgroundViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window style is applied only on first creation, not when the dialog is restored from
        // saved state.
        if (savedInstanceState == null) {
            setAnimationStyle(R.style.DialogPopBottom)
            setMatchWidth()
            setWrapHeight()
            setBottomGravity()
            setDimAmount(0.5f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_background_recharge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 when the key is missing but arguments exist; if arguments are null the
        // id becomes null and the later non-null assertions throw.
        roomId = arguments?.getLong("room_id")
        userId = arguments?.getLong("user_id")
        backgroundInfo = arguments?.getSerializable("background_info") as RoomBackground.BackgroundInfo?
        if (roomId!! < 0 && userId!! < 0 && backgroundInfo == null) {
            return
        }
        roomBackgroundViewModel = ViewModelProvider(this).get(RoomBackgroundViewModel::class.java)
        val backgroundImageSdv = view.findViewById<SimpleDraweeView>(R.id.background_image)
        val backgroundNameTv = view.findViewById<TextView>(R.id.background_name)
        val backgroundRechargeRv = view.findViewById<RecyclerView>(R.id.background_recharge_rv)
        backgroundRechargeRv.adapter = rechargeAdapter

        backgroundImageSdv.setImageURI(backgroundInfo?.backgroundUrl)
        backgroundNameTv.text = backgroundInfo?.backgroundName
        // The name is assigned but hidden with INVISIBLE, which keeps its layout space.
        backgroundNameTv.visibility = View.INVISIBLE
        val rechargelist = backgroundInfo?.backgroundPriceList as List<RoomBackground.BackgroundPrice>
        rechargeAdapter.setData(rechargelist)

        // item 间距
        GridSpacingDecoration.Builder().skipDrawing()
            .dividerSize(
                AppContext.getContext().resources.getDimensionPixelSize(R.dimen.view_dimen_30)
            )
            .rtl(CollectionUtils.isRtl(mActivity))
            .build()
            .attachTo(backgroundRechargeRv)

        // recharge item click
        rechargeAdapter.setOnItemClickListener(object : BackgroundPriceAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int, priceList: List<RoomBackground.BackgroundPrice>) {
                // Marks the tapped option as selected before the order result is known.
                rechargeAdapter.selectedPosition = position
                // Each tap starts a new order and returns a fresh LiveData, observed below with
                // the tapped position captured.
                val purchaseStatusLd = roomBackgroundViewModel.orderBackground(
                    userId!!,
                    backgroundInfo!!.backgroundId,
                    roomId!!,
                    priceList[position].id,
                    priceList[position].duration.toLong(),
                    priceList[position].originalPrice

                )
                purchaseStatusLd.observe(
                    viewLifecycleOwner
                ) { orderStatus ->
                    if (orderStatus.isSucceed) {
                        // The second field joins the ids with a bar, so user 42 in room 7 is
                        // logged as "42|7".
                        StatManager.instance.trackEvent(
                            "room_background_ buy", StatEntity(
                                RoomUserStatus.INSTANCE.userRoleForStat,
                                userId.toString() + "|" + roomId,
                                null,
                                "success",
                                priceList[position].originalPrice.toString(), null, null, null, null
                            )
                        )
                        // Dismissal and the success callback run only while the fragment is still
                        // attached to an activity.
                        if (mActivity != null) {
                            dismiss()
                            onPurchaseStatusListener.onPurchaseSucceeded(
                                backgroundInfo!!.backgroundId,
                                backgroundInfo!!.backgroundUrl
                            )
                        }
                    } else {
                        StatManager.instance.trackEvent(
                            "room_background_ buy", StatEntity(
                                RoomUserStatus.INSTANCE.userRoleForStat,
                                userId.toString() + "|" + roomId,
                                null,
                                "fail",
                                null,
                                orderStatus.retCode.toString(), orderStatus.errorMessage, null, null
                            )
                        )
                        // A return code of 1005 opens a billing activity instead of showing a
                        // message; every other failure code falls through to the toast.
                        if (orderStatus.retCode == 1005) {
                            if (mActivity != null) {
                                // The target activity is looked up by class name at run time, so
                                // the call throws if that class is not on the classpath.
                                val intent = Intent(mActivity, Class.forName("com.dallenia.star.billing.GoogleBillingActivity"))
                                intent.putExtra("from", "background")
                                intent.putExtra("name", "gold")
                                startActivity(intent)
                            }
                        } else {
                            ToastUtils.showText(orderStatus.errorMessage)
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Storing the values in arguments lets them survive fragment recreation, where constructor
         * parameters would be lost.
         */
        fun newInstance(
            roomId: Long,
            userId: Long,
            backgroundInfo: RoomBackground.BackgroundInfo
        ): BackgroundRechargeDialog {
            val args = Bundle()
            args.putLong("room_id", roomId)
            args.putLong("user_id", userId)
            args.putSerializable("background_info", backgroundInfo)
            val fragment = BackgroundRechargeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setPurchaseStatusListener(onPurchaseStatusListener: PurchaseStatusListener) {
        this.onPurchaseStatusListener = onPurchaseStatusListener
    }

    /**
     * Called once per successful order with the background's id and image URL, after the dialog
     * has been dismissed.
     */
    interface PurchaseStatusListener {
        fun onPurchaseSucceeded(backgroundId: Long, backgroundUrl: String)
    }
}
