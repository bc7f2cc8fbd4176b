/*
 * Builds one activity-banner page. It loads the icon at full size when it is a GIF and resized to
 * 156 by 156 otherwise. Banners that are null or not type 1 get the inflated view with no image
 * loaded.
 */
package com.dallenia.chatroom.room.view.floatView;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.ActivityBanner;
import com.dallenia.chatroomsignal.widgets.banner.HolderCreator;

import app.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ImageGifHolderCreator implements HolderCreator<ActivityBanner> {

  @Override
  public View createView(Context context, int position, ActivityBanner activityBanner) {
    View inflate = View.inflate(context, R.layout.item_gif_image, null);
    View findViewById = inflate.findViewById(R.id.home_banner_sdv);
    // Each Intrinsics check throws if its value is null and names the expression in the message.
    Intrinsics.checkNotNullExpressionValue(findViewById, "inflate.findViewById(R.id.home_banner_sdv)");
    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById;

    if (activityBanner != null && activityBanner.getType() == 1) {
      // Type 1 banners must carry activity info, because getActivityInfo() is used without a null
      // check.
      String icon = activityBanner.getActivityInfo().getIcon();
      Intrinsics.checkNotNullExpressionValue(icon, "activityBanner.activityInfo.icon");
      String icon2 = activityBanner.getActivityInfo().getIcon();
      Intrinsics.checkNotNullExpressionValue(icon2, "activityBanner.activityInfo.icon");
      // The extension starts after the last dot. For a/b/c.gif the dot is at 5, so the substring
      // from 6 is gif. With no dot, lastIndexOf gives -1, the start is 0, the whole icon string is
      // compared, and the resized branch is taken.
      int extensionStart = icon2.lastIndexOf(".") + 1;
      String substring = icon.substring(extensionStart);
      Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
      // The comparison is case-sensitive, so an icon ending in .GIF is loaded resized.
      if (Intrinsics.areEqual(substring, "gif")) {
        ImageLoader.loadImage(simpleDraweeView, Uri.parse(activityBanner.getActivityInfo().getIcon()));
      } else {
        ImageLoader.loadResizedImage(simpleDraweeView, Uri.parse(activityBanner.getActivityInfo().getIcon()), 156, 156);
      }
    }

    Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
    return inflate;
  }
}
