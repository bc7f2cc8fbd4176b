/*
 * Declares the data-binding base for a layout with a root view and four text views. It exposes a
 * CommonDialog view model and a CommonDialog.CommonDialogBuilder variable, whose setters
 * subclasses implement.
 */
package app.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.CommonDialog;

public abstract class ProfileLayoutBinding extends ViewDataBinding {

    public final TextView firstText;
    public final View rootView;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public CommonDialog viewModel;

    public CommonDialog.CommonDialogBuilder liveData;

    /**
     * The first three arguments go to ViewDataBinding; the views are stored exactly as passed, so
     * callers must supply them in this order.
     */
    public ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setLiveData( CommonDialog.CommonDialogBuilder  liveData);

    public abstract void setViewModel( CommonDialog viewModel);

}
