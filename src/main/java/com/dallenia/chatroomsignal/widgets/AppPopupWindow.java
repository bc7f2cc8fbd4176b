/*
 * Reusable full-screen popup with a title, optional description, up to two buttons, an optional
 * appeal link, a finger icon and a custom content view over a blank backdrop. The constructor
 * inflates the layout once and keeps its views. Most setters only store values; each
 * showAtLocation call runs updateView to push them into the views before showing, so changes made
 * while shown appear at the next show. Tapping the backdrop when cancelling is allowed, or the
 * negative button by default, closes it through dismiss, which also notifies the caller's
 * OnInterceptDismiss. reset clears the stored content so the same instance can be shown again.
 */
package com.dallenia.chatroomsignal.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.dallenia.chatroomsignal.R;

public class AppPopupWindow {
    /**
     * Null when the constructor received a null context; the show and dismiss methods then return
     * without doing anything.
     */
    private InterceptPopupWindow mPopupWindow;
    private ConstraintLayout constraintLayout;
    private String title;
    /**
     * When non-null, shown in place of title.
     */
    private SpannableString spannableTitle;
    private String desc;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener onPositiveClick;
    private View.OnClickListener onNegativeClick;
    private View.OnClickListener onAppealClick;

    private Boolean isShowAppeal = false;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView btnPositive;
    private TextView btnNegative;
    private TextView tvAppeal;
    private View blank;
    private FrameLayout containerContent;
    private FrameLayout rlBottom;
    private View contentView;
    private View content;
    private ImageView ivFinger;
    /**
     * Set true by both show methods and back to false by the popup's dismiss listener.
     */
    private Boolean isShowing = false;
    private Boolean isDismissing = false;
    /**
     * Decides whether backdrop taps and the intercept hook close the popup; it is read at each
     * show and each intercepted dismissal.
     */
    private Boolean isAllowCancel = true;
    /**
     * Caller hook run after every dismiss() but not after dismissDirectly(); its return value is
     * ignored.
     */
    private InterceptPopupWindow.OnInterceptDismiss onInterceptDismiss;
    private Context context;

    public AppPopupWindow(Context context) {
        this.context = context;
        mPopupWindow = createPopup(context);
    }

    public Boolean isAllowCancel() {
        return isAllowCancel;
    }

    /**
     * Inflates the layout with no parent, binds the views and builds a MATCH_PARENT by
     * MATCH_PARENT popup so the blank view covers the screen as a backdrop. It also assigns
     * mPopupWindow itself. With a null context nothing is inflated and every view field stays
     * null.
     */
    @SuppressLint("InflateParams")
    private InterceptPopupWindow createPopup(Context context) {

        if (context == null) {
            return null;
        }

        @SuppressLint("InflateParams") View currentView = LayoutInflater.from(context).inflate(R.layout.layout_popup, null);
        tvTitle = currentView.findViewById(R.id.tvTitle);
        tvDesc = currentView.findViewById(R.id.tvContent);
        btnPositive = currentView.findViewById(R.id.btnPositive);
        btnNegative = currentView.findViewById(R.id.btnNegative);
        content = currentView.findViewById(R.id.layoutContent);
        containerContent = currentView.findViewById(R.id.containerContent);
        rlBottom = currentView.findViewById(R.id.rlBottom);
        tvAppeal = currentView.findViewById(R.id.tvAppeal);
        ivFinger = currentView.findViewById(R.id.iv_finger);
        constraintLayout = currentView.findViewById(R.id.constraintLayout);

        // Default negative action; updateView replaces it only when onNegativeClick is set, and
        // reset puts it back.
        btnNegative.setOnClickListener(v -> dismiss());
        blank = currentView.findViewById(R.id.viewBlank);
        blank.setOnClickListener(v -> dismiss());
        currentView.setFocusable(true);

        InterceptPopupWindow popupWindow = new InterceptPopupWindow(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        // Keeps isShowing in step whenever the popup reports it was dismissed.
        popupWindow.setOnDismissListener(() -> isShowing = false);
        // Returns true while showing, closing through dismiss() only when isAllowCancel is true,
        // and false when not showing.
        popupWindow.setOnInterceptDismiss(() -> {
            if (isShowing) {
                if (isAllowCancel) {
                    dismiss();
                }
                return true;
            } else {
                return false;
            }
        });

        mPopupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * Copies stored state into the views; both show methods call it right before showing.
     */
    private void updateView() {
        // The title view is never hidden; with both titles null it just shows no text.
        if (spannableTitle != null) {
            tvTitle.setText(spannableTitle);
        } else {
            tvTitle.setText(title);
        }

        // Only null hides a button, so an empty string still shows an empty button. A listener is
        // installed only when one was set; otherwise the button keeps its earlier listener, which
        // for the negative button is dismiss.
        if (positiveText == null) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(positiveText);
            if (onPositiveClick != null) {
                btnPositive.setOnClickListener(onPositiveClick);
            }
        }

        if (negativeText == null) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(negativeText);
            if (onNegativeClick != null) {
                btnNegative.setOnClickListener(onNegativeClick);
            }
        }

        // The appeal listener is attached only when the link is shown and a listener was given.
        if (isShowAppeal) {
            tvAppeal.setVisibility(View.VISIBLE);
            if (onAppealClick != null) {
                tvAppeal.setOnClickListener(onAppealClick);
            }
        } else {
            tvAppeal.setVisibility(View.GONE);
        }


        if (desc == null) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }

        // Checked on every show, so setAllowCancel(false) removes backdrop dismissal from the next
        // show onward, and true restores it.
        if (!isAllowCancel) {
            blank.setOnClickListener(null);
        } else {
            blank.setOnClickListener(v -> dismiss());
        }

        // A content view still in the container is kept. One attached elsewhere is not added, and
        // the container is hidden.
        if (contentView != null && (contentView.getParent() == containerContent || !contentView.isAttachedToWindow())) {
            containerContent.setVisibility(View.VISIBLE);
            // addView runs only when the view is not yet a child, so showing the same content view
            // again does not add it twice.
            if (contentView.getParent() != containerContent) {
                containerContent.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        } else {
            containerContent.setVisibility(View.GONE);
        }
    }

    /**
     * Closes through realDismiss, then notifies onInterceptDismiss; does nothing when no popup was
     * built.
     */
    public void dismiss() {
        if (mPopupWindow == null) {
            return;
        }

        mPopupWindow.realDismiss();
        if (onInterceptDismiss != null) {
            onInterceptDismiss.onDismiss();
        }
    }

    /**
     * Closes without notifying onInterceptDismiss.
     */
    public void dismissDirectly() {

        if (mPopupWindow != null) {
            mPopupWindow.realDismiss();
            isDismissing = false;
        }
    }

    public InterceptPopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Boolean isShowing() {
        return isShowing;
    }

    /**
     * Clears texts, both titles, the button listeners and the content view so the next show starts
     * blank, and gives the negative button back its dismiss listener. The appeal flag and
     * listener, allow-cancel, the intercept hook and description color or size are kept. It uses
     * the view fields directly, so it needs a popup built from a non-null context.
     */
    public void reset() {
        title = null;
        spannableTitle = null;
        desc = null;
        positiveText = null;
        negativeText = null;
        onPositiveClick = null;
        onNegativeClick = null;
        btnPositive.setOnClickListener(null);
        btnNegative.setOnClickListener(v -> dismiss());

        contentView = null;
        if (containerContent.getChildCount() > 0) {
            containerContent.removeAllViews();
        }
    }

    public void setAllowCancel(boolean allowCancel) {
        isAllowCancel = allowCancel;
    }

    /**
     * Only stored; it is attached to containerContent at the next show.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Unlike the text setters, applied to the view at once and not undone by reset.
     */
    public void setDescTextColor(@ColorRes int resColor) {
        tvDesc.setTextColor(ContextCompat.getColor(context, resColor));

    }

    public void setDescTextSize(@DimenRes int textSize) {
        // getDimension already returns pixels, so the size is set in PX; for example, a 14sp
        // resource at a scaled density of 2 gives 28, applied as 28px rather than scaled again.
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSize));
    }

    /**
     * Always sets the finger icon to the given visibility; the constraints change only when
     * isVisibleFinger is true and then stay in the layout for later shows.
     */
    public void setFingerVisible(int visible, boolean isVisibleFinger) {
        ivFinger.setVisibility(visible);
        if (isVisibleFinger) {
            // 手指图标约束到确认按钮起始边旁
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            // 6 and 7 are ConstraintSet.START and END: the space's start is tied to the positive
            // button's start, then the finger's end to the space's start.
            set.connect(R.id.space, 6, btnPositive.getId(), 6);
            set.connect(ivFinger.getId(), 7, R.id.space, 6);
            set.applyTo(constraintLayout);
        }
    }

    public void setIsShowAppeal(Boolean showAppeal) {
        isShowAppeal = showAppeal;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setOnAppealClick(View.OnClickListener onAppealClick) {
        this.onAppealClick = onAppealClick;
    }

    public void setOnInterceptDismiss(InterceptPopupWindow.OnInterceptDismiss interceptDismiss) {
        this.onInterceptDismiss = interceptDismiss;
    }

    public void setOnNegativeClick(View.OnClickListener onNegativeClick) {
        this.onNegativeClick = onNegativeClick;
    }

    public void setOnPositiveClick(View.OnClickListener onPositiveClick) {
        this.onPositiveClick = onPositiveClick;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setTitle(String title) {
        this.title = title;
        this.spannableTitle = null;
    }

    /**
     * Leaves the plain title untouched; the spannable one wins until setTitle(String) or reset
     * clears it.
     */
    public void setTitle(SpannableString title) {
        this.spannableTitle = title;
    }

    /**
     * Skips when the activity is null or finishing; otherwise it anchors to the activity's decor
     * view and fades in rlBottom.
     */
    public void showAtLocation(Activity activity, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        updateView();
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in);
        rlBottom.setAnimation(animation);
        isShowing = true;
        isDismissing = false;
    }

    /**
     * Has no activity check; it anchors to the given view and fades in the content layout instead
     * of rlBottom.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            return;
        }
        updateView();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in);
        content.setAnimation(animation);
        isShowing = true;
        isDismissing = false;
    }
}
