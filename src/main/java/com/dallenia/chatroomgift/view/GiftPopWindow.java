/*
 * Shows a full-screen chat-room popup where the user picks recipients, a gift or backpack item and
 * a count, then sends gifts or opens magic boxes. A GiftPresenter loads the backpack, the
 * lucky-gift tabs and each tab's gift list, and answers through the GiftDataListener callbacks.
 * Those callbacks switch to the UI thread and feed GiftPagerAdapter, whose page 0 is the gift grid
 * and page 1 the backpack. Selection listeners on both grids keep selectedGift, selectedMagicBox
 * and giftModeEnabled in step with the visible page, and the send button reads them.
 * showPopupWindow resets that state at each opening, and dismissal detaches the presenter, so each
 * loading path sets the presenter's view again before it asks. Send results and bag counts reach
 * callers through the LiveData from getSendResult and getBagCount.
 */
package com.dallenia.chatroomgift.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.MagicBox;
import com.zalrivo.model.pb.Recharge;
import com.zalrivo.model.pb.User;
import com.common.data.AppViewModel;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomgift.entity.PackageType;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.widgets.gift.PagerGridLayoutManager;
import com.dallenia.stat.StatEntity;

import app.gift.GiftIdFormatter;
import app.gift.GiftItem;
import app.gift.bag.BagItemHolder;
import app.gift.listener.GiftDataListener;
import app.gift.presenter.GiftPresenter;
import app.gift.presenter.MagicBoxRepository;
import app.chatroom.gift.ui.GiftBagAdapter;
import app.chatroom.gift.ui.GiftPopAdapter;
import app.chatroom.gift.ui.GiftPagerAdapter;
import app.chatroom.gift.ui.GiftUserAdapter;
import app.chatroom.gift.ui.HalfScreenWebDialog;
import app.chatroom.gift.ui.LuckyGiftRulesDialog;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.ConnectivityUtils;
import app.util.NumberFormatHelper;
import app.util.RoomStatusUtils;
import app.util.ToastUtils;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.context.AppContext;
import app.context.StatusBarHelper;
import app.locale.LocaleManager;
import app.stat2.StatManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GiftPopWindow extends PopupWindow implements GiftDataListener {

    /**
     * Labels indexed by luckyTabIndex for send requests and stats. Tab indexes follow the order of
     * subtypes in the tab answer, so every lucky tab index must stay below the five entries here.
     */
    public static final String[] giftTypeNames = {"Ordinary gift", "GOGO gifts", "Lucky draw", "Lucky gift",
            "EXP Gifts"};
    /**
     * Static, so every instance shares it and it outlives each opening. It is set only when a
     * lucky tab other than index 0 is checked, so checking tab 0 leaves the previous name in
     * place.
     */
    public static String selectedLuckyGiftName = "";
    public PopWindowCallback popWindowCallback;
    public Activity activity;
    public long userId;
    public RecyclerView userRecyclerView; // 送礼物的用户列表
    public ViewPager giftViewPager;//礼物 or 背包的切换  gift_vp
    public TextView giftCountView; // 礼物数量的 view
    public LinearLayout pageDotContainer; // 页面总共是几页的容器
    public TextView sendButton;// 发送按钮
    public TextView goldCoinsView;//金币的数量的 view  gift_gold_coins_tv
    public View hostContainer;
    public View sendGiftContainer;
    /**
     * Backpack magic box selected last. The bag selection callback sets it whatever page is
     * showing; the open-box path and the tip click on the bag page read it.
     */
    public MagicBox.MagicBoxDetail selectedMagicBox;
    public View contentView;
    public ImageView[] pageDots;
    public GiftListListener giftListListener;
    public RadioGroup tabRadioGroup; // 礼物背包切换的 radioGroupIds
    public RadioGroup luckyGiftRadioGroup;//幸运礼物的切图的 radioGroupIds
    public MagicBoxRepository magicBoxViewModel;
    /**
     * Created lazily by getBagCount; onGiftBagItems posts each loaded bag count to it.
     */
    public MutableLiveData<Long> bagCountLiveData;
    public BottomPaddingListener bottomPaddingListener;
    /**
     * Created lazily by getSendResult. onGiftInfo posts a success item and onGiftSent a failure
     * item; nothing is posted until a caller has asked for it.
     */
    public MutableLiveData<GiftItem> sendResultLiveData;
    /**
     * Also indexes giftTypeNames for send requests and stats. initLuckyGiftTabs sets it from the
     * checked child's position.
     */
    public int luckyTabIndex = 0;//幸运礼物的 tab 的索引
    /**
     * ROOM lists the given seat users; USER targets one clicked user who is not in that list.
     * showPopupWindow chooses it at each opening.
     */
    public GiftType currentGiftType = GiftType.ROOM;
    public long hostUid;
    /**
     * Count sent to each recipient, reset to 1 at each opening. In open-box mode a count of 1
     * opens once and any other value asks for ten draws.
     */
    public int giftCount = 1;
    /**
     * Gift the send button sends. It comes from the gift grid on page 0 or from a GIFT bag item on
     * page 1, and is cleared at each opening.
     */
    public Gift.GiftInfo selectedGift;
    public int uidType;
    public TextView bagTotalView; // 礼物背包的总价值 tv_bag_total
    public TextView bagGiftNumberView;//礼物 tag 上的礼物数量红点
    /**
     * Turns false only when a non-GIFT backpack item is clicked or found selected on the bag page.
     * The send button then becomes the open-box action.
     */
    public boolean giftModeEnabled = true;// 是否是处于送礼物的状态
    public RechargeListener rechargeListener;
    public GiftPagerAdapter pagerAdapter;//vp 适配器
    /**
     * Lucky tab indexes already reported once. The first check of a tab logs a show event and
     * later checks log a click event, for the life of this popup.
     */
    public HashSet<Integer> shownLuckyTabs = new HashSet<>();
    public GiftSelectListener giftSelectListener;
    public ProfileClickListener profileClickListener;
    public GiftPresenter giftPresenter;
    public long roomId;
    public int playType;
    public Constant.RoomPlayType roomPlayType = Constant.RoomPlayType.ROOM_TYPE_8MIC;
    public GiftUserAdapter userListAdapter;
    public TextView magicBoxTipView;//宝箱礼物底部提示 view magicBoxTip
    public Recharge.QueryPreferentialRsp preferentialRsp;
    //发送给所有人的 view   tvSend2All
    public TextView sendAllView;
    public ConstraintLayout userProfileEnter;
    public View userProfileClick; // user_profile_click


    /**
     * Needs activity to be a FragmentActivity, because the magic box ViewModel and the open-box
     * observer are both bound to it. roomId and userId are stored before initViews, because
     * initViews already fetches the backpack with them.
     */
    public GiftPopWindow(Activity activity, long userId, long roomId) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.contentView = mLayoutInflater.inflate(R.layout.gift_pop_window, null);
        setContentView(this.contentView);
        // The provider is scoped to the activity, so any other code that asks the same provider
        // gets this repository instance.
        this.magicBoxViewModel = new ViewModelProvider((FragmentActivity) activity).get(MagicBoxRepository.class);

        // -1 is MATCH_PARENT for both sides, so the window covers the screen and the root layout
        // receives the taps outside the panel.
        setWidth(-1);//全屏
        setHeight(-1);
        setFocusable(true);//面板可点击
        setOutsideTouchable(true);//点击面板外部弹窗消失
        update();
        // A transparent drawable keeps the full-screen window see-through around the panel.
        setBackgroundDrawable(new ColorDrawable(0));
        this.roomId = roomId;
        this.userId = userId;
        initViews();
        initListeners();
        // Dismissal detaches the decor layout listener and the presenter's view.
        setOnDismissListener(() -> onPopupDismissed());
        // Lets the window extend beyond the screen bounds; BottomPaddingListener then manages the
        // bottom padding.
        setClippingEnabled(false);
    }

    public void setGiftSelectListener(GiftSelectListener giftSelectListener) {
        this.giftSelectListener = giftSelectListener;
    }

    /**
     * Stores the count used by sends and box openings and shows it with the gift_amount_format
     * string. The null check covers calls made before initViews has found the view.
     */
    public void setGiftCount(int count) {
        this.giftCount = count;
        if (this.giftCountView != null) {
            this.giftCountView.setText(AppContext.getContext().getString(R.string.gift_amount_format, new Object[]{Integer.valueOf(count)}));
        }
    }

    /**
     * Puts the drawable in the end (right) slot and leaves the other three slots empty.
     */
    public void setGiftCountDrawable(Drawable drawable) {
        if (this.giftCountView != null) {
            this.giftCountView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        }
    }

    /**
     * After this the presenter has no view, so loadGifts and switchGiftType set it again before
     * they make any request.
     */
    private void onPopupDismissed() {
        removeLayoutListener();
        this.giftPresenter.clearView();
    }

    /**
     * Highlights dot scrollPos and resets all the others. Negative indexes are ignored, and an
     * index at or past the dot count leaves every dot unselected. The selected dot gets smaller
     * padding (2 by 6 dimen units against 5 by 9) inside the same fixed cell, so its image draws
     * larger.
     */
    public final void updatePageDots(int scrollPos) {
        if (this.pageDots != null && this.pageDots.length >= 1) {
            Logger.logDefault("礼物列表总显示的第几页 ： " + scrollPos);
            if (scrollPos < 0) {
                return;
            }
            for (int i = 0; i < this.pageDots.length; i++) {
                if (scrollPos == i) {
                    this.pageDots[i].setImageResource(R.drawable.gift_page_selected_bg);
                    this.pageDots[i].setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_2), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_6), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_2), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_6));
                } else {
                    this.pageDots[i].setImageResource(R.drawable.gift_page_un_selected_bg);
                    this.pageDots[i].setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_5), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_9), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_5), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_9));
                }
            }
        }
    }

    /**
     * Replaces all dots with pageCount new ImageViews and selects the first. The array is
     * reallocated only when its length differs, yet every slot gets a new view. A count of zero
     * just empties the container, and negative counts change nothing.
     */
    public final void rebuildPageDots(int pageCount) {
        Logger.logDefault("礼物列表总共有几页1 ： " + pageCount);
        if (pageCount < 0) {
            return;
        }
        pageDotContainer.removeAllViews();
        if (this.pageDots == null || (pageCount > 0 && this.pageDots.length != pageCount)) {
            this.pageDots = new ImageView[pageCount];
        }
        if (pageCount >= 1) {
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(this.activity);
                dot.setLayoutParams(new LinearLayout.LayoutParams(this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_22), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_30)));
                this.pageDots[i] = dot;
                if (i == 0) {
                    this.pageDots[i].setImageResource(R.drawable.gift_page_selected_bg);
                    this.pageDots[i].setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_2), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_6), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_2), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_6));
                } else {
                    this.pageDots[i].setImageResource(R.drawable.gift_page_un_selected_bg);
                    this.pageDots[i].setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_5), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_9), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_5), this.activity.getResources().getDimensionPixelOffset(R.dimen.view_dimen_9));
                }
                this.pageDotContainer.addView(this.pageDots[i]);
            }
            // Posted so the container lays out again after the current pass has added every dot.
            this.pageDotContainer.post(new Runnable() {
                public void run() {
                    GiftPopWindow.this.pageDotContainer.requestLayout();
                }
            });
        }
    }

    /**
     * Unhooks only while the activity is alive and a listener has been made.
     */
    public final void removeLayoutListener() {
        if (this.contentView != null && this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed() && this.bottomPaddingListener != null) {
            try {
                // the listener is registered on the activity's decor view, so it is removed there
                this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.bottomPaddingListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search by uid. It returns the first matching position, or -1 for a null user, a null
     * or empty list, or no match. showPopupWindow reads -1 as single-user mode.
     */
    public final int indexOfUser(User.UserInfo user, List<User.UserInfo> categoryUsers) {
        if (!(categoryUsers == null || categoryUsers.isEmpty() || user == null)) {
            for (int i = 0; i < categoryUsers.size(); i++) {
                if (user.getUid() == categoryUsers.get(i).getUid()) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Created on first call, so the same LiveData instance is returned every time afterward.
     */
    public LiveData<Long> getBagCount() {
        if (this.bagCountLiveData == null) {
            this.bagCountLiveData = new MutableLiveData<>();
        }
        return this.bagCountLiveData;
    }

    public LiveData<GiftItem> getSendResult() {
        if (this.sendResultLiveData == null) {
            this.sendResultLiveData = new MutableLiveData<>();
        }
        return this.sendResultLiveData;
    }

    /**
     * status must not be null. Only the value "3" shows the entry icon, wires it to open jumpUrl
     * with title and log a click, removes the gift layout's top margin and logs that the button
     * was shown. Any other status leaves the layout untouched.
     */
    public void showRechargeEntry(String status, String jumpUrl, String title) {
        if (status.equals("3")) {
            ImageView imageView = (ImageView) this.contentView.findViewById(R.id.iv_recharge);
            imageView.setImageResource(R.drawable.gift_pop_h5);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppRouter.handleWebLink(GiftPopWindow.this.activity, jumpUrl, title);
                    StatManager.instance.trackEvent("h5_firstpay_click", new StatEntity("", "gift"));
                }
            });
            ((LinearLayout.LayoutParams) this.contentView.findViewById(R.id.layout_gift).getLayoutParams()).topMargin = 0;
            StatManager.instance.trackEvent("voiceroom_giftlist_button_show", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + this.roomId));
        }
    }

    /**
     * Treated as a successful send. It posts a GiftItem carrying the gift, with the no-bag flag
     * false and an empty message, then closes the popup. It switches to the UI thread before it
     * touches views or dismisses.
     */
    @Override
    public void onGiftInfo(Gift.GiftInfo gift) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (GiftPopWindow.this.sendResultLiveData != null) {
                    GiftPopWindow.this.sendResultLiveData.postValue(new GiftItem(gift, false, ""));
                }
                GiftPopWindow.this.dismiss();
            }
        });
    }

    /**
     * Unhooks first so the decor view never holds this listener twice. The one listener object is
     * kept and registered again at later openings.
     */
    public final void addLayoutListener() {
        removeLayoutListener();
        if (this.contentView != null && this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (this.bottomPaddingListener == null) {
                this.bottomPaddingListener = new BottomPaddingListener(this, this.contentView);
            }
            this.activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.bottomPaddingListener);
        }
    }

    /**
     * Holds the popup and its content view through weak references, so registration on the
     * activity's decor view does not keep a dismissed popup reachable from there.
     */
    public static class BottomPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public WeakReference<GiftPopWindow> windowRef;
        public WeakReference<View> viewRef;

        public BottomPaddingListener(GiftPopWindow window, View view) {
            this.windowRef = new WeakReference<>(window);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onGlobalLayout() {
            // Acts only while both referents exist, the popup is showing and its activity is
            // alive.
            if (this.windowRef != null && this.viewRef != null && this.windowRef.get() != null && this.viewRef.get() != null
                    && this.windowRef.get().isShowing() && !this.windowRef.get().activity.isFinishing()
                    && !this.windowRef.get().activity.isDestroyed()) {
                // A failing notch check falls back to no notch, which means zero padding.
                boolean notch = false;
                try {
                    notch = StatusBarHelper.hasNotch(this.windowRef.get().activity.getWindow());
                } catch (Exception e) {
                    // treated as no notch
                }
                try {
                    int paddingBottom = 0;
                    if (notch) {
                        paddingBottom = StatusBarHelper.getStatusBarHeight();
                    }
                    // Padding is set only when it changes. setPadding requests a new layout, which
                    // would fire this listener again and loop if the padding were set on every
                    // pass.
                    if (this.viewRef.get().getPaddingBottom() != paddingBottom) {
                        this.viewRef.get().setPadding(0, 0, 0, paddingBottom);
                    }
                } catch (Exception e2) {
                    // On any error the padding is dropped and the listener unhooks itself, so it
                    // does not fail again on each layout.
                    e2.printStackTrace();
                    this.viewRef.get().setPadding(0, 0, 0, 0);
                    this.windowRef.get().removeLayoutListener();
                }
            }
        }
    }

    public void openMagicBoxPage(String address) {

    }

    /**
     * Maps the result code to a message and posts a failed GiftItem with a null gift. Only code
     * 1005 sets the no-bag flag. Code 1104 uses the server text and removes the gift from the bag
     * grid, but only for a backpack send; other sends with that code get the generic failure text.
     */
    @Override
    public void onGiftSent(int retCode, String msg, boolean isSelfBag, Gift.GiftInfo giftInfo) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                String errorMsg;
                boolean nobag = retCode == 1005;
                // -1 is shown as a connection error.
                if (retCode == -1) {
                    errorMsg = GiftPopWindow.this.activity.getString(R.string.connection_error);
                } else if (retCode == 1101) {
                    errorMsg = GiftPopWindow.this.activity.getString(R.string.gift_bag_not_enough);
                } else if (retCode == Constant.RetCode.GIFT_NOT_SEND_NEGATIVE_ATTRACTION.getNumber()) {
                    errorMsg = GiftPopWindow.this.activity.getString(R.string.gift_send_nagative_actraction);
                } else if (isSelfBag && retCode == 1104) {
                    errorMsg = msg;
                    GiftPopWindow.this.pagerAdapter.getBagAdapter().removeGift(giftInfo);
                } else {
                    errorMsg = GiftPopWindow.this.activity.getString(R.string.gift_send_failed);
                }
                Logger.logDefault("onSendGiftFailure...code" + retCode + ",errorMsg" + errorMsg);
                if (GiftPopWindow.this.sendResultLiveData != null) {
                    GiftPopWindow.this.sendResultLiveData.postValue(new GiftItem((Gift.GiftInfo) null, nobag, errorMsg));
                }
            }
        });
    }

    /**
     * Refreshes the backpack: the total price label, the count LiveData, the red count badge and
     * the grid. Example: a count of 150 shows "99+", 7 shows "7", and 0 hides the badge.
     */
    @Override
    public void onGiftBagItems(List<Gift.GiftBagItem> bagItems, long totalPrice, long bagCount) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                GiftPopWindow.this.bagTotalView.setText(GiftPopWindow.this.bagTotalView.getContext().getString(R.string.all_gift_price, Long.valueOf(totalPrice)));
                GiftPopWindow.this.bagCountLiveData.postValue(bagCount);
                if (bagCount > 0L) {
                    GiftPopWindow.this.bagGiftNumberView.setVisibility(View.VISIBLE);
                    GiftPopWindow.this.bagGiftNumberView.setText(bagCount > 99L ? "99+" : "" + bagCount);
                } else {
                    GiftPopWindow.this.bagGiftNumberView.setVisibility(View.GONE);
                }
                // Each item here is wrapped as a GIFT holder, so this path never produces
                // MAGIC_BOX holders.
                List<BagItemHolder> holders = new ArrayList<>();
                for (Gift.GiftBagItem item : bagItems) {
                    BagItemHolder holder = new BagItemHolder();
                    holder.setPackageType(PackageType.GIFT);
                    holder.setGiftBagItem(item);
                    holders.add(holder);
                }
                GiftPopWindow.this.pagerAdapter.updateBagData(holders, false, true);
                // The callback fires only when at least one item arrived.
                if (GiftPopWindow.this.popWindowCallback != null && holders.size() > 0) {
                    GiftPopWindow.this.popWindowCallback.onPopupDismiss();
                }
            }
        });
    }


    /**
     * Binds the views, creates the presenter and its first bag request, and wires every click,
     * page and selection listener. The constructor calls it once, after userId and roomId are set.
     */
    public final void initViews() {
        this.userRecyclerView = (RecyclerView) this.contentView.findViewById(R.id.gift_users_rv);
        this.hostContainer = this.contentView.findViewById(R.id.ll_host_container);
        this.giftViewPager = (ViewPager) this.contentView.findViewById(R.id.gift_vp);
        this.giftCountView = (TextView) this.contentView.findViewById(R.id.tv_gift_count);
        // giftCountView is bound just above, so the label shows 1 from the start.
        setGiftCount(1);
        this.sendButton = (TextView) this.contentView.findViewById(R.id.gift_send_btn);
        this.sendGiftContainer = this.contentView.findViewById(R.id.ll_send_gift_container);
        this.goldCoinsView = (TextView) this.contentView.findViewById(R.id.gift_gold_coins_tv);
        this.pageDotContainer = (LinearLayout) this.contentView.findViewById(R.id.gift_page_selected_layout);
        // 0 is LAYOUT_DIRECTION_LTR, so the dots keep left-to-right order in right-to-left locales
        // too and match the page index order.
        this.pageDotContainer.setLayoutDirection(0);
        this.sendAllView = (TextView) this.contentView.findViewById(R.id.tvSend2All);
        this.tabRadioGroup = (RadioGroup) this.contentView.findViewById(R.id.gift_tab_rg);
        this.luckyGiftRadioGroup = (RadioGroup) this.contentView.findViewById(R.id.rg_lucky_gift);
        this.bagTotalView = (TextView) this.contentView.findViewById(R.id.tv_bag_total);
        this.bagGiftNumberView = (TextView) this.contentView.findViewById(R.id.bagGiftNumberTv);
        this.magicBoxTipView = (TextView) this.contentView.findViewById(R.id.magicBoxTip);
        this.userProfileEnter = (ConstraintLayout) this.contentView.findViewById(R.id.user_profile_enter);
        this.userProfileClick = this.contentView.findViewById(R.id.user_profile_click);
        this.giftPresenter = new GiftPresenter();
        // Taps on the root, outside the panel, close the popup.
        this.contentView.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GiftPopWindow.this.dismiss();
            }
        });
        long curCoinNum = UserManager.getInstance().getGoldCoins();
        this.goldCoinsView.setText(NumberFormatHelper.formatCount(curCoinNum));
        // The view must be set before getBagGifts so that the answer reaches onGiftBagItems.
        this.giftPresenter.setView(this);
        this.giftPresenter.getBagGifts(this.userId, this.roomId);
        this.contentView.findViewById(R.id.gift_recharge_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //充值跳转入口
                AppRouter.openWallet("room_gift_list", 1, String.valueOf(GiftPopWindow.this.roomId));
            }
        });
        // Swaps in the open-arrow drawable and passes the listener !giftModeEnabled || isLuckBox.
        // isLuckBox is true only for a copper or silver magic box gift picked on the gift page.
        // Example: a plain gift on page 0 in gift mode passes false.
        this.giftCountView.setOnClickListener(v -> {
                    GiftPopWindow.this.giftCountView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.activity.getResources().getDrawable(R.drawable.gift_give_gradient_bg_open), (Drawable) null);
                    if (GiftPopWindow.this.giftListListener != null) {
                        final boolean fromBag = GiftPopWindow.this.giftViewPager.getCurrentItem() != 0;
                        boolean isLuckBox = !fromBag && this.selectedGift != null && (this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_COPPER || this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_SLIVER);
                        GiftPopWindow.this.giftListListener.onSendEnabledChanged(!GiftPopWindow.this.giftModeEnabled || isLuckBox);
                    }
                }
        );
        // In gift mode it checks, in order, that a gift is picked, that at least one recipient is
        // selected, and that a magic box gift has only one recipient. Each failed check shows a
        // toast and sends nothing. Out of gift mode the button opens the selected backpack magic
        // box instead.
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GiftPopWindow.this.giftModeEnabled) {
                    boolean fromBag = GiftPopWindow.this.giftViewPager.getCurrentItem() != 0;
                    if (GiftPopWindow.this.selectedGift == null) {
                        if (fromBag) {
                            ToastUtils.showShortToast((int) R.string.gift_bag_not_enough);
                        } else {
                            ToastUtils.showShortToast((int) R.string.gift_not_selected);
                        }
                    } else if (GiftPopWindow.this.userListAdapter == null || GiftPopWindow.this.userListAdapter.getSelectedUids().size() <= 0) {
                        ToastUtils.showShortToast((int) R.string.gift_send_empty);
                    } else if (GiftPopWindow.this.selectedGift.hasType() && (GiftPopWindow.this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_COPPER || GiftPopWindow.this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_SLIVER) && GiftPopWindow.this.userListAdapter.getSelectedUids().size() > 1) {
                        ToastUtils.showShortToast((int) R.string.gift_box_unsupport_send_all);
                    } else {
                        // Joins recipient uids with underscores for stats. For example, 11 and 22
                        // become "11_22" once the trailing underscore is dropped.
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < GiftPopWindow.this.userListAdapter.getSelectedUids().size(); i++) {
                            ids.append(GiftPopWindow.this.userListAdapter.getSelectedUids().get(i)).append("_");
                        }
                        if (ids.length() != 0) {
                            ids.deleteCharAt(ids.length() - 1);
                        }
                        // Stats and the onSendDone callback fire here, before the request goes
                        // out, so they do not wait for its result.
                        GiftPopWindow.this.reportGiftSend(fromBag, ids.toString());
                        // More than one recipient uses the seated-send call, which also gets
                        // whether send-to-all is toggled on. A single recipient uses the
                        // one-target call with the first uid.
                        if (GiftPopWindow.this.userListAdapter.getSelectedUids().size() > 1) {
                            GiftPopWindow.this.giftPresenter.sendSeatedGift(GiftPopWindow.this.userId, GiftPopWindow.this.userListAdapter.getSelectedUids(), GiftPopWindow.this.roomId, GiftPopWindow.this.selectedGift, fromBag, GiftPopWindow.this.giftCount, GiftPopWindow.this.sendAllView.isSelected(), GiftPopWindow.giftTypeNames[GiftPopWindow.this.luckyTabIndex], GiftPopWindow.this.roomPlayType);
                        } else {
                            GiftPopWindow.this.giftPresenter.sendGift(GiftPopWindow.this.userId, GiftPopWindow.this.roomId, GiftPopWindow.this.userListAdapter.getSelectedUids().get(0), GiftPopWindow.this.selectedGift, GiftPopWindow.this.giftCount, fromBag, GiftPopWindow.giftTypeNames[GiftPopWindow.this.luckyTabIndex], GiftPopWindow.this.roomPlayType);
                        }
                    }
                } else if (GiftPopWindow.this.magicBoxViewModel != null && GiftPopWindow.this.selectedMagicBox != null) {
                    // Any count other than 1 asks for ten draws.
                    GiftPopWindow.this.magicBoxViewModel.openMagicBox(GiftPopWindow.this.userId, GiftPopWindow.this.selectedMagicBox.getCode(), GiftPopWindow.this.giftCount == 1 ? MagicBox.LotteryType.LOTTERY_ONCE : MagicBox.LotteryType.LOTTERY_TEN_TIME)
                            .observe((FragmentActivity) GiftPopWindow.this.activity, new Observer<DataResult<MagicBox.OpenMagicBoxRsp>>() {
                        public void onChanged(DataResult<MagicBox.OpenMagicBoxRsp> result) {
                            // Null results are ignored until a real result is delivered.
                            if (result == null) {
                                return;
                            } else if (!result.isSucceed()) {
                                // 1005 hands off to the recharge listener; any other failure shows
                                // the server's error message.
                                if (result.getRetCode() == 1005) {
                                    if (GiftPopWindow.this.rechargeListener != null) {
                                        GiftPopWindow.this.rechargeListener.onRechargeRequired();
                                    }
                                } else {
                                    ToastUtils.showText(result.getErrorMessage());
                                }
                            } else {
                                // The page type is 1 only for a count of exactly 10, otherwise 0.
                                // For example, a count of 5 asks for ten draws but passes type 0.
                                int type;
                                if (GiftPopWindow.this.giftCount == 1 || GiftPopWindow.this.giftCount != 10) {
                                    type = 0;
                                } else {
                                    type = 1;
                                }
                                // Example: address A, uid 7, count 10, code c and room 9 give
                                // A?uid=7&type=1&prizePool=c&roomId=9.
                                String magicBoxUrl = GiftPopWindow.this.selectedMagicBox.getAddress() + "?uid=" + GiftPopWindow.this.userId + "&type=" + type + "&prizePool=" + GiftPopWindow.this.selectedMagicBox.getCode() + "&roomId=" + GiftPopWindow.this.roomId;
                                Logger.logDefault("宝箱跳转地址： " + magicBoxUrl);
                                GiftPopWindow.this.openMagicBoxPage(magicBoxUrl);
                            }
                        }
                    });
                }
            }
        });
        // Toggles select-all against the adapter's current state and updates the button to match.
        this.sendAllView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GiftPopWindow.this.userListAdapter != null) {
                    boolean selectStatus = !GiftPopWindow.this.userListAdapter.isAllSelected();
                    GiftPopWindow.this.userListAdapter.selectAll(selectStatus);
                    GiftPopWindow.this.updateSendAllState(selectStatus);
                }
            }
        });
        // The pager adapter owns both grid adapters and their layout managers; the listeners below
        // attach to them.
        this.pagerAdapter = new GiftPagerAdapter();
        this.giftViewPager.setAdapter(this.pagerAdapter);
        // The gift tab moves to page 0 and shows the lucky-gift subtabs. Any other checked id
        // moves to the backpack page, hides the subtabs and logs a backpack click. A swipe also
        // reaches this listener through the check in onPageSelected, so swipes to the backpack log
        // the click event too.
        this.tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gift_rb) {
                    GiftPopWindow.this.giftViewPager.setCurrentItem(0);
                    GiftPopWindow.this.luckyGiftRadioGroup.setVisibility(View.VISIBLE);
                    return;
                }
                GiftPopWindow.this.giftViewPager.setCurrentItem(1);
                GiftPopWindow.this.luckyGiftRadioGroup.setVisibility(View.GONE);

                StatEntity entity = new StatEntity();
                entity.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                entity.setRefer("click");
                entity.setExtra4(AppViewModel.Companion.getUserId());
                entity.setExtra5(RoomStatusUtils.getPlayTypeName(GiftPopWindow.this.roomPlayType));
                StatManager.instance.trackEvent("room_backpack_list_click", entity);
            }
        });
        this.giftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Sending is disabled while the pager is dragging or settling; state 0 is idle.
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                GiftPopWindow.this.sendButton.setEnabled(state == 0);
            }

            // Brings everything in line with the newly shown page: the tab check, the bag total
            // visibility, the selected gift or box mode, the tip, and the page dots from that
            // page's grid manager.
            public void onPageSelected(int position) {
                int totalPage;
                int currentPageIndex;
                super.onPageSelected(position);
                if (position == 0) {
                    PagerGridLayoutManager layoutManager = GiftPopWindow.this.pagerAdapter.getGiftLayoutManager();
                    totalPage = layoutManager.getPageCount();
                    currentPageIndex = layoutManager.getCurrentPageIndex();
                    GiftPopWindow.this.tabRadioGroup.check(R.id.gift_rb);
                    GiftPopWindow.this.bagTotalView.setVisibility(View.GONE);
                    // Takes the grid's current selection, which may be null.
                    GiftPopWindow.this.selectedGift = GiftPopWindow.this.pagerAdapter.getGiftAdapter().getSelectedGift();
                    if (GiftPopWindow.this.isShowing()) {
                        Map<String, String> params = new HashMap<>();
                        params.put("room_id", String.valueOf(GiftPopWindow.this.roomId));
                        params.put("play_type", String.valueOf(GiftPopWindow.this.playType));
                        StatEntity entity = new StatEntity();
                        entity.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                        entity.setRefer("gift");
                        entity.setExtra5(RoomStatusUtils.getPlayTypeName(GiftPopWindow.this.roomPlayType));
                        StatManager.instance.trackEvent("room_gift_list_show", entity);
                    }
                    GiftPopWindow.this.sendButton.setText(R.string.gift_send);
                    GiftPopWindow.this.giftModeEnabled = true;
                    if (GiftPopWindow.this.selectedGift == null || !GiftPopWindow.this.selectedGift.hasType() || (GiftPopWindow.this.selectedGift.getType() != Constant.GiftType.MAGIC_BOX_COPPER && GiftPopWindow.this.selectedGift.getType() != Constant.GiftType.MAGIC_BOX_SLIVER)) {
                        GiftPopWindow.this.magicBoxTipView.setVisibility(View.GONE);
                    } else {
                        GiftPopWindow.this.magicBoxTipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    PagerGridLayoutManager layoutManager2 = GiftPopWindow.this.pagerAdapter.getBagLayoutManager();
                    totalPage = layoutManager2.getPageCount();
                    currentPageIndex = layoutManager2.getCurrentPageIndex();
                    GiftPopWindow.this.tabRadioGroup.check(R.id.bag_rb);
                    GiftPopWindow.this.bagTotalView.setVisibility(View.VISIBLE);
                    // With no bag selection, selectedGift and the mode stay as they were.
                    BagItemHolder selectedBag = GiftPopWindow.this.pagerAdapter.getBagAdapter().getSelectedBag();
                    if (selectedBag != null) {
                        if (selectedBag.getPackageType() == PackageType.GIFT) {
                            GiftPopWindow.this.selectedGift = selectedBag.getGiftBagItem().getGiftInfo();
                            GiftPopWindow.this.sendButton.setText(R.string.gift_send);
                            GiftPopWindow.this.giftModeEnabled = true;
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.GONE);
                        } else {
                            GiftPopWindow.this.sendButton.setText(R.string.gift_open_box);
                            GiftPopWindow.this.giftModeEnabled = false;
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (GiftPopWindow.this.isShowing()) {
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("room_id", String.valueOf(GiftPopWindow.this.roomId));
                        params2.put("play_type", String.valueOf(GiftPopWindow.this.playType));
                        StatEntity entity2 = new StatEntity();
                        entity2.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                        entity2.setRefer("backpack");
                        entity2.setExtra5(RoomStatusUtils.getPlayTypeName(GiftPopWindow.this.roomPlayType));
                        StatManager.instance.trackEvent("room_gift_list_show", entity2);
                    }
                }
                // Dots are rebuilt and then highlighted, because rebuilding always selects dot 0.
                GiftPopWindow.this.rebuildPageDots(totalPage);
                GiftPopWindow.this.updatePageDots(currentPageIndex);
            }
        });
        GiftPopAdapter giftAdapter = this.pagerAdapter.getGiftAdapter();
        // Updates selectedGift only while the gift page is current, so this callback cannot
        // replace a bag gift the user picked on page 1.
        giftAdapter.setSelectionCallback(new GiftPopAdapter.SelectionCallback<Gift.GiftInfo>() {
            public void onSelected(Gift.GiftInfo data) {
                if (GiftPopWindow.this.giftViewPager.getCurrentItem() == 0) {
                    GiftPopWindow.this.selectedGift = data;
                    if (GiftPopWindow.this.selectedGift != null) {
                        if (GiftPopWindow.this.selectedGift.hasType() && (GiftPopWindow.this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_COPPER || GiftPopWindow.this.selectedGift.getType() == Constant.GiftType.MAGIC_BOX_SLIVER)) {
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.VISIBLE);
                        } else {
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.GONE);
                        }

                        StatEntity entity = new StatEntity();
                        entity.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                        entity.setRefer("gift");
                        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(data));
                        entity.setExtra2(String.valueOf(data.getRealPrice()));
                        entity.setExtra4(AppViewModel.Companion.getUserId());
                        entity.setExtra5(RoomStatusUtils.getPlayTypeName(GiftPopWindow.this.roomPlayType));
                        StatManager.instance.trackEvent("room_gift_list_select_gift", entity);
                    }
                }
            }
        });
        // A click always returns to gift mode, even if the bag page had set open-box mode. It also
        // shows the gift's own toast text when that text is present.
        giftAdapter.setItemClickListener(new GiftPopAdapter.OnGiftClickListener() {
            public void onItemClick(Gift.GiftInfo data, int position) {
                GiftPopWindow.this.trackGiftItem(data, position);
                GiftPopWindow.this.sendButton.setText(R.string.gift_send);
                GiftPopWindow.this.giftModeEnabled = true;
                if (data.hasType() && (data.getType() == Constant.GiftType.MAGIC_BOX_COPPER || data.getType() == Constant.GiftType.MAGIC_BOX_SLIVER)) {
                    GiftPopWindow.this.magicBoxTipView.setVisibility(View.VISIBLE);
                } else {
                    GiftPopWindow.this.magicBoxTipView.setVisibility(View.GONE);
                }
                if (data.hasToast() && !TextUtils.isEmpty(data.getToast())) {
                    ToastUtils.showText(data.getToast());
                }
            }
        });
        GiftBagAdapter bagAdapter = this.pagerAdapter.getBagAdapter();
        // GIFT holders set selectedGift only while the bag page is current; MAGIC_BOX holders
        // update selectedMagicBox on any page.
        bagAdapter.setSelectionCallback(new GiftBagAdapter.SelectionCallback<BagItemHolder>() {
            public void onSelected(BagItemHolder data) {
                switch (data.getPackageType()) {
                    case GIFT:
                        if (GiftPopWindow.this.giftViewPager.getCurrentItem() != 0) {
                            GiftPopWindow.this.selectedGift = data.getGiftBagItem().getGiftInfo();

                            if (data.getGiftBagItem() != null && data.getGiftBagItem().getGiftInfo() != null) {
                                StatEntity entity = new StatEntity();
                                entity.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                                entity.setRefer("backpack");
                                entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(data.getGiftBagItem().getGiftInfo()));
                                entity.setExtra4(AppViewModel.Companion.getUserId());
                                entity.setExtra5(RoomStatusUtils.getPlayTypeName(GiftPopWindow.this.roomPlayType));
                                StatManager.instance.trackEvent("room_gift_list_select_gift", entity);
                                return;
                            }
                            return;
                        }
                        return;
                    case MAGIC_BOX:
                        GiftPopWindow.this.selectedMagicBox = data.getMagicBoxDetail();
                        return;
                    default:
                        return;
                }
            }
        });
        // Clicks set the mode. A GIFT item sends, and a MAGIC_BOX item opens the box; each changes
        // the send button text and the tip.
        bagAdapter.setItemClickListener(new GiftBagAdapter.OnGiftBagClickListener() {
            public void onItemClick(BagItemHolder data, int position) {
                if (data != null) {
                    switch (data.getPackageType()) {
                        case GIFT:
                            GiftPopWindow.this.sendButton.setText(R.string.gift_send);
                            GiftPopWindow.this.giftModeEnabled = true;
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.GONE);
                            return;
                        case MAGIC_BOX:
                            GiftPopWindow.this.sendButton.setText(R.string.gift_open_box);
                            GiftPopWindow.this.giftModeEnabled = false;
                            GiftPopWindow.this.magicBoxTipView.setVisibility(View.VISIBLE);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        // Both grids report page events, and each listener acts only while its own page is
        // current, so the dots follow the visible grid.
        this.pagerAdapter.setGiftPageListener(new PagerGridLayoutManager.PageListener() {
            public void onPageSelect(int pageIndex) {
                if (GiftPopWindow.this.giftViewPager.getCurrentItem() == 0) {
                    GiftPopWindow.this.updatePageDots(pageIndex);
                }
            }

            public void onPageSizeChanged(int newPageSize) {
                if (GiftPopWindow.this.giftViewPager.getCurrentItem() == 0) {
                    GiftPopWindow.this.rebuildPageDots(newPageSize);
                }
            }
        });
        this.pagerAdapter.setBagPageListener(new PagerGridLayoutManager.PageListener() {
            public void onPageSelect(int pageIndex) {
                if (GiftPopWindow.this.giftViewPager.getCurrentItem() != 0) {
                    GiftPopWindow.this.updatePageDots(pageIndex);
                }
            }

            public void onPageSizeChanged(int newPageSize) {
                if (GiftPopWindow.this.giftViewPager.getCurrentItem() != 0) {
                    GiftPopWindow.this.rebuildPageDots(newPageSize);
                }
            }
        });
        // On the gift page, copper and silver box gifts open rule pages that differ only in their
        // prizePool query, and any other gift shows a low-version toast. On the bag page, the
        // selected box's prize detail address opens with its code appended, or an error toast
        // shows when that address is empty.
        this.magicBoxTipView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isBag = GiftPopWindow.this.giftViewPager.getCurrentItem() != 0;
                if (!isBag) {
                    if (GiftPopWindow.this.selectedGift == null || GiftPopWindow.this.selectedGift.getType() != Constant.GiftType.MAGIC_BOX_COPPER) {
                        if (GiftPopWindow.this.selectedGift == null || GiftPopWindow.this.selectedGift.getType() != Constant.GiftType.MAGIC_BOX_SLIVER) {
                            ToastUtils.showShortToast(R.string.low_version_tip);
                            return;
                        }
                        HalfScreenWebDialog dlg = new HalfScreenWebDialog(GiftPopWindow.this.activity, "http://fe.market.example/cdntest/boxRule.html?prizePool=1");
                        dlg.show();
                        return;
                    }
                    HalfScreenWebDialog dlg2 = new HalfScreenWebDialog(GiftPopWindow.this.activity, "http://fe.market.example/cdntest/boxRule.html?prizePool=0");
                    dlg2.show();
                } else if (GiftPopWindow.this.selectedMagicBox != null) {
                    if (!TextUtils.isEmpty(GiftPopWindow.this.selectedMagicBox.getPrizeDetailUrl())) {
                        String url = GiftPopWindow.this.selectedMagicBox.getPrizeDetailUrl() + "?prizePool=" + GiftPopWindow.this.selectedMagicBox.getCode();
                        HalfScreenWebDialog dlg3 = new HalfScreenWebDialog(GiftPopWindow.this.activity, url);
                        dlg3.show();
                        return;
                    }
                    ToastUtils.showShortToast(R.string.server_error);
                }
            }
        });
    }

    /**
     * Collects the clicked gift's name with the room id, play type and uid type into a map.
     */
    public final void trackGiftItem(Gift.GiftInfo data, int position) {
        SimpleArrayMap<String, String> params = new ArrayMap<>();
        params.put("element_name", data.getName());
        params.put("room_id", String.valueOf(this.roomId));
        params.put("play_type", String.valueOf(this.playType));
        params.put("uid_type", String.valueOf(this.uidType));
    }


    /**
     * Loads the gifts for the lucky tab currently selected. The view is set first, since dismissal
     * releases the presenter and the answer is dropped without one.
     */
    public void loadGifts() {
        if (this.giftPresenter != null) {
            this.giftPresenter.setView(this);
            this.giftPresenter.getGiftsByType(this.userId, this.roomId, this.luckyTabIndex);
        }
    }

    public final void initListeners() {
    }

    /**
     * Selected shows the cancel text; unselected shows the all-seat text.
     */
    public final void updateSendAllState(boolean selected) {
        this.sendAllView.setSelected(selected);
        this.sendAllView.setText(selected ? R.string.cancel : R.string.all_seat);
    }

    /**
     * Shows the balance in NumberFormatHelper's count format, as initViews does for the first
     * value.
     */
    public void setGoldCoins(long goldCoins) {
        this.goldCoinsView.setText(NumberFormatHelper.formatCount(goldCoins));
    }

    @Override
    public void onGiftFailed(int retCode, String errorMsg) {
    }

    /**
     * Replaces the gift grid with the answer for the tab that was asked for, on the UI thread.
     */
    @Override
    public void onGiftsByType(Gift.GetGiftsByTypeRsp getGiftsByTypeRsp) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                GiftPopWindow.this.pagerAdapter.updateGiftData(getGiftsByTypeRsp.getGiftInfoList(), false);
            }
        });
    }

    @Override
    public void onGiftBagFailed(int retCode, String errorMsg) {
    }

    /**
     * Logs three send events and then fires onSendDone. It needs a non-null selectedGift and
     * userListAdapter, which the send click checks first. The value fields use count times real
     * price; for example, 3 gifts at price 100 log 300.
     */
    public final void reportGiftSend(boolean isSelfBag, String uids) {
        StatEntity entity = new StatEntity();
        entity.setLabel(String.valueOf(this.roomId));
        entity.setRefer(isSelfBag ? "backpack" : "gift");
        entity.setExtra(String.valueOf(this.giftCount));
        entity.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(this.selectedGift));
        entity.setExtra2(String.valueOf(this.giftCount * this.selectedGift.getRealPrice()));
        entity.setExtra4(AppViewModel.Companion.getUserId());
        entity.setExtra5(RoomStatusUtils.getPlayTypeName(this.roomPlayType));
        StatManager.instance.trackEvent("room_giftlist_send_click", entity);
        StatEntity entity2 = new StatEntity();
        entity2.setAction(uids);
        entity2.setLabel(String.valueOf(this.roomId));
        // Backpack sends leave refer unset on this event.
        if (!isSelfBag) {
            entity2.setRefer(giftTypeNames[this.luckyTabIndex]);
        }
        entity2.setExtra(String.valueOf(this.giftCount));
        entity2.setExtra1(GiftIdFormatter.INSTANCE.formatGiftId(this.selectedGift));
        entity2.setExtra2(String.valueOf(this.giftCount * this.selectedGift.getRealPrice()));
        entity2.setExtra4(AppViewModel.Companion.getUserId());
        StatManager.instance.trackEvent("luckygift_send_click", entity2);
        StatEntity entity3 = new StatEntity();
        entity3.setAction(AppViewModel.Companion.getUserId());
        entity3.setLabel(String.valueOf(this.roomId));
        if (!isSelfBag) {
            entity3.setRefer(giftTypeNames[this.luckyTabIndex]);
        } else {
            entity3.setRefer("backpack");
        }
        entity3.setExtra(GiftIdFormatter.INSTANCE.formatGiftId(this.selectedGift));
        entity3.setExtra1(uids);
        entity3.setExtra3(String.valueOf(this.giftCount));
        // Number of recipients.
        entity3.setExtra4(String.valueOf(this.userListAdapter.getSelectedUids().size()));
        if (this.roomPlayType != null) {
            entity3.setExtra5(RoomStatusUtils.getPlayTypeName(this.roomPlayType));
        }
        StatManager.instance.trackEvent("room_giftlist_send", entity3);
        if (this.popWindowCallback != null) {
            this.popWindowCallback.onSendDone();
        }
    }

    @Override
    public void onGiftTypes(Gift.GetGiftTypeRsp getGiftTypeRsp) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // One radio button is appended per subtype, so a button's child index equals its
                // subtype index. That index becomes luckyTabIndex and indexes giftTypeNames, so
                // every subtype index needs an entry there. The tabs are asked for at each opening: the
                // buttons of an earlier answer stay, with the tab checked whose list loadGifts asks for.
                if (GiftPopWindow.this.luckyGiftRadioGroup.getChildCount() > 0) {
                    return;
                }
                // RadioGroup gives each button an id when it is added, and the listener in
                // initLuckyGiftTabs matches that id back to the child index.
                for (int i = 0; i < getGiftTypeRsp.getSubTypeList().size(); i++) {
                    RadioButton radio = new RadioButton(GiftPopWindow.this.activity);
                    radio.setTextSize(15.0f);
                    radio.setPadding(DisplayUtils.dipToPx(12.0f), 0, DisplayUtils.dipToPx(12.0f), 0);
                    // 0 removes the radio circle so that only the text shows.
                    radio.setButtonDrawable(0);
                    radio.setText(((Gift.SubType) getGiftTypeRsp.getSubTypeList().get(i)).getName());
                    radio.setTextColor(GiftPopWindow.this.activity.getResources().getColorStateList(R.color.selector_color_checked));
                    GiftPopWindow.this.luckyGiftRadioGroup.addView(radio);
                }
                // Runs only when the buttons were just built, so the listener and touch handlers
                // are attached once.
                GiftPopWindow.this.initLuckyGiftTabs();
            }
        });
    }

    @Override
    public void onGiftTypesFailed(int retCode, String errorMsg) {
    }


    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public void setGiftListListener(GiftListListener giftListCountChangeListener) {
        this.giftListListener = giftListCountChangeListener;
    }

    public void setPopWindowCallback(PopWindowCallback callback) {
        this.popWindowCallback = callback;
    }

    public boolean isGiftPageShowing() {
        return this.giftViewPager != null && this.giftViewPager.getCurrentItem() == 0;
    }


    /**
     * Attaches the check listener, checks the first tab (which loads its gifts through the
     * listener) and adds rule-icon touch handling to each button. It needs the buttons to exist
     * already.
     */
    public final void initLuckyGiftTabs() {
        this.luckyGiftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Finds the checked child's position, saves it as luckyTabIndex and loads that tab's
            // gifts. Tabs other than 0 get a warning icon at their end and are logged; every
            // unchecked tab loses its icon.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        GiftPopWindow.this.luckyTabIndex = i;
                        GiftPopWindow.this.giftPresenter.getGiftsByType(GiftPopWindow.this.userId, GiftPopWindow.this.roomId, i);
                        if (i != 0) {
                            Drawable drawable = GiftPopWindow.this.activity.getResources().getDrawable(R.drawable.ic_worn_tip);
                            ((RadioButton) group.getChildAt(i)).setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                            ((RadioButton) group.getChildAt(i)).setCompoundDrawablePadding(DisplayUtils.dipToPx(5.0f));
                            StatEntity entity = new StatEntity();
                            entity.setAction(AppViewModel.Companion.getUserId());
                            entity.setLabel(String.valueOf(GiftPopWindow.this.roomId));
                            entity.setRefer(((RadioButton) group.getChildAt(i)).getText().toString());
                            if (GiftPopWindow.this.shownLuckyTabs.add(Integer.valueOf(i))) {
                                StatManager.instance.trackEvent("luckygift_tab_show", entity);
                            } else {
                                StatManager.instance.trackEvent("luckygift_tab_click", entity);
                            }
                            GiftPopWindow.selectedLuckyGiftName = GiftPopWindow.giftTypeNames[i];
                        }
                    } else {
                        ((RadioButton) group.getChildAt(i)).setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                }
            }
        });
        // Checking child 0 fires the listener above, which loads index 0, so this must come after
        // the listener is set.
        if (this.luckyGiftRadioGroup.getChildCount() > 0) {
            ((RadioButton) this.luckyGiftRadioGroup.getChildAt(0)).setChecked(true);
        }
        for (int i = 0; i < this.luckyGiftRadioGroup.getChildCount(); i++) {
            ((RadioButton) this.luckyGiftRadioGroup.getChildAt(i)).setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP (1) is examined.
                    if (event.getAction() != 1) {
                        return false;
                    }
                    // In left-to-right layout, a tap within 15dp inside the end padding of a
                    // button showing an end icon opens the rules dialog. Example: width 200px, end
                    // padding 30px and 15dp at 2x density (30px) give a threshold of 140px.
                    if (!LocaleManager.LocaleHelper.isArabicSelected()) {
                        if (((RadioButton) v).getCompoundDrawables()[2] == null) {
                            return false;
                        }
                        if (!(event.getX() > ((float) ((v.getWidth() - v.getPaddingEnd()) - DisplayUtils.dipToPx(15.0f))))) {
                            return false;
                        }
                        new LuckyGiftRulesDialog(GiftPopWindow.this.activity).show();
                        GiftPopWindow.this.giftPresenter.reportLuckyGiftRulesClick(GiftPopWindow.this.roomId, ((RadioButton) v).getText().toString());
                    } else if (event.getX() < ((float) (v.getPaddingStart() + DisplayUtils.dipToPx(15.0f)))) {
                        new LuckyGiftRulesDialog(GiftPopWindow.this.activity).show();
                        GiftPopWindow.this.giftPresenter.reportLuckyGiftRulesClick(GiftPopWindow.this.roomId, ((RadioButton) v).getText().toString());
                    }
                    // Returning false lets the button still handle the touch and become checked.
                    return false;
                }
            });
        }
    }

    public void setHostUid(long uid) {
        this.hostUid = uid;
    }

    public void setPreferentialRsp(Recharge.QueryPreferentialRsp preferentialRsp) {
        this.preferentialRsp = preferentialRsp;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }

    /**
     * playType goes into stat maps; playCategory is passed to the send calls and named in stats.
     */
    public void setPlayInfo(int playType, Constant.RoomPlayType playCategory) {
        this.playType = playType;
        this.roomPlayType = playCategory;
    }

    public void setProfileClickListener(ProfileClickListener profileClickListener) {
        this.profileClickListener = profileClickListener;
    }

    /**
     * Closes the popup before handing the user on. It is wired only when profileClickListener is
     * non-null.
     */
    private void onUserProfileClick(User.UserInfo userInfo, View view) {
        StatEntity entity = new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), "" + this.roomId, "", "" + userInfo.getUid());
        entity.setExtra5(RoomStatusUtils.getPlayTypeName(this.roomPlayType));
        StatManager.instance.trackEvent("voiceroom_gift_tabclick_profile", entity);
        dismiss();
        this.profileClickListener.onProfileClick(userInfo);
    }

    /**
     * Resets the count, the selection, both grids, the dots and the recipients, then picks ROOM or
     * USER mode, shows the panel at the bottom of anchor's window and logs a list-show event. A
     * logged-out user (id -1) only dismisses. If the popup is already showing, the reset still
     * happens and the call then closes it.
     */
    public void showPopupWindow(View anchor, User.UserInfo clickUser, List<User.UserInfo> users, boolean needToBackpack) {
        setGiftCount(1);
        Logger.logDefault("showPopupWindow：" + clickUser);
        if (UserManager.getInstance().getUserId() == -1) {
            dismiss();
            return;
        }
        this.selectedGift = null;
        if (needToBackpack) {
            if (this.tabRadioGroup != null) {
                this.tabRadioGroup.check(R.id.bag_rb);
            }
            if (this.giftViewPager != null) {
                this.giftViewPager.setCurrentItem(1);
            }
        } else {
            if (this.tabRadioGroup != null) {
                this.tabRadioGroup.check(R.id.gift_rb);
            }
            if (this.giftViewPager != null) {
                this.giftViewPager.setCurrentItem(0);
            }
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.resetGift();
            this.pagerAdapter.resetBag();
        }
        if (this.pageDots != null) {
            this.pageDots = null;
        }
        if (this.pageDotContainer != null) {
            this.pageDotContainer.removeAllViews();
        }
        if (this.userListAdapter != null) {
            this.userListAdapter.reset();
        }
        if (clickUser == null || this.profileClickListener == null) {
            this.userProfileEnter.setVisibility(View.GONE);
            this.userProfileClick.setOnClickListener((View.OnClickListener) null);
        } else {
            this.userProfileEnter.setVisibility(View.VISIBLE);
            this.userProfileClick.setOnClickListener(view -> onUserProfileClick(clickUser, view));
        }
        // Example: with users A and B, clicking B gives index 1 and ROOM mode, clicking C gives -1
        // and USER mode with C alone, and a null click gives ROOM mode.
        int index = indexOfUser(clickUser, users);
        switchGiftType((clickUser == null || index != -1) ? GiftType.ROOM : GiftType.USER);
        if (this.currentGiftType == GiftType.USER) {
            if (this.userListAdapter != null) {
                if (clickUser != null) {
                    this.userListAdapter.setSingleUser(clickUser);
                } else {
                    this.userListAdapter.clearUsers();
                }
            }
        } else if (this.userListAdapter != null) {
            if (users != null) {
                this.userListAdapter.setUsers(users, index);
            } else {
                this.userListAdapter.setUsers(new ArrayList<>(), index);
            }
        }
        // Send-to-all appears only in ROOM mode with at least two users; otherwise it is hidden,
        // overriding the visibility switchGiftType just set.
        boolean enableSendAll = this.currentGiftType == GiftType.ROOM && users != null && users.size() > 1;
        this.sendAllView.setEnabled(enableSendAll);
        this.sendAllView.setAlpha(enableSendAll ? 1.0f : 0.0f);
        this.sendAllView.setVisibility(enableSendAll ? View.VISIBLE : View.GONE);
        if (isShowing()) {
            dismiss();
            return;
        }
        // Registered before showing, so later layout passes keep the notch padding correct.
        addLayoutListener();
        // Initial bottom padding matches what the listener computes: the status bar height on
        // notched displays, else 0.
        int padding = 0;
        if (StatusBarHelper.hasNotch(this.activity.getWindow())) {
            padding = StatusBarHelper.getStatusBarHeight();
        }
        if (this.contentView != null) {
            this.contentView.setPadding(0, 0, 0, padding);
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (this.popWindowCallback != null && this.contentView != null) {
            // Gives the callback the window's root view and the backpack tab once the window is
            // shown.
            this.popWindowCallback.onGuideShow((ViewGroup) getContentView().getRootView(), this.contentView.findViewById(R.id.bag_rb));
        }
        if (isGiftPageShowing()) {
            Map<String, String> params = new HashMap<>();
            params.put("room_id", String.valueOf(this.roomId));
            params.put("play_type", String.valueOf(this.playType));
            StatEntity entity = new StatEntity();
            entity.setLabel(String.valueOf(this.roomId));
            entity.setRefer("gift");
            entity.setExtra5(RoomStatusUtils.getPlayTypeName(this.roomPlayType));
            StatManager.instance.trackEvent("room_gift_list_show", entity);
        } else {
            Map<String, String> params2 = new HashMap<>();
            params2.put("room_id", String.valueOf(this.roomId));
            params2.put("play_type", String.valueOf(this.playType));
            StatEntity entity2 = new StatEntity();
            entity2.setLabel(String.valueOf(this.roomId));
            entity2.setRefer("backpack");
            entity2.setExtra5(RoomStatusUtils.getPlayTypeName(this.roomPlayType));
            StatManager.instance.trackEvent("room_gift_list_show", entity2);
        }
    }

    /**
     * Sets the presenter's view again because dismissal cleared it, asks for lucky-gift tabs only
     * when the network is up, and makes sure the user list exists.
     */
    public final void switchGiftType(GiftType type) {
        this.currentGiftType = type;
        this.giftPresenter.setView(this);
        if (ConnectivityUtils.isNetworkAvailable()) {
            this.giftPresenter.getGiftTabs(userId);
        } else {
            ToastUtils.showShortToast((int) R.string.connection_error);
        }
        initUserList();
        if (this.currentGiftType == GiftType.USER) {
            this.sendAllView.setVisibility(View.GONE);
        } else {
            this.sendAllView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the recipient list once per popup: a horizontal layout (orientation 0), an 8dp gap
     * after each item, and a listener that keeps the send-to-all button in step with the
     * selection. A logged-out user dismisses instead.
     */
    public final void initUserList() {
        if (this.userListAdapter == null) {
            if (UserManager.getInstance().getUserId() == -1) {
                dismiss();
                return;
            }
            this.userListAdapter = new GiftUserAdapter();
            this.userListAdapter.setSelectionListener(new GiftUserAdapter.UserSelectionListener<User.UserInfo>() {
                public void onSelectionChanged(User.UserInfo data, boolean selected) {
                    GiftPopWindow.this.updateSendAllState(GiftPopWindow.this.userListAdapter.isAllSelected());
                }
            });
            this.userRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
            final int offset = DisplayUtils.dipToPx(8.0f);
            this.userRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(0, 0, offset, 0);
                }
            });
            this.userRecyclerView.setAdapter(this.userListAdapter);
        }
    }

    /**
     * Chosen at each opening by whether the clicked user is in the given list.
     */
    public enum GiftType {
        ROOM,
        USER
    }

    /**
     * onPopupDismiss is called after a non-empty backpack load, onGuideShow right after showing,
     * and onSendDone from reportGiftSend.
     */
    public interface PopWindowCallback {
        void onPopupDismiss();

        void onGuideShow(ViewGroup viewGroup, View view);

        void onSendDone();
    }

    /**
     * Called when opening a magic box fails with code 1005.
     */
    public interface RechargeListener {
        void onRechargeRequired();
    }

    /**
     * Told on each tap of the count view.
     */
    public interface GiftListListener {
        void onSendEnabledChanged(boolean enabled);
    }

    public interface GiftSelectListener {
    }

    /**
     * Receives the clicked user after the popup has been dismissed.
     */
    public interface ProfileClickListener {
        void onProfileClick(User.UserInfo userInfo);
    }
}
