/*
 * Base class for full-screen popups whose content slides in at the bottom. A subclass fills the
 * container in onInitCustomView, which createPopup calls while the base constructor runs. show
 * opens the window with a show animation. Tapping the blank area, or an intercepted dismiss while
 * the popup is cancelable, plays the hide animation and then really dismisses the window.
 * isShowing is set by show and cleared only by the window's dismiss listener.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dallenia.chatroomsignal.R;

public abstract class CustomPopupWindow {
    private FrameLayout container;
    private Context context;
    private Boolean isAllowCancel = true;
    private Boolean isShowing = false;
    private View blank;
    private InterceptPopupWindow mPopupWindow;

    public CustomPopupWindow(Context context) {
        this.context = context;
        // With a null context, createPopup returns null, and show, dismiss and dismissDirectly
        // then do nothing.
        mPopupWindow = this.createPopup(context);
    }

    public Boolean isShowing() {
        return isShowing;
    }

    private InterceptPopupWindow createPopup(Context context) {
        if (context == null) {
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_popup, null);
        container = (FrameLayout) view.findViewById(R.id.layoutOptionContainer);
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so the override must not depend on subclass fields.
        onInitCustomView(container);

        blank = view.findViewById(R.id.viewBlank);
        blank.setOnClickListener(v -> dismiss());

        view.setFocusable(true);

        InterceptPopupWindow popup = new InterceptPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setTouchable(true);

        // isShowing is cleared only once the window has actually closed, so it stays true while
        // the hide animation plays.
        popup.setOnDismissListener(() -> isShowing = false);
        // While showing, the callback returns true, which claims the event, and animates the popup
        // out only when isAllowCancel is set; when not showing it returns false.
        popup.setOnInterceptDismiss(() -> {
            if (isShowing) {
                if (isAllowCancel) {
                    dismiss();
                }

                return true;
            }

            return false;
        });
        mPopupWindow = popup;

        return popup;
    }

    public void show(View parent) {
        if (mPopupWindow == null) {
            return;
        }

        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Only the content container is animated; the blank area appears at once.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_popup_show);
        container.setAnimation(animation);
        isShowing = true;
    }

    public abstract void onInitCustomView(@NonNull FrameLayout container);

    public void dismiss() {
        if (mPopupWindow == null) {
            return;
        }

        // The window is closed only after the hide animation ends, and mPopupWindow is kept, so
        // the popup can be shown again.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_popup_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupWindow.realDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        container.startAnimation(animation);
    }

    /**
     * Closes the window without animation and drops the window, so later show and dismiss calls do
     * nothing.
     */
    public void dismissDirectly() {
        if (mPopupWindow != null) {
            mPopupWindow.realDismiss();
            mPopupWindow = null;
        }
    }

    public Context getContext() {
        return context;
    }
}
