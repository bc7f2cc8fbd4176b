/*
 * Reports a banner impression each time the carousel settles on a page. onPageSelected looks up
 * the carousel item at the selected index. If the owning RoomListAdapter has statistics enabled,
 * it sends a "voicelist_banner_show" event carrying that item's link and title. The scroll
 * callbacks do nothing.
 */
package app.room.recent;

import androidx.viewpager.widget.ViewPager;

import com.zalrivo.model.pb.Feed;
import com.dallenia.stat.StatEntity;

import app.stat2.StatManager;

import java.util.List;

public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Only its statEnabled flag is read, on every page selection.
     */
    public final RoomListAdapter adapter;
    public final List<Feed.CarouselItem> list;

    public BannerPageListener(List<Feed.CarouselItem> list, RoomListAdapter roomListAdapter) {
        this.list = list;
        this.adapter = roomListAdapter;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // An index past the end is clamped to the last item: index 5 in a 3-item list reads item
        // 2.
        Feed.CarouselItem carouselItem = this.list.get(i >= this.list.size() ? this.list.size() - 1 : i);
        if (this.adapter.statEnabled) {
            StatManager.instance.trackEvent("voicelist_banner_show", new StatEntity(null, null, carouselItem.getLinkUrl(), carouselItem.getTitle(), null, null, null, null, null, 499, null));
        }
    }
}
