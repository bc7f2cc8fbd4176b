// Stand-in for RVPIndicator (com.ruffian.library, a ViewPager tab indicator; not served by any Maven
// repository here): one TextView tab per title, tapping a tab turns the pager, turning the pager tells
// the listener. Only the members the app calls.
package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class RVPIndicator extends LinearLayout {
    public interface OnIndicatorSelected {
        void setOnIndicatorSelected(int index, String text);
    }

    private final List<String> titles = new ArrayList<>();
    private OnIndicatorSelected listener;

    public RVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitleList(List<String> titleList) {
        titles.clear();
        titles.addAll(titleList);
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setOnIndicatorSelected(OnIndicatorSelected onIndicatorSelected) {
        listener = onIndicatorSelected;
    }

    public void setViewPager(ViewPager pager, int position) {
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(index));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                select(index);
            }
        });
        pager.setCurrentItem(position);
        select(position);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null && index < titles.size()) {
            listener.setOnIndicatorSelected(index, titles.get(index));
        }
    }
}
