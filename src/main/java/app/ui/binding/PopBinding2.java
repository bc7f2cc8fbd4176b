/*
 * Abstract binding for a popup dialog layout. It holds a PopViewModel and a PopDialogState
 * variable, plus final references to the root and content layouts, a close button, a loading view
 * and three text views. It declares no setters or bind methods; the constructor only stores the
 * views passed by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.common.feature.state.PopDialogState;

import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.state.PopViewModel;

public abstract class PopBinding2 extends ViewDataBinding {
    public PopViewModel mViewModel;

    public PopDialogState mItemState;

    public final TextView confirmText;

    public final ConstraintLayout rootLayout;

    public final ImageView closeButton;

    public final TextView messageText;

    public final SpinKitView loadingView;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    /**
     * Views are taken by position, root layout first and confirm text last. A subclass must keep
     * this order.
     */
    public PopBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                          ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView closeButton,
                          SpinKitView loadingView, TextView titleText, TextView messageText, TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }
}
