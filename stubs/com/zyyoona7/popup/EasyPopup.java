// Stand-in for zyyoona7's EasyPopup (com.zyyoona7:EasyPopup, not served here): a PopupWindow around a
// layout, built with create()...apply() and shown next to an anchor view; called members only.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private final PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private View content;
    private OnViewListener viewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        content = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        window.setAnimationStyle(style);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        viewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    public EasyPopup apply() {
        window.setContentView(content);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        if (viewListener != null) {
            viewListener.initViews(content, this);
        }
        return this;
    }

    /**
     * yGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; xGravity: 0 centre, 1 left
     * of, 2 right of, 3 align left, 4 align right; x and y are extra offsets in px.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int xOff = xGravity == 1 ? -w : xGravity == 2 ? anchor.getWidth() : xGravity == 4 ? anchor.getWidth() - w
                : xGravity == 3 ? 0 : (anchor.getWidth() - w) / 2;
        int yOff = yGravity == 1 ? -(anchor.getHeight() + h) : yGravity == 2 ? 0 : yGravity == 3 ? -anchor.getHeight()
                : yGravity == 4 ? -h : -(anchor.getHeight() + h) / 2;
        window.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
