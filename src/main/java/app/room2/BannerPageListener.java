/*
 * Tracks banner impressions: when the ViewPager settles on a page, the carousel item at that
 * position is taken from bannerList. If the adapter has statistics enabled, a show event carrying
 * the item's link and title is logged. Scroll and scroll-state callbacks do nothing.
 */
package app.room2;

import androidx.viewpager.widget.ViewPager;

import com.zalrivo.model.pb.Feed;
import com.dallenia.stat.StatEntity;

import app.stat2.StatManager;

import java.util.List;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final RoomListAdapter adapter;
    public final List<Feed.CarouselItem> bannerList;

    public BannerPageListener(List<Feed.CarouselItem> list, RoomListAdapter roomListAdapter) {
        this.bannerList = list;
        this.adapter = roomListAdapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position must be a valid index into bannerList, which is the same list the adapter
        // passes to the banner's pages; otherwise get throws.
        Feed.CarouselItem carouselItem = this.bannerList.get(position);
        if (this.adapter.statEnabled) {
            StatManager.instance.trackEvent("voicelist_banner_show", new StatEntity(null, null, carouselItem.getLinkUrl(), carouselItem.getTitle(), null, null, null, null, null, 499, null));
        }
    }
}
