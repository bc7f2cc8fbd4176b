/*
 * Shows a room's daily level progress (text, progress bar and medal image) and opens the room
 * level web page on tap, much like RoomLevelLayout. It differs in three ways: it uses a different
 * binding, sets no custom background, and tags its stat events "onlineUserList". updateInfo fills
 * the views and installs the click listener, so taps do nothing before its first call.
 */
package com.dallenia.chatroom.room2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.room.ResourceUtils;
import app.databinding.RoomLevelLayoutBinding;
import app.router.AppRouter;
import app.util.NumberFormatter;
import app.stat2.StatManager;
import app.api.WebApi;

import java.util.Arrays;

public final class RoomLevelLayoutUseRoomInfo extends FrameLayout {

  private RoomLevelLayoutBinding mBinding;
  /**
   * Limits the show event to the first updateInfo call that has level data, once per view
   * instance.
   */
  private boolean mNeedPoint = true;

  public RoomLevelLayoutUseRoomInfo(Context context) {
    this(context, null);
  }

  public RoomLevelLayoutUseRoomInfo(Context context, AttributeSet attrs) {
    super(context, attrs);
    RoomLevelLayoutBinding binding = RoomLevelLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    mBinding = binding;
  }

  public void _$_clearFindViewByIdCache() {
  }

  public final void updateInfo(final Room.RoomInfo roomInfo) {
    if (roomInfo != null) {
      Room.RoomLevel roomLevel = roomInfo.getRoomLevel();
      if (roomLevel != null) {
        RoomLevelLayoutBinding roomLevelLayoutBinding = mBinding;
        StringBuilder sb = new StringBuilder();
        // For example, today's experience 1500 and maximum 3000 give a bar at 1500 of 3000 and
        // text made of the two formatted values joined by "/".
        sb.append(NumberFormatter.formatThousand(roomLevel.getTodayExp()));
        sb.append("/");
        sb.append(NumberFormatter.formatThousand(roomLevel.getTodayMaxExp()));
        roomLevelLayoutBinding.titleText.setText(sb.toString());
        RoomLevelLayoutBinding roomLevelLayoutBinding2 = mBinding;
        // Max must be set before progress, since ProgressBar clamps progress to the current max.
        roomLevelLayoutBinding2.progressBar.setMax((int) roomLevel.getTodayMaxExp());
        mBinding.progressBar.setProgress((int) roomLevel.getTodayExp());
        mBinding.avatarImage.setImageURI(roomLevel.getMedalUrl());
        if (mNeedPoint) {
          StatManager.INSTANCE.trackEvent("roomlevel-entrance_show", new StatEntity("onlineUserList", String.valueOf(roomInfo.getRoomId()), null, null, null, null, null, null, null, 508, null));
          mNeedPoint = false;
        }
      }
    }
    RoomLevelLayoutBinding roomLevelLayoutBinding5 = mBinding;
    // Each call replaces the previous listener with one bound to this call's roomInfo.
    roomLevelLayoutBinding5.getRoot().setOnClickListener(new OnClickListener() {

      @Override
      public final void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(WebApi.Companion.getInstance().getWebBaseUrl());
        // A null roomInfo puts -1 into the URL and "null" into the click event's id.
        String format = String.format(WebApi.Companion.getRoomLevelPath(), Arrays.copyOf(new Object[]{Long.valueOf(roomInfo == null ? -1 : roomInfo.getRoomId())}, 1));
        sb.append(format);
        String sb2 = sb.toString();
        AppRouter.handleWebLink(AppContext.getContext(), sb2, ResourceUtils.companion.getString(R.string.roomlevel_that_page));
        StatManager.INSTANCE.trackEvent("roomlevel-entrance_click", new StatEntity("onlineUserList", String.valueOf(roomInfo == null ? null : Long.valueOf(roomInfo.getRoomId())), null, null, null, null, null, null, null, 508, null));
      }
    });
  }
}
