/*
 * Wraps exactly one RoomMessageBubbleMessageChildLinearLayout and sets that child's FrameLayout
 * margins according to whether a VIP bubble image is shown, then forwards the URL to the child's
 * own setVipBg. A URL set before inflation finishes is kept in vipUrl and applied from
 * onFinishInflate.
 */
package com.dallenia.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dallenia.chatroom.R;

public class RoomMessageBubbleMessageFrameLayout extends FrameLayout {
    public FrameLayout.LayoutParams childParams;
    public RoomMessageBubbleMessageChildLinearLayout childLayout;
    public String vipUrl;
    /**
     * Margins for the plain bubble: a fixed 50 pixels on the left and the view_dimen_6 size at top
     * and bottom.
     */
    public int defaultLeftMargin;
    public int defaultTopMargin;
    public int defaultBottomMargin;

    public RoomMessageBubbleMessageFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMessageBubbleMessageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMargins(attrs);
    }

    public final void initMargins(AttributeSet attrs) {
        defaultLeftMargin = 50;
        defaultTopMargin = defaultBottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_dimen_6);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // With no child both references stay null, so setVipBg only records the URL.
        if (getChildCount() == 0) {
            childLayout = null;
            childParams = null;
            return;
        }

        if (getChildCount() > 1) {
            throw new RuntimeException("不能超过1个");
        }

        if (!(getChildAt(0) instanceof RoomMessageBubbleMessageChildLinearLayout)) {
            throw new RuntimeException("子View必须是RoomMessageBubbleMessageChildLinearLayout");
        }

        childLayout = (RoomMessageBubbleMessageChildLinearLayout) getChildAt(0);
        childParams = (LayoutParams) childLayout.getLayoutParams();

        // Applies any URL that arrived before the child existed.
        setVipBg(vipUrl);
    }

    public void setVipBg(String bgUrl) {
        vipUrl = bgUrl;
        if (null != childLayout) {
            boolean needRequestLayout = false;

            if (TextUtils.isEmpty(bgUrl)) {
                // 使用默认
                if (childParams.leftMargin != defaultLeftMargin) {
                    childParams.leftMargin = defaultLeftMargin;
                    needRequestLayout = true;
                }

                if (childParams.topMargin != defaultTopMargin) {
                    childParams.topMargin = defaultTopMargin;
                    needRequestLayout = true;
                }

                if (childParams.bottomMargin != defaultBottomMargin) {
                    childParams.bottomMargin = defaultBottomMargin;
                    needRequestLayout = true;
                }

            } else {
                // With an image, the top and bottom margins shrink by the shared static insetTop
                // as it stands at this call, floored at zero: default 18 with insetTop 30 gives 0,
                // and with insetTop 10 gives 8.
                int topBottom = (int)(defaultTopMargin - RoomMessageBubbleMessageChildLinearLayout.insetTop);
                topBottom = Math.max(0, topBottom);

                if (childParams.leftMargin != 0) {
                    childParams.leftMargin = 0;
                    needRequestLayout = true;
                }

                if (childParams.topMargin != topBottom) {
                    childParams.topMargin = topBottom;
                    needRequestLayout = true;
                }

                if (childParams.bottomMargin != topBottom) {
                    childParams.bottomMargin = topBottom;
                    needRequestLayout = true;
                }
            }

            // The params object is edited in place, so a layout pass is requested only when a
            // margin actually changed.
            if (needRequestLayout) {
                childLayout.requestLayout();
            }

            // The child call runs after the margins are set, and it overwrites the static insets
            // for its own load.
            childLayout.setVipBg(bgUrl);
        }
    }

}
