/*
 * A FrameLayout that inflates a rank layout holding two badges, a rank badge (tvRank) and a VIP
 * badge (tvVip), and fills them in from integer levels. setRank styles the rank badge with a
 * background from UserPrefs.getRankBackground and text from R.string.rank_format. setVipRank and
 * showVipRankOnly fill the VIP badge from R.string.vip_level. No state is kept apart from the view
 * tree, and each call looks its views up by id again.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

import app.user.UserPrefs;

public final class LevelTextView extends FrameLayout {
    public LevelTextView(Context context) {
        this(context, null);
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children to this view, so every findViewById below depends on that
        // layout containing tvRank and tvVip.
        inflate(context, R.layout.layout_rank, this);
    }

    public final TextView getText() {
        TextView textView = findViewById(R.id.tvRank);
        return textView;
    }

    public final void setRank(int i) {
        // Makes the rank badge visible again, which undoes the hiding done by showVipRankOnly.
        findViewById(R.id.tvRank).setVisibility(View.VISIBLE);
        findViewById(R.id.tvRank).setBackgroundResource(UserPrefs.getRankBackground(i));
        ((TextView) findViewById(R.id.tvRank)).setText(getContext().getString(R.string.rank_format, String.valueOf(i)));
    }

    public final void setVipRank(int i) {
        // Only 0 hides the badge, so any other value, negatives included, shows it.
        if (i == 0) {
            findViewById(R.id.tvVip).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.tvVip).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvVip)).setText(getContext().getString(R.string.vip_level, String.valueOf(i)));
    }

    public final void showVipRankOnly(int i) {
        findViewById(R.id.tvRank).setVisibility(View.GONE);
        findViewById(R.id.tvVip).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvVip)).setText(getContext().getString(R.string.vip_level, String.valueOf(i)));
        // At level 0 the badge is still shown, just restyled; non-zero levels keep whatever color
        // and background are already set, including this level-0 styling from an earlier call.
        if (i == 0) {
            ((TextView) findViewById(R.id.tvVip)).setTextColor(getContext().getColor(R.color.white));
            ((TextView) findViewById(R.id.tvVip)).setBackgroundResource(R.drawable.ic_vip_bg_g);
        }
    }


    public void _$_clearFindViewByIdCache() {
    }
}
