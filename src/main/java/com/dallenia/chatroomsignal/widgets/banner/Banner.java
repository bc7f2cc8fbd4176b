/*
 * Wraps a ViewPager in a FrameLayout and feeds it a list of arbitrary page data that a
 * HolderCreator turns into views. setPages replaces the data, rebuilds every page, returns to page
 * 0, resets the indicator count and swaps the placeholder background; until a HolderCreator is set
 * the pager shows no pages. Page change events go first to the indicator, then to an outer
 * listener. startTurning posts a task that advances one page every three seconds and reposts
 * itself, while stopTurning and detaching from the window cancel it.
 */
package com.dallenia.chatroomsignal.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pages made by a HolderCreator from a list, with an optional indicator, page
 * transformer and click listener; while turning it moves to the next page every few seconds.
 */
public class Banner extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    /**
     * Delay in ms between automatic page turns, and also before the first one.
     */
    private static final long TURNING_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private Indicator indicator;
    private ViewPager.OnPageChangeListener outerPageChangeListener;
    private OnPageClickListener onPageClickListener;
    private int placeholderImage;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none the task stops reposting itself, so turning does not resume on
            // its own when pages arrive later; startTurning must be called again.
            if (turning && pages.size() > 1) {
                // Wraps to the first page: with 3 pages, from index 2 it goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, TURNING_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (outerPageChangeListener != null) outerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
                if (outerPageChangeListener != null) outerPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
                if (outerPageChangeListener != null) outerPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        // Needed because getCount stays 0 until a creator exists.
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        // Takes the old indicator's view out so two indicators never show together.
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8dp above the bottom edge, converted to pixels by screen density.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator.getView(), lp);
        // setPages also resets the count, so the indicator can be set before or after the pages.
        indicator.initIndicatorCount(pages.size());
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** Pages scroll in the given time (ms) instead of ViewPager's own. */
    public Banner setPagerScrollDuration(int duration) {
        try {
            // Reflection on ViewPager's private scroller field; any failure lands in the catch
            // below.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(getContext());
            scroller.setScrollDuration(duration);
            field.set(viewPager, scroller);
        } catch (Exception ignored) {
            // the default scroll time stays
        }
        return this;
    }

    /** Shown behind the pages while there are none. */
    public Banner setPlaceholderImage(int resId) {
        placeholderImage = resId;
        // With pages already present the background is left alone until the list becomes empty.
        if (pages.isEmpty()) {
            setBackgroundResource(resId);
        }
        return this;
    }

    public void setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.outerPageChangeListener = listener;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public <T> Banner setPages(List<T> list) {
        pages.clear();
        if (list != null) {
            pages.addAll(list);
        }
        // The background is only touched when a placeholder is set, so with none a background from
        // the layout stays.
        if (pages.isEmpty() && placeholderImage != 0) {
            setBackgroundResource(placeholderImage);
        } else if (placeholderImage != 0) {
            setBackground(null);
        }
        // Together with POSITION_NONE in the adapter this rebuilds every page view from the new
        // list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        if (indicator != null) {
            indicator.initIndicatorCount(pages.size());
        }
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startTurning() {
        // Clears any pending turn first, so repeated calls do not queue several tasks and speed up
        // the turning.
        stopTurning();
        turning = true;
        postDelayed(turnTask, TURNING_INTERVAL);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task so it does not keep posting to a view that has left its window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // No creator means no pages, so instantiateItem is never reached with a null
            // holderCreator.
            return holderCreator == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = holderCreator.createView(container.getContext(), position, pages.get(position));
            view.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    // position is the one captured when the page view was made; views are rebuilt
                    // on every data change, so it stays in step with pages.
                    onPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed so notifyDataSetChanged destroys and recreates them all.
            return POSITION_NONE;
        }
    }
}
