/*
 * Settings drop-down for a chat room with a mute-all toggle, minimize, leave, report and an income
 * toggle. Every item except mute is forwarded as a SettingsCallbackType to the
 * RoomSettingsCallback stored by updateInfo. Mute is handled in place against RtcSdkManager, and
 * its label is re-read from the SDK on every show so it matches changes made elsewhere. updateInfo
 * must be called before any item is clicked, since onClick uses the callback it stores.
 */
package com.dallenia.chatroom.room.view.popview;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrivo.model.pb.Constant;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.agora.RtcSdkManager;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

import app.util.CollectionUtils;
import app.context.AppContext;

public class RoomSettingsPop extends RoomBasePop implements View.OnClickListener {

  public enum SettingsCallbackType {
    REPORT, MINIMIZE, LEAVE, DESTROY, HOST_LIST, INCOME_OPEN, SETTING
  }

  private TextView mMinimizeTv;
  private TextView mLeaveRoomTv;
  private TextView mMuteAllLoc;
  private TextView mOpenIncomeTv;

  private RoomSettingsCallback mCallback;
  /**
   * Cached copy of the SDK mute state, refreshed by updateMuteAllState; the click handler flips
   * this cached value, so it must be current before the pop is used.
   */
  private boolean muteAll = false;

  /**
   * Reads the mute state from RtcSdkManager and sets both icon and text: when muted, the item
   * shows the close-mute icon and label, otherwise the plain mute ones.
   */
  private void updateMuteAllState() {
    muteAll = RtcSdkManager.INSTANCE.isMuteAllLoacation();
    if (muteAll) {
      mMuteAllLoc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_item_mute_close, 0, 0, 0);
      mMuteAllLoc.setText(R.string.cr_room_mute_close);
    } else {
      mMuteAllLoc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_menu_item_mute, 0, 0, 0);
      mMuteAllLoc.setText(R.string.cr_room_mute);
    }
  }

  @Override
  public int getLayout() {
    return R.layout.room_settings_pop;
  }

  @Override
  public void initUI() {
    mMinimizeTv = mContentView.findViewById(R.id.room_settings_minimize);
    mLeaveRoomTv = mContentView.findViewById(R.id.room_settings_leave_room);
    mOpenIncomeTv = mContentView.findViewById(R.id.room_settings_open_income);
    mMuteAllLoc = mContentView.findViewById(R.id.room_settings_mute_room);

    mMinimizeTv.setOnClickListener(this);
    mLeaveRoomTv.setOnClickListener(this);
    mOpenIncomeTv.setOnClickListener(this);
    mContentView.findViewById(R.id.room_settings_report_room).setOnClickListener(this);

    updateMuteAllState();
    mMuteAllLoc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Requests the opposite of the cached state, then reads the state back instead of trusting
        // the flip, so the label follows what the SDK reports.
        RtcSdkManager.INSTANCE.muteAllLocation(!muteAll);
        updateMuteAllState();
      }
    });

  }

  @Override
  public void onClick(View v) {
    // Minimize and income return without dismissing, so the pop stays open; leave, report and any
    // other view fall through to dismiss().
    if (v == mMinimizeTv) {
      mCallback.callback(SettingsCallbackType.MINIMIZE);
      return;
    } else if (v == mLeaveRoomTv) {
      mCallback.callback(SettingsCallbackType.LEAVE);
    }
    if (v == mOpenIncomeTv) {
      mCallback.callback(RoomSettingsPop.SettingsCallbackType.INCOME_OPEN);
      return;
    } else if (v.getId() == R.id.room_settings_report_room) {
       mCallback.callback(SettingsCallbackType.REPORT);
    }
    dismiss();
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    super.showAsDropDown(anchor, xoff, yoff, gravity);
    updateMuteAllState();
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    updateMuteAllState();
  }

  public void showPopupWindow(View view){
    if (!isShowing()) {
      // Both branches use the same offsets, x = view_dimen_27 and y = view_dimen_120 plus the
      // status bar height; only the gravity differs, START for RTL layouts and END otherwise.
      if (CollectionUtils.isRtl(view.getContext())) {
        showAtLocation(view, Gravity.START | Gravity.TOP,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_27),
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_120) + StatusBarUtils.getStatus_height());
      } else {
        showAtLocation(view, Gravity.END | Gravity.TOP,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_27),
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.view_dimen_120) + StatusBarUtils.getStatus_height());
      }
    } else {
      dismiss();
    }
  }

  public interface RoomSettingsCallback {
    public void callback(SettingsCallbackType type);
  }

  public void updateInfo(boolean isHost, boolean isPermit, Constant.RoomPlayType roomPlayType, RoomSettingsCallback callback) {
    mCallback = callback;

    // The income toggle is shown only to a host in a room that is neither DATING nor FM; its text
    // and selected state follow isPermit, so a permitted room shows the close-income action.
    if (isHost) {
      if (roomPlayType == Constant.RoomPlayType.ROOM_TYPE_DATING
          || roomPlayType == Constant.RoomPlayType.ROOM_TYPE_FM) {
        mOpenIncomeTv.setVisibility(View.GONE);
      } else {
        mOpenIncomeTv.setVisibility(View.VISIBLE);
        mOpenIncomeTv.setText(isPermit ? R.string.room_close_income : R.string.room_open_income);
        mOpenIncomeTv.setSelected(isPermit);
      }
    } else {
      mOpenIncomeTv.setVisibility(View.GONE);
    }
    mLeaveRoomTv.setText(AppContext.get().getString(R.string.room_leave_room));
  }

}
