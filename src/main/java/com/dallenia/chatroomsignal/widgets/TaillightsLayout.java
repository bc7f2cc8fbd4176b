/*
 * Shows a user's level badge followed by a row of small taillight images in a wrapping flex
 * layout. Each setData method takes one user model, reads its level and VIP level into a new
 * LevelTextView and adds it. It then passes the model's taillight URL list to addTaillights, which
 * adds one 20dp image per URL. Views are only ever added, so each call appends another badge and
 * set of images after what is already shown.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrivo.model.pb.User;
import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.UserInfo;
import com.common.data.user.data.UserLevel;
import com.common.data.user.data.VipInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import app.context.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TaillightsLayout extends FlexboxLayout {
    public TaillightsLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public TaillightsLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final void addTaillights(List<String> list) {
        try {
            if (list != null) {
                // One LayoutParams instance is shared by every image: 20dp square with a 2dp start
                // margin, converted to pixels by DensityUtils.dp.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f));
                layoutParams.setMarginStart(DensityUtils.dp(2.0f));
                for (String imageUrl : list) {
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                    // The drawee view loads its image from this URL string.
                    simpleDraweeView.setImageURI(imageUrl);
                    simpleDraweeView.setLayoutParams(layoutParams);
                    addView(simpleDraweeView);
                    Thread.sleep(200);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public TaillightsLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces the style with 0, so
        // the two-argument constructor's mask of 4 gives (context, attributeSet, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setDataPb(User.UserInfo userInfo) {
        if (userInfo != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            LevelTextView levelTextView = new LevelTextView(context);
            levelTextView.setRank(userInfo.getLevel().getLevel());
            levelTextView.setVipRank(userInfo.getVipLevel());
            addView(levelTextView);
            addTaillights(userInfo.getTaillightsList());
        }
    }

    public final void setDataGame(GameUserInfo gameUserInfo) {
        if (gameUserInfo != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            LevelTextView levelTextView = new LevelTextView(context);
            UserLevel growth = gameUserInfo.getGrowth();
            // A missing growth object shows rank 0 instead of failing.
            levelTextView.setRank(growth == null ? 0 : growth.getLevel());
            levelTextView.setVipRank(gameUserInfo.getVipLevel());
            addView(levelTextView);
            addTaillights(gameUserInfo.getTaillights());
        }
    }

    public final void setDataJson(UserInfo userInfo) {
        if (userInfo != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            LevelTextView levelTextView = new LevelTextView(context);
            UserLevel growth = userInfo.getGrowth();
            levelTextView.setRank(growth == null ? 0 : growth.getLevel());
            VipInfo vipInfo = userInfo.getVipInfo();
            // A missing VipInfo likewise shows VIP rank 0.
            levelTextView.setVipRank(vipInfo == null ? 0 : vipInfo.getVipLevel());
            addView(levelTextView);
            addTaillights(userInfo.getTaillights());
        }
    }

    public void _$_clearFindViewByIdCache() {
    }

    public TaillightsLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // The flex modes are fixed once here; none of the setData methods change them.
        setFlexWrap(1);
        setJustifyContent(2);
        setAlignContent(2);
        setAlignItems(2);
    }

    // Rethrows any throwable without declaring it, e.g. InterruptedException from Thread.sleep
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
