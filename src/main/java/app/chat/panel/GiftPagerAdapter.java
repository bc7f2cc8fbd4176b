/*
 * Pager adapter with exactly two fixed pages, backed by two views supplied at construction:
 * position 0 shows giftView and every other position shows bagView. Each page object is the view
 * itself, which isViewFromObject compares against. destroyItem detaches the view so the same
 * instance can be added again later.
 */
package app.chat.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GiftPagerAdapter extends PagerAdapter {
    public View giftView;
    public View bagView;

    public GiftPagerAdapter(@NotNull View giftView, @NotNull View bagView) {
        super();
        Intrinsics.checkNotNullParameter(giftView, "giftView");
        Intrinsics.checkNotNullParameter(bagView, "bagView");
        this.giftView = giftView;
        this.bagView = bagView;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        if (position == 0) {
            container.addView(giftView);
            return giftView;
        } else {
            container.addView(bagView);
            return bagView;
        }
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The removal is needed because a View that already has a parent cannot be added to
        // another one, so re-instantiating the page would otherwise fail.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
