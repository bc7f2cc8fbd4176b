/*
 * Builds one carousel page for a feed item. The page is an image from the item's picture URL;
 * tapping it records a banner-click statistic, routes the link through AppRouter with the item's
 * title and restarts the floating room hide timer.
 */
package com.dallenia.chatroom.room.view.floatView;

import android.content.Context;
import android.view.View;

import com.zalrivo.model.pb.Feed;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.widgets.banner.HolderCreator;
import com.dallenia.stat.StatEntity;

import app.router.AppRouter;
import app.stat2.StatManager;
import app.room.FloatRoomManager;

public class ImageBannerHolderCreator implements HolderCreator<Feed.CarouselItem> {

    @Override
    public View createView(Context context, int position, Feed.CarouselItem carouselItem) {
        // Inflated with a null parent, so the banner must attach and size the returned view. The
        // position argument is not used.
        View v = View.inflate(context, R.layout.item_banner_image, null);
        SimpleDraweeView image = v.findViewById(R.id.home_banner_sdv);
        image.setImageURI(carouselItem.getPictureUrl());
        image.setOnClickListener(v1 -> {
            StatManager.INSTANCE.trackEvent("voicelist_banner_click", new StatEntity("", "", carouselItem.getLinkUrl(), carouselItem.getTitle()));
            AppRouter.handleWebLink(context, carouselItem.getLinkUrl(), carouselItem.getTitle());
            FloatRoomManager.getInstance().startHideTimer();
        });

        return v;
    }
}
