/*
 * Loads a remote chat-bubble image with Glide and makes it this layout's background, as a
 * nine-patch whose single stretch row and column sit in the middle of the area left inside the
 * static insets. setNIMChatBg and setVipBg set the shared insets, tag the view with the URL and
 * start a load into a BubbleBackgroundTarget. When the bitmap arrives, the target checks that the
 * tag still matches, builds the background with buildNinePatchBytes, pads the content by default
 * padding plus insets and shifts the FrameLayout left margin. An empty URL restores the themed
 * default background, the padding and the remembered left margin.
 */
package com.dallenia.chatroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dallenia.chatroom.R;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 9.png：从气泡左上角是计算剪切点
 */
public class RoomMessageBubbleMessageChildLinearLayout extends LinearLayout {

    /**
     * Default background, read from the rmbmcl_default_bg attribute or lazily from the theme in
     * getDefaultBgDrawable; once set, this same drawable is reused for every reset to the default.
     */
    public Drawable bgDrawable;

    /** 内容区域距离气泡左/上/右/下 边距 */
    public static float insetTop = 50;
    /**
     * All four insets are static, so every instance shares them. setNIMChatBg and setVipBg
     * overwrite them before each load. Each BubbleBackgroundTarget keeps the values current when it
     * is created and puts them back when its bitmap arrives, before it and buildNinePatchBytes read them.
     */
    public static float insetBottom = 50;
    public static float insetLeft = 50;
    public static float insetRight = 50;

    public int defaultPaddingLeft;
    public int defaultPaddingRight;
    public int defaultPaddingVertical;

    /**
     * Records whether the default background is showing, so setVipBg can skip reapplying it for
     * repeated empty URLs; setNIMChatBg clears it but never sets it back to true.
     */
    public Boolean defaultBgApplied;

    /**
     * Left margin from before the first bubble image moved this view; it stays null until
     * onResourceReady first changes the margin, so restoreDefaultLeftMargin does nothing before
     * then.
     */
    private Integer defaultLeftMargin;

    public RoomMessageBubbleMessageChildLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMessageBubbleMessageChildLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @SuppressLint("ResourceType")
    public final void initAttributes(AttributeSet attrs) {
        // Built-in padding defaults; XML attributes below may override left and right, but
        // vertical padding always comes from this dimen.
        defaultPaddingLeft = defaultPaddingRight = getResources().getDimensionPixelOffset(R.dimen.view_dimen_30);
        defaultPaddingVertical = getResources().getDimensionPixelOffset(R.dimen.view_dimen_18);
        defaultBgApplied = true;

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoomMessageBubbleMessageChildLinearLayout);
            bgDrawable = ta.getDrawable(R.styleable.RoomMessageBubbleMessageChildLinearLayout_rmbmcl_default_bg);

            // 初始化默认padding
            float dp = ta.getDimension(R.styleable.RoomMessageBubbleMessageChildLinearLayout_default_padding_left, -1);
            // -1 is returned for an absent attribute, so only a present value of zero or more
            // replaces the dimen default.
            if (dp >= 0)
                defaultPaddingLeft = (int) dp;

            float dp2 = ta.getDimension(R.styleable.RoomMessageBubbleMessageChildLinearLayout_default_padding_right, -1);
            if (dp2 >= 0)
                defaultPaddingRight = (int) dp2;
            ta.recycle();
        }

        // The view starts on the default background and padding, the same state that setNIMChatBg
        // and setVipBg return to for an empty URL.
        setBackground(getDefaultBgDrawable());
        setPaddingIfChanged(defaultPaddingLeft, defaultPaddingVertical, defaultPaddingRight, defaultPaddingVertical);
    }

    private Drawable getDefaultBgDrawable() {
        // With no XML background the drawable comes from the theme attribute, and it is then
        // cached in bgDrawable.
        if (null == bgDrawable) {
            int[] attr = {R.attr.room_attrs_roomInfo_message_bg};
            TypedArray ta = getContext().obtainStyledAttributes(attr);
            bgDrawable = ta.getDrawable(0);
            ta.recycle();
        }
        return bgDrawable;
    }

    private void restoreDefaultLeftMargin() {
        // Acts only after a bubble image has saved the original margin and while the view sits in
        // a FrameLayout; setLayoutParams pushes the change into layout.
        if (defaultLeftMargin != null && getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = defaultLeftMargin;
            setLayoutParams(layoutParams);
        }
    }

    public static byte[] toNinePatchBytes(Bitmap bitmap) {
        return buildNinePatchBytes(bitmap);
    }

    /**
     * Skips a redundant setPadding call when rebinding leaves all four values unchanged.
     */
    public final void setPaddingIfChanged(int start, int top, int end, int bottom) {
        if (getPaddingStart() != start
                || getPaddingTop() != top
                || getPaddingEnd() != end
                || getPaddingBottom() != bottom) {
            setPadding(start, top, end, bottom);
        }
    }

    /**
     * Glide target for one bubble load; it holds the layout weakly so a pending request does not
     * keep the view alive, and it keeps the URL so it can tell whether the view has since been
     * given another one.
     */
    public static class BubbleBackgroundTarget extends CustomTarget<Bitmap> {
        public WeakReference<RoomMessageBubbleMessageChildLinearLayout> layoutRef;
        public String url;
        private final float loadInsetTop = insetTop, loadInsetBottom = insetBottom, loadInsetLeft = insetLeft, loadInsetRight = insetRight;

        public BubbleBackgroundTarget(RoomMessageBubbleMessageChildLinearLayout layout, String url) {
            layoutRef = new WeakReference<>(layout);
            this.url = url;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            insetTop = loadInsetTop;
            insetBottom = loadInsetBottom;
            insetLeft = loadInsetLeft;
            insetRight = loadInsetRight;
            // A zero bottom inset comes from loads started by setNIMChatBg, which zeros all
            // insets; those bitmaps are scaled to 75 percent with filtering, so a 200x80 image
            // becomes 150x60.
            if (insetBottom == 0) {
                Matrix m = new Matrix();
                m.setScale(0.75f, 0.75f);
                resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), m, true);
            }
            // The view's tag holds the most recently requested URL; if it differs, this result
            // belongs to an older request and is dropped.
            if (null != layoutRef && layoutRef.get() != null
                    && TextUtils.equals(url, String.valueOf(layoutRef.get().getTag(R.id.roommessagebubble)))) {
                // A nine-patch needs pixels beyond the insets for its stretch row and column; a
                // bitmap no larger than the insets in either direction is set as a plain
                // BitmapDrawable.
                if (resource.getWidth() > insetLeft + insetRight && resource.getHeight() > insetTop + insetBottom) {
                    layoutRef.get().setBackground(new NinePatchDrawable(layoutRef.get().getResources(), resource, toNinePatchBytes(resource), null, null));
                } else {
                    layoutRef.get().setBackground(new BitmapDrawable(layoutRef.get().getResources(), resource));
                }

                int defaultLeft = getDefaultPaddingLeft(layoutRef.get());
                int defaultRight = getDefaultPaddingRight(layoutRef.get());
                int defaultVertical = getDefaultPaddingVertical(layoutRef.get());

                // Content padding is the view's default padding plus each inset, which keeps the
                // content inside the image border; for example, default left 30 and insetLeft 30
                // give left padding 60.
                applyPadding(layoutRef.get(),
                        (int)(defaultLeft + insetLeft),
                        (int)(defaultVertical + insetTop),
                        (int)(defaultRight + insetRight),
                        (int)(defaultVertical + insetBottom));

                // In a FrameLayout the left margin also becomes default left padding plus left
                // inset; the first change saves the original margin so an empty URL can restore
                // it.
                if (layoutRef.get().getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRef.get().getLayoutParams();
                    if (layoutRef.get().defaultLeftMargin == null) {
                        layoutRef.get().defaultLeftMargin = layoutParams.leftMargin;
                    }
                    layoutParams.leftMargin = (int)(defaultLeft + insetLeft);
                    layoutRef.get().setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * Leaves the current background in place when Glide clears the request.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    /**
     * Shows a bubble image with all insets zero, which also selects the 75 percent downscale in
     * the target; an empty URL resets background, padding and margin every time, whatever
     * defaultBgApplied holds.
     */
    public void setNIMChatBg(final String bgUrl) {
        // Tagging first makes a pending load for any earlier URL fail the tag check in
        // onResourceReady.
        setTag(R.id.roommessagebubble, bgUrl);
        if (TextUtils.isEmpty(bgUrl)) {
            setBackground(getDefaultBgDrawable());
            setPaddingIfChanged(defaultPaddingLeft, defaultPaddingVertical, defaultPaddingRight, defaultPaddingVertical);
            restoreDefaultLeftMargin();
            return;
        }
        defaultBgApplied = false;

        insetTop = 0;
        insetBottom = 0;
        insetLeft = 0;
        insetRight = 0;

        Glide.with(getContext())
                .asBitmap()
                .load(bgUrl)
                .into(new BubbleBackgroundTarget(this, bgUrl));
    }

    /**
     * Works like setNIMChatBg but with a 10dp top and bottom inset, a 20dp right inset and the
     * default left padding as left inset; an empty URL resets to the default only when it is not
     * already applied.
     */
    public void setVipBg(final String bgUrl) {
        setTag(R.id.roommessagebubble, bgUrl);
        if (TextUtils.isEmpty(bgUrl)) {
            if (null == defaultBgApplied || !defaultBgApplied) {
                defaultBgApplied = true;
                setBackground(getDefaultBgDrawable());
                setPaddingIfChanged(defaultPaddingLeft, defaultPaddingVertical, defaultPaddingRight, defaultPaddingVertical);
                restoreDefaultLeftMargin();
            }
            return;
        }
        defaultBgApplied = false;

        // Density converts dp to pixels; at density 3, dp10 is 30 and dp20 is 60.
        float dp10 = 10 * getContext().getResources().getDisplayMetrics().density;
        float dp20 = 20 * getContext().getResources().getDisplayMetrics().density;

        // These must be set before the load starts, because the target copies the static insets
        // when it is created.
        insetTop = dp10;
        insetBottom = dp10;
        insetLeft = defaultPaddingLeft;
        insetRight = dp20;

        Glide.with(getContext())
                .asBitmap()
                .load(bgUrl)
                .into(new BubbleBackgroundTarget(this, bgUrl));
    }

    public static int getDefaultPaddingLeft(RoomMessageBubbleMessageChildLinearLayout layout) {
        return layout.defaultPaddingLeft;
    }

    public static int getDefaultPaddingRight(RoomMessageBubbleMessageChildLinearLayout layout) {
        return layout.defaultPaddingRight;
    }

    public static int getDefaultPaddingVertical(RoomMessageBubbleMessageChildLinearLayout layout) {
        return layout.defaultPaddingVertical;
    }

    public static void applyPadding(RoomMessageBubbleMessageChildLinearLayout layout, int start, int top, int end, int bottom) {
        layout.setPaddingIfChanged(start, top, end, bottom);
    }

    /**
     * Serializes a chunk in the layout NinePatchDrawable accepts: four count bytes, seven zero
     * ints, two x and two y div bounds, then nine colour ints, for 4 + 28 + 16 + 36 = 84 bytes.
     * For a 200x100 bitmap with insets left 30, right 40, top 10 and bottom 10, the x div is
     * 95..96 and the y div is 50..51.
     */
    public static byte[] buildNinePatchBytes(Bitmap bitmap) {
        ByteBuffer buffer;
        int[] xDivs = new int[2];
        int[] yDivs = new int[2];

        // The float span is cast to int before halving, so the division truncates; onResourceReady
        // calls this only when the span in both directions is positive, so the div is never
        // negative there.
        xDivs[0] = (int)(bitmap.getWidth() - insetLeft - insetRight)/2;
        xDivs[1] = xDivs[0] + 1;
        yDivs[0] = (int)(bitmap.getHeight() - insetTop - insetBottom)/2;
        yDivs[1] = yDivs[0] + 1;

        // 初始化一个长度为84的字节缓冲区，设置为本地字节序
        buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        // 写入字节 0x01
        buffer.put((byte) 0x01);
        // 写入字节 2，表示水平方向划分块的数量
        buffer.put((byte) 0x02);
        // 写入字节 2，表示垂直方向划分块的数量
        buffer.put((byte) 0x02);
        // 写入字节 9，表示图像总块数（9个块）
        buffer.put((byte) 0x09);

        for (int i = 0; i < 7; i++) {
            // 7个整数 0
            buffer.putInt(0);
        }

        // 写入水平方向的拉伸边界
        buffer.putInt((int) (xDivs[0] + insetLeft)); // 第一个水平拉伸点
        buffer.putInt((int) (xDivs[1] + insetLeft)); // 第二个水平拉伸点
        // 写入垂直方向的拉伸边界
        buffer.putInt((int) (yDivs[0] + insetTop)); // 第一个垂直拉伸点
        buffer.putInt((int) (yDivs[1] + insetTop)); // 第二个垂直拉伸点
        // 9个整数 1，每个块一个值
        for (int i = 0; i < 9; i++) {
            buffer.putInt(1);
        }
        // 返回一个字节数组，是构造的9-patch图像数据
        return buffer.array();
    }
}
