/*
 * Shows the room settings menu near the top corner of the screen, below the status bar, with two
 * entries that report a SettingsCallbackType to the caller. Layout inflation and popup setup come
 * from RoomBasePop, which calls initUI to bind the view binding and attach this class as the click
 * listener. Of the callback types, onClick only sends REPORT and SETTING, and it dismisses the
 * popup after each one.
 */
package com.dallenia.chatroom.room.view.popview;

import android.view.Gravity;
import android.view.View;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

import app.locale.LocaleManager;
import app.databinding.RoomInfoSettingsPopBinding;

public class RoomInfoSettingPop extends RoomBasePop implements View.OnClickListener {

    public enum SettingsCallbackType {
        REPORT,MINIMIZE,LEAVE,DESTROY,HOST_LIST,INCOME_OPEN,
        SETTING
    }

    public interface RoomSettingsCallback{

        void callback(SettingsCallbackType type);

    }

    /**
     * Assigned in initUI during the base constructor; it has no initializer so that value is not
     * overwritten afterwards.
     */
    private RoomInfoSettingsPopBinding mBinding;

    private RoomSettingsCallback mCallback;

    @Override
    public int getLayout() {
        return R.layout.room_info_settings_pop;
    }

    @Override
    public void initUI() {
        mBinding = RoomInfoSettingsPopBinding.bind(mContentView);
        mBinding.settingsTitle.setOnClickListener(this);
        mBinding.settingsContent.setOnClickListener(this);
    }

    /**
     * mCallback is called without a null check, so setCallback has to be called before the menu
     * can be clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.settingsTitle) {
            mCallback.callback(SettingsCallbackType.REPORT);
            dismiss();
        }else if (v == mBinding.settingsContent) {
            mCallback.callback(SettingsCallbackType.SETTING);
            dismiss();
        }
    }

    public void setCallback(RoomSettingsCallback callback) {
        mCallback = callback;
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)   {
        super.showAtLocation(parent, gravity, x, y);
    }
    /**
     * Toggles the menu: a hidden popup opens at the top corner, and a visible one is dismissed.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            // Arabic layouts anchor to the start side and others to the end side; both use the
            // same offsets, with the status bar height added to the vertical offset.
            if (LocaleManager.isArabic(view.getContext())) {
                showAtLocation(view, Gravity.START | Gravity.TOP, view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_27)
                        , view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_50) + StatusBarUtils.getStatus_height());
            }else {
                showAtLocation(view, Gravity.END | Gravity.TOP, view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_27)
                        , view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_50) + StatusBarUtils.getStatus_height());
            }
        } else {
            this.dismiss();
        }
    }
}
