/*
 * Shows a room's daily level progress (experience text, progress bar and medal icon) on a
 * background with one rounded side, and opens the room level web page when tapped. updateInfo does
 * all the work and also installs the click listener, so taps do nothing until it has run once.
 * intentToRoomLevelPage triggers that same click in code. A show event is tracked the first time
 * level data appears, and each tap tracks a click event, both tagged with the room id and refer
 * "room".
 */
package com.dallenia.chatroom.room2.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zalrivo.model.pb.Room;
import com.dallenia.chatroom.R;
import com.dallenia.stat.StatEntity;

import app.context.AppContext;
import app.locale.LocaleManager;
import app.room.ResourceUtils;
import app.databinding.RoomLevelBinding;
import app.router.AppRouter;
import app.util.DisplayUtils;
import app.util.NumberFormatter;
import app.stat2.StatManager;
import app.api.WebApi;

import java.util.Arrays;

public final class RoomLevelLayout extends FrameLayout {

  private RoomLevelBinding mBinding;
  /**
   * Stays true until the first show event is tracked, which limits that event to once per view
   * instance.
   */
  private boolean mNeedPoint = true;

  public RoomLevelLayout(Context context) {
    this(context, null);
  }

  public RoomLevelLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    RoomLevelBinding binding = RoomLevelBinding.inflate(LayoutInflater.from(context), this, true);
    mBinding = binding;
  }

  public void _$_clearFindViewByIdCache() {
  }

  public final void intentToRoomLevelPage() {
    RoomLevelBinding roomLevelBinding = mBinding;

    // Runs whatever listener updateInfo last installed, so before any updateInfo call nothing
    // navigates.
    roomLevelBinding.getRoot().performClick();
  }

  public final void updateInfo(final Room.RoomInfo roomInfo) {
    // Rounded corners on the left side for Arabic, on the right side otherwise
    if (LocaleManager.isArabic(getContext())) {
      View root = mBinding.getRoot();
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      Context context = getContext();
      gradientDrawable.setColor(ContextCompat.getColor(context, R.color.black_40));
      // Corner radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left.
      // Setting 45dp in the first and last pairs rounds the two left corners.
      gradientDrawable.setCornerRadii(new float[]{DisplayUtils.dipToPx((float) 45), DisplayUtils.dipToPx((float) 45), 0, 0, 0, 0, DisplayUtils.dipToPx((float) 45), DisplayUtils.dipToPx((float) 45)});
      root.setBackground(gradientDrawable);
    } else {
      View root2 = mBinding.getRoot();
      GradientDrawable gradientDrawable2 = new GradientDrawable();
      gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
      Context context2 = getContext();
      gradientDrawable2.setColor(ContextCompat.getColor(context2, R.color.black_40));
      // Here only the middle two pairs are 45dp, which rounds top-right and bottom-right.
      gradientDrawable2.setCornerRadii(new float[]{0, 0, DisplayUtils.dipToPx((float) 45), DisplayUtils.dipToPx((float) 45), DisplayUtils.dipToPx((float) 45), DisplayUtils.dipToPx((float) 45), 0, 0});
      root2.setBackground(gradientDrawable2);
    }
    if (roomInfo != null) {
      Room.RoomLevel roomLevel = roomInfo.getRoomLevel();
      if (roomLevel != null) {
        RoomLevelBinding roomLevelBinding3 = mBinding;
        StringBuilder sb = new StringBuilder();
        // The text joins the formatted today's experience and today's maximum with "/". The bar
        // uses the same two values cast to int.
        sb.append(NumberFormatter.formatThousand(roomLevel.getTodayExp()));
        sb.append("/");
        sb.append(NumberFormatter.formatThousand(roomLevel.getTodayMaxExp()));
        roomLevelBinding3.levelText.setText(sb.toString());
        RoomLevelBinding roomLevelBinding4 = mBinding;
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 100, a progress of 1500 set first would clamp to 100 before
        // a new max of 3000 arrived.
        roomLevelBinding4.levelProgress.setMax((int) roomLevel.getTodayMaxExp());
        mBinding.levelProgress.setProgress((int) roomLevel.getTodayExp());
        mBinding.levelIcon.setImageURI(roomLevel.getMedalUrl());
        if (mNeedPoint) {
          StatManager.INSTANCE.trackEvent("roomlevel-entrance_show", new StatEntity("room", String.valueOf(roomInfo.getRoomId()), null, null, null, null, null, null, null, 508, null));
          mNeedPoint = false;
        }
      }
    }
    RoomLevelBinding roomLevelBinding7 = mBinding;
    // Each call replaces the previous listener with one that captures this call's roomInfo.
    roomLevelBinding7.getRoot().setOnClickListener(new OnClickListener() {

      @Override
      public final void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(WebApi.Companion.getInstance().getWebBaseUrl());
        // The room level path is a format string that is filled with the room id, or -1 when
        // roomInfo is null, and then appended to the web base URL.
        String format = String.format(WebApi.Companion.getRoomLevelPath(), Arrays.copyOf(new Object[]{Long.valueOf(roomInfo == null ? -1 : roomInfo.getRoomId())}, 1));
        sb.append(format);
        String sb2 = sb.toString();
        AppRouter.handleWebLink(AppContext.getContext(), sb2, ResourceUtils.companion.getString(R.string.roomlevel_that_page));
        // With a null roomInfo the id field becomes the string "null".
        StatManager.INSTANCE.trackEvent("roomlevel-entrance_click", new StatEntity("room", String.valueOf(roomInfo == null ? null : Long.valueOf(roomInfo.getRoomId())), null, null, null, null, null, null, null, 508, null));
      }
    });
  }
}
