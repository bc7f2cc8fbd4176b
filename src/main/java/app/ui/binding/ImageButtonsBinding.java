/*
 * Abstract binding for a dialog layout with two image views and two variables, a dialog builder as
 * listener and the dialog itself as model. inflate forwards to inflateWithOwner with the default
 * component, which inflates one fixed layout with no parent; ImageFrameBinding is a concrete
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

import app.dialog.ConfirmDialog;

public abstract class ImageButtonsBinding extends ViewDataBinding {

    public final ImageView mActionView;
    public final ImageView mIconView;
    public ConfirmDialog.Builder mListener;
    public ConfirmDialog mModel;

    public static ImageButtonsBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithOwner(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageButtonsBinding inflateWithOwner(LayoutInflater layoutInflater, Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached for
        // the caller to place.
        return (ImageButtonsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_du_game_guide, null, false, component);
    }

    public abstract void setListener(ConfirmDialog.Builder builder);

    public abstract void setModel(ConfirmDialog confirmDialog);

    public ImageButtonsBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, view, localFieldCount);
        this.mIconView = imageView;
        this.mActionView = imageView2;
    }
}
