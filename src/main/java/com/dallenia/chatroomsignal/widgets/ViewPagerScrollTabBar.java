/*
 * Shows a horizontally scrolling row of tabs for a ViewPager, with one inflated view per adapter
 * page and a bar drawn under the current tab. setViewPager builds the tabs through initTab and
 * registers an inner page listener. That listener writes the page position and scroll offset into
 * mPosition and mPositionOffset, which onDraw reads to slide the bar between neighbouring tabs,
 * and it calls scrollToTab to keep the tab in view. Clicking a tab moves the pager, which in turn
 * drives the listener. setCustomTabView, and setTitleSize if used, must be called before
 * setViewPager, because tabs are only inflated there.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallenia.chatroomsignal.R;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的标签view
 */
public class ViewPagerScrollTabBar extends HorizontalScrollView implements View.OnClickListener {
    public interface OnPageChangeListener {
        void change(View view, View previousView);
    }

    private static final int MAX_RED_POINT_SHOW_COUNT = 99;
    private ViewPager mViewPager;
    private OnPageChangeListener pageChangeListener;
    private InternalViewPagerListener mPageListener;
    private int mTabLayoutId;
    private int mTabTextId;
    /**
     * Index of the page the bar is drawn under; onDraw skips drawing while it is outside the tab
     * list.
     */
    private int mPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next tab, used to interpolate the bar's edges.
     */
    private float mPositionOffset;
    private Paint mPaint;
    private int mTitleSize = 0;
    /**
     * Tab views in adapter order, so list index equals page index for clicks, selection and
     * drawing.
     */
    private List<View> mTabViewList = new ArrayList<View>();
    /**
     * Bar width in pixels; 0 makes onDraw fall back to a 26.67dp bar.
     */
    private int mTabStripWidth = 0;
    private int mTabStripHeight = DisplayUtils.dpToPx(2.0f);
    private RectF mRectF;
    private int mLineColor;
    /**
     * Gap in pixels between the bottom of the view and the bar.
     */
    private int mLineBottom = 0;
    /**
     * When set, this drawable is stretched over the bar's rectangle instead of painting a rounded
     * rectangle.
     */
    private Drawable mLineResource;
    private int mRadius;

    public ViewPagerScrollTabBar(Context context) {
        this(context, null);
    }

    public ViewPagerScrollTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerScrollTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mLineColor = Color.BLACK;
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the scroll view's width, so that MATCH_PARENT rows fill the
        // screen.
        setFillViewport(true);
        mRadius = getResources().getDimensionPixelSize(R.dimen.view_dimen_10);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, false);
    }

    public void setViewPager(ViewPager viewPager, boolean onlyOneTab) {
        // Detaches from the previous pager first; otherwise both pagers would keep moving this
        // bar.
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            initTab(onlyOneTab);
            mPageListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(mPageListener);
        }
    }

    private void initTab(boolean onlyOneTab) {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        if (adapter.getCount() == 0) {
            return;
        }
        if (mTabLayoutId == 0) {
            return;
        }
        // Rebuilds from scratch, so calling setViewPager again does not duplicate tabs.
        removeAllViews();
        mTabViewList.clear();
        LinearLayout mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With onlyOneTab the row and its tabs keep their natural width; otherwise each tab gets
        // an equal share of the screen.
        if (onlyOneTab) {
            mLinearLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mLinearLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(mLinearLayout);
        // The division is integer before the 0.5 is added, so a 1080px screen with 4 pages gives
        // 270 and with 7 pages gives 154.
        int itemWidth = (int) (DisplayUtils.getScreenWidth() / adapter.getCount() + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating against this view without attaching gives the tab's root its layout params
            // from the XML.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabLayoutId, this, false);
            if (!onlyOneTab) {
                tabView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            tabView.setOnClickListener(this);
            mLinearLayout.addView(tabView);
            mTabViewList.add(tabView);
            // The layout must contain a TextView with mTabTextId, or setText here fails.
            TextView textView = tabView.findViewById(mTabTextId);
            CharSequence charSequence = adapter.getPageTitle(i);
            textView.setText(charSequence);
            textView.setMaxLines(1);
            if (mTitleSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (i == mViewPager.getCurrentItem()) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
        // Reports the initial tab to the listener with no previous tab.
        if (adapter.getCount() > 0 && pageChangeListener != null) {
            pageChangeListener.change(mTabViewList.get(mViewPager.getCurrentItem()), null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the scroll so the current tab is visible when the view returns to a window.
        if (mViewPager != null) {
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPosition < 0) {
            return;
        }
        if (mTabViewList.isEmpty()) {
            return;
        }
        if (mPosition >= mTabViewList.size()) {
            return;
        }
        View currentTabView = mTabViewList.get(mPosition);
        int left = currentTabView.getLeft();
        int right = currentTabView.getRight();
        int lineLeft;
        // lineLeft is the inset on each side that centres the bar in the tab; a 270px tab with a
        // 60px bar gives (270-60)/2 = 105.
        if (mTabStripWidth > 0) {
            lineLeft = (right - left - mTabStripWidth) / 2;
        } else {
            lineLeft = (right - left - DisplayUtils.dpToPx(26.67f)) / 2;
        }
        // Mid-swipe, both edges move toward the next tab; tabs at 0..270 and 270..540 with offset
        // 0.5 give 135..405, so with the inset of 105 the bar spans 240..300.
        if (mPositionOffset > 0.f && (mPosition + 1) < mTabViewList.size()) {
            View nextTabView = mTabViewList.get(mPosition + 1);
            left = (int) (left + (nextTabView.getLeft() - left) * mPositionOffset);
            right = (int) (right + (nextTabView.getRight() - right) * mPositionOffset);
        }
        if (null == mLineResource) {
            mPaint.setColor(mLineColor);
        }
        if (null == mRectF) {
            // The rectangle is created once and reused on later draws; its top sits
            // mTabStripHeight above its bottom, and its bottom sits mLineBottom above the view's
            // bottom.
            mRectF = new RectF(left + lineLeft, getHeight() - mTabStripHeight - mLineBottom,
                    right - lineLeft, getHeight() - mLineBottom);
        } else {
            mRectF.set(left + lineLeft, getHeight() - mTabStripHeight - mLineBottom,
                    right - lineLeft, getHeight() - mLineBottom);
        }
        if (null == mLineResource) {
            canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
        } else {
            // Drawable bounds take an integer Rect, so the float edges are truncated.
            Rect rect = new Rect();
            rect.top = (int) mRectF.top;
            rect.bottom = (int) mRectF.bottom;
            rect.left = (int) mRectF.left;
            rect.right = (int) mRectF.right;
            mLineResource.setBounds(rect);
            mLineResource.draw(canvas);
        }
    }

    /**
     * Relays pager events into the tab bar's drawing, scrolling and selection state.
     */
    public class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        private InternalViewPagerListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mTabViewList.isEmpty()) {
                return;
            }
            if (position < 0) {
                return;
            }
            if (position >= mTabViewList.size()) {
                return;
            }
            onViewPagerPageChanged(position, positionOffset);
            // The scroll target advances in proportion to the swipe; offset 0.3 on a 270px tab
            // adds 81px.
            int newScrollX = (int) (positionOffset * mTabViewList.get(position).getWidth());
            scrollToTab(position, newScrollX);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so that onPageSelected can tell whether a swipe is still animating.
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Finds the tab that was selected before, so the listener receives both the new tab
            // and the old one.
            View lastTab = null;
            for (int i = 0; i < mTabViewList.size(); i++) {
                if (mTabViewList.get(i).isSelected() && position != i) {
                    lastTab = mTabViewList.get(i);
                }
                mTabViewList.get(i).setSelected(position == i);
            }
            if (pageChangeListener != null && position < mTabViewList.size()) {
                pageChangeListener.change(mTabViewList.get(position), lastTab);
            }

            // State 0 is the pager's idle state; while scrolling, onPageScrolled already moves the
            // bar, so the jump is only made when idle.
            if (mScrollState == 0) {
                onViewPagerPageChanged(position, 0.f);
                scrollToTab(position, 0);
            }
        }
    }

    /**
     * view pager滑动，回调该函数
     *
     * @param position       选中页
     * @param positionOffset
     */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        // Stores the state read by onDraw and requests a redraw.
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * 滑动到tab
     *
     * @param position       选中页
     * @param positionOffset
     */
    private void scrollToTab(int position, int positionOffset) {
        if (mTabViewList.isEmpty()) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (position >= mTabViewList.size()) {
            return;
        }
        View mSelectTab = mTabViewList.get(position);
        if (mSelectTab != null) {
            // positionOffset here is in pixels, not a fraction.
            int x = mSelectTab.getLeft() + positionOffset;
            // Apart from the resting first tab, the scroll stops 24dp short, so that part of the
            // previous tab stays visible at the left edge.
            if (position > 0 || positionOffset > 0) {
                x -= DisplayUtils.dpToPx(24.0f);
            }
            scrollTo(x, 0);
        }
    }

    /**
     * 刷新主标题
     */
    public void refreshTitle() {
        // Updates only the text of existing tabs, for example after the adapter's titles change;
        // the tabs are not rebuilt and new pages are not added.
        if (mTabViewList == null || mTabViewList.size() == 0) {
            return;
        }
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        if (mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        for (int i = 0; i < mTabViewList.size(); i++) {
            TextView mTextView = mTabViewList.get(i).findViewById(mTabTextId);
            mTextView.setText(mViewPager.getAdapter().getPageTitle(i));
        }
    }

    /**
     * 获取指定位置的标签view
     *
     * @param pos 指定位置
     */
    public View getTabView(int pos) {
        // Returns null instead of throwing for an index outside the built tabs.
        if (pos >= 0 && pos < mTabViewList.size()) {
            return mTabViewList.get(pos);
        }
        return null;
    }

    public void setTabStripHeight(int tabStripHeight) {
        mTabStripHeight = tabStripHeight;
        invalidate();
    }

    /**
     * Must be called before setViewPager; initTab returns without building anything while the
     * layout id is 0.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabLayoutId = layoutResId;
        mTabTextId = textViewId;
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
        // If a pager with pages is already attached, the listener is called at once with the
        // current tab and no previous tab.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0
                && listener != null) {
            listener.change(mTabViewList.get(mViewPager.getCurrentItem()), null);
        }
    }

    public void setTabStripWidth(int tabStripWidth) {
        mTabStripWidth = tabStripWidth;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity to find its page index.
        for (int i = 0; i < mTabViewList.size(); i++) {
            if (v == mTabViewList.get(i)) {
                mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Read on the next draw and ignored while a line drawable is set.
     */
    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public void setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
    }

    public Drawable getmLineResource() {
        return mLineResource;
    }

    /**
     * Takes effect on the next redraw; passing null returns to the painted rounded bar.
     */
    public void setmLineResource(Drawable mLineResource) {
        this.mLineResource = mLineResource;
    }

    public void setmLineBottom(int mLineBottom) {
        this.mLineBottom = mLineBottom;
    }
}
