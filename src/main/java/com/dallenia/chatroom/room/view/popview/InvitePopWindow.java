/*
 * Shows a small popup under a seat with three actions: invite to the seat, lock or unlock it, and
 * apply for it. Callers set the seat position, lock state and apply options, then call
 * showPopupWindow, which centres the popup under the anchor view and mirrors the offset for Arabic
 * layouts. Each action calls the matching SeatViewCallback method with the stored position and
 * then dismisses the popup. An internal flag records a change of seat position, so a popup that is
 * already open moves to the new anchor instead of closing.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.seate.SeatViewAdapter;

import app.context.AppContext;
import app.locale.LocaleManager;
import app.util.DisplayUtils;
import app.util.Logger;

public class InvitePopWindow extends PopupWindow {

    private Context mContext;
    private View mContentView;
    private TextView mInviteTv;
    private TextView mLockedTv;
    private SeatViewAdapter.SeatViewCallback mCallback;
    private int position;
    private boolean mSeatLocked = false;
    /**
     * Set when setPosition receives a different seat and cleared on dismiss or after showing; it
     * decides whether showPopupWindow reopens the popup or just closes it.
     */
    private boolean mDismiss = false;
    /**
     * Remembers whether the apply row may be shown, so setLockedStatus can restore it when a seat
     * is unlocked.
     */
    private boolean showJoin = true;
    private int width;
    /**
     * Default text and icon for the apply row, applied by the constructor and replaced by
     * updateJoin.
     */
    private String joinStr = AppContext.getContext().getString(R.string.room_seat_apply);
    private int joinIcon = R.drawable.seat_apply;
    private TextView mApplyTv;

    public InvitePopWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mContentView = inflater.inflate(R.layout.invite_pop_window, null);
        //设置PopupWindow的View
        this.setContentView(mContentView);
        // Arabic locales use a narrower fixed width; this value is also the fallback width for
        // centring before the content has been measured.
        if (LocaleManager.isArabic(context)){
            width = mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_330);
        }else {
            width = mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_410);
        }
        //设置PopupWindow弹窗的宽
        this.setWidth(width);
        //设置PopupWindow弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();

        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        initUI();
        // Runs after initUI so mApplyTv exists and receives the default text and icon.
        updateJoin(joinStr,joinIcon);
    }

    private void initUI() {
        mInviteTv = mContentView.findViewById(R.id.invite_tv);
        mLockedTv = mContentView.findViewById(R.id.locked_tv);
        mApplyTv = mContentView.findViewById(R.id.apply_tv);
        // Clicks do nothing and the popup stays open when no callback has been set.
        mInviteTv.setOnClickListener(v -> {
            if (mCallback != null) {
                Logger.logDefault("邀请： " + position);
                mCallback.inviteCallback(position);
                dismiss();
            }
        });
        mLockedTv.setOnClickListener(v -> {
            if (mCallback != null) {
                // Sends the opposite of the current lock state, so the callback is asked to lock
                // an unlocked seat and unlock a locked one.
                mCallback.lockedCallback(position, !mSeatLocked);
                dismiss();
            }
        });
        mApplyTv.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.apply(position);
                dismiss();
            }
        });
        // Any dismissal, from an action or from outside, clears the pending reopen flag.
        setOnDismissListener(() -> {
            mDismiss = false;
        });
    }

    public void seatViewCallback(SeatViewAdapter.SeatViewCallback callback) {
        mCallback = callback;
    }

    /**
     * A locked seat always hides the apply row; an unlocked seat shows it only when showJoin is
     * true.
     */
    public InvitePopWindow setLockedStatus(boolean status) {
        mSeatLocked = status;
        if (status) {
            mLockedTv.setText(mContext.getString(R.string.reset_locked));
            mApplyTv.setVisibility(View.GONE);
        } else {
            mLockedTv.setText(mContext.getString(R.string.room_seat_locked));
            if (showJoin){
                mApplyTv.setVisibility(View.VISIBLE);
            }else {
                mApplyTv.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public InvitePopWindow setPosition(int pos) {
        Logger.logDefault("邀请上座位置： " + pos);
        // A change of position makes the next showPopupWindow call reopen the popup at the new
        // anchor while it is open.
        if (position != pos) {
            mDismiss = true;
        }
        position = pos;
        return this;
    }
    /**
     * Sets visibility without looking at mSeatLocked, so whichever of this method and
     * setLockedStatus is called last decides the apply row.
     */
    public InvitePopWindow setShowJoin(boolean showJoin) {
        this.showJoin=showJoin;
        if (showJoin){
            mApplyTv.setVisibility(View.VISIBLE);
        }else {
            mApplyTv.setVisibility(View.GONE);
        }
        return this;
    }
    public void showPopupWindow(View view) {
       // Before the first layout the measured width is 0, so the configured width is used for
       // centring.
       int itemWidth=mContentView.getMeasuredWidth()==0?width:mContentView.getMeasuredWidth();

        int left;
        // Example: an anchor 200 px wide and a popup 410 px wide give left = -105 so the popup is
        // centred under the anchor; in Arabic the sign flips to +105.
        if (LocaleManager.isArabic(view.getContext())){
            left =  (itemWidth- view.getWidth()) / 2;
        }else {
            left = (view.getWidth() - itemWidth) / 2;
        }

        // The popup is open for a different seat: dismiss clears mDismiss through the listener,
        // and the popup then opens again under the new anchor, shifted up by 20 dp.
        if (mDismiss && isShowing()) {
            dismiss();
            this.showAsDropDown(view, left, -DisplayUtils.dpToPx(20.0F));
        } else {
            // Otherwise the call toggles: it opens a hidden popup and dismisses a visible one.
            if (!isShowing()) {
                this.showAsDropDown(view, left, -DisplayUtils.dpToPx(20.0F));
                mDismiss = false;
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * Stores the text and icon so they persist, and applies them now if the view exists; the icon
     * is drawn at the start side.
     */
    public void updateJoin(String appyStr,int applyIcon){
        joinStr=appyStr;
        joinIcon=applyIcon;
        if (mApplyTv != null) {
            mApplyTv.setText(appyStr);
            mApplyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(applyIcon,0,0,0);
        }
    }
}
