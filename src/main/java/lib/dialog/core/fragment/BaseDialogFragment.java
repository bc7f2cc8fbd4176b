package lib.dialog.core.fragment;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import lib.dialog.core.listener.DialogClickListener;

/**
 * Dialog fragment whose window size, gravity, dim and animation are set by the subclass (usually
 * in onCreate) and applied when the dialog starts. It carries a request id for its listeners,
 * which are the parent fragment or else the host activity when they implement the listener type.
 */
public class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;

    private int requestId;
    /** Width and height in px, or a ViewGroup.LayoutParams constant; 0 leaves the window's own. */
    private int width;
    private int height;
    private float widthPercent;
    private int gravity = Gravity.CENTER;
    private float dimAmount = -1F;
    private int animationStyle;
    private Boolean canceledOnTouchOutside;
    private long antiShakeDuration;
    private long lastShowTime;
    /** Top padding of the window's content in px (with Gravity.TOP: its distance from the top). */
    private int paddingTop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Width in dp. */
    public void setWidth(float width) {
        this.width = dp(width);
    }

    /** Height in dp. */
    public void setHeight(float height) {
        this.height = dp(height);
    }

    /** Width as a share of the screen width, e.g. 0.87. */
    public void setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public void setMatchWidth() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setWrapWidth() {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setWrapHeight() {
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setBottomGravity() {
        this.gravity = Gravity.BOTTOM;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    /** A show() within this many ms of the last one is ignored. */
    public void setAntiShakeDuration(long antiShakeDuration) {
        this.antiShakeDuration = antiShakeDuration;
    }

    /** Shown even after the host's state was saved (the transaction may then be lost). */
    public void showAllowingStateLoss(FragmentManager manager) {
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /** Shown under the class's simple name as its tag. */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        long now = SystemClock.elapsedRealtime();
        if (lastShowTime != 0 && now - lastShowTime < antiShakeDuration) {
            return;
        }
        lastShowTime = now;
        super.show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        if (canceledOnTouchOutside != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (widthPercent > 0) {
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * widthPercent);
        } else if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        params.gravity = gravity;
        if (dimAmount >= 0) {
            params.dimAmount = dimAmount;
        }
        if (animationStyle != 0) {
            params.windowAnimations = animationStyle;
        }
        window.setAttributes(params);
        if (paddingTop != 0) {
            window.getDecorView().setPadding(0, paddingTop, 0, 0);
        }
    }

    /** The parent fragment, else the host activity, when it is a listener of the given type. */
    public <T> T getDialogListener(Class<T> type) {
        if (type.isInstance(getParentFragment())) {
            return type.cast(getParentFragment());
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        return null;
    }

    public DialogClickListener getDialogClickListener() {
        return getDialogListener(DialogClickListener.class);
    }
}
