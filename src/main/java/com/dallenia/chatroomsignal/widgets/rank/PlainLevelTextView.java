/*
 * A FrameLayout that inflates R.layout.layout_rank_1 and shows a single rank badge (tvRank). The
 * badge's background comes from UserPrefs.getRankBackground and its text from
 * R.string.rank_format. Apart from the inflated view tree it keeps no state.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

import app.user.UserPrefs;

public final class PlainLevelTextView extends FrameLayout {
    public PlainLevelTextView(Context context) {
        this(context, null);
    }

    public PlainLevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainLevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_rank_1, this);
    }

    public final TextView getText() {
        TextView textView = findViewById(R.id.tvRank);
        return textView;
    }

    /**
     * Unlike LevelTextView.setRank, this leaves visibility untouched, so the badge keeps whatever
     * visibility the layout or caller gave it.
     */
    public final void setRank(int i) {
        ((TextView) findViewById(R.id.tvRank)).setBackgroundResource(UserPrefs.getRankBackground(i));
        ((TextView) findViewById(R.id.tvRank)).setText(getContext().getString(R.string.rank_format, String.valueOf(i)));
    }


    public void _$_clearFindViewByIdCache() {
    }
}
