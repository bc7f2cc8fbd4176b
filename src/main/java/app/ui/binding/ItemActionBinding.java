/*
 * Abstract binding for a dialog layout with one image and two text views, plus a countdown dialog
 * as model and its builder as listener. inflate supplies the default component to
 * inflateWithOwner, which inflates one fixed layout with no parent and casts the result. Both
 * setters are abstract, so storing and applying the variables is left to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

import app.dialog.CountdownDialog;

public abstract class ItemActionBinding extends ViewDataBinding {

    public final ImageView mImageView;
    public CountdownDialog mModel;
    public CountdownDialog.Builder mModelListener;
    public final TextView mSubtitleView;
    public final TextView mTitleView;

    public static ItemActionBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithOwner(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemActionBinding inflateWithOwner(LayoutInflater layoutInflater, Object component) {
        return (ItemActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_pay_limit, null, false, component);
    }

    public abstract void setListener(CountdownDialog.Builder builder);

    public abstract void setModel(CountdownDialog countdownDialog);

    /**
     * The first TextView becomes the title and the second the subtitle.
     */
    public ItemActionBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.mImageView = imageView;
        this.mTitleView = textView;
        this.mSubtitleView = textView2;
    }
}
