/*
 * Base for full-screen dialogs that are set up by a builder object. The three-argument constructor
 * stores the builder, builds the content view from the subclass binding or else an inflated
 * layout, then applies gravity, animation and a screen-sized window. The hooks getRootLayout,
 * getViewDataBinding, initView and getDialogGravity all run from that constructor, before subclass
 * field initializers run, so they must not rely on fields set in declarations. doPositive records
 * a confirm, which onDismiss passes to the builder's DismissListener.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.R;

import app.context.ScreenUtils;

public abstract class BaseDialog<T extends BaseDialog.DialogBuilder> extends Dialog implements
        View.OnClickListener, DialogInterface.OnDismissListener {
    
    public interface DismissListener {
        void onDismissed(boolean isConfirm);
    }
    
    /**
     * Self-typed so each setter returns the subclass builder for chaining; the casts to T hold as
     * long as a subclass passes its own type.
     */
    public static class DialogBuilder<T extends DialogBuilder> {
        
        public DismissListener dismissListener;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;
        public DialogInterface.OnCancelListener mOnCancelListener;
        
        public String negativeText;
        public int negativeImgId;
        public String positiveText;
        public int positiveImgId;
        
        public T setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return (T) this;
        }
        
        public T setNegativeBtn(String text, int imgResId,
                View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeImgId = imgResId;
            this.negativeListener = listener;
            return (T) this;
        }
        
        public T setPositiveBtn(String text, int imgResId,
                View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveImgId = imgResId;
            this.positiveListener = listener;
            return (T) this;
        }
        
        /**
         * Leaves negativeImgId as it was, which is 0 unless set before.
         */
        public T setNegativeBtn(String text,
                View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return (T) this;
        }
        
        public T setPositiveBtn(String text,
                View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return (T) this;
        }
        
        public T setCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return (T) this;
        }
    }
    
    public T builder;
    
    /**
     * Set only by doPositive when a positive listener exists and never cleared, so it stays true
     * for any later dismissal of this dialog.
     */
    private boolean isConfirm;
    
    public BaseDialog(Context context, T builder) {
        this(context, builder, R.style.common_dialog);
    }
    
    public abstract int getRootLayout(Context context, T builder);
    
    public abstract ViewDataBinding getViewDataBinding();
    
    public abstract void initView(Context context, View view);
    
    public void doNegative(View view) {
        // Does nothing when the builder or its listener is missing.
        if (builder != null && builder.negativeListener != null) {
            builder.negativeListener.onClick(view);
        }
    }
    
    public void doPositive(View view) {
        if (builder != null && builder.positiveListener != null) {
            isConfirm = true;
            builder.positiveListener.onClick(view);
        }
    }
    
    public abstract int getDialogGravity();
    
    public int getDialogAnimations() {
        return R.style.common_dialog;
    }
    
    private void onViewCreated(Context context, int rootLayoutId) {
        View rootView = null;
        if (getViewDataBinding() != null) {
            rootView = getViewDataBinding().getRoot();
        } else {
            rootView = LayoutInflater.from(context).inflate(rootLayoutId, null);
        }
        
        // With no builder the dialog dismisses itself and skips the listeners and initView.
        if (rootView == null || builder == null) {
            dismiss();
            return;
        }
        // The content view is sized to the full screen, matching the window size set in
        // setDialogStyle.
        addContentView(rootView,
                new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        // The dialog listens to its own dismissal so onDismiss can forward the confirm flag.
        setOnDismissListener(this);
        if (builder.mOnCancelListener != null) {
            setOnCancelListener(builder.mOnCancelListener);
        }
        initView(context, rootView);
    }
    
    /**
     * The builder is stored before onViewCreated because the hooks and listener setup read it; the
     * style is applied after the content exists.
     */
    public BaseDialog(Context context, T builder, int themeResId) {
        super(context, themeResId);
        this.builder = builder;
        // getRootLayout is called even when a binding is used, though its id only matters for the
        // inflation fallback.
        onViewCreated(context, getRootLayout(context, builder));
        setDialogStyle(getDialogGravity(), getDialogAnimations());
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (builder != null && builder.dismissListener != null) {
            builder.dismissListener.onDismissed(isConfirm);
        }
    }
    
    public void setDialogStyle(int gravity, int animationResId) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setWindowAnimations(animationResId);
            final WindowManager.LayoutParams params =
                    window.getAttributes();
            // Width and height follow the screen regardless of gravity, so gravity places content
            // within a full-screen window.
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight();
            window.setAttributes(params);
        }
    }
}
