/*
 * Abstract binding for the gender picker dialog layout. It keeps final references to two image
 * views and four text views, plus an item of type GenderPickDialog and an item callback of type
 * GenderPickDialog.Builder. The static inflate methods create it from R.layout.dialog_gender
 * without a parent. The two setters are left to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.GenderPickDialog;
import com.dallenia.star.R;

public abstract class ItemGridBinding extends ViewDataBinding {
    public GenderPickDialog mItem;

    public GenderPickDialog.Builder mItemCallback;

    public final ImageView arrowView;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView detailText;

    /**
     * The constructor's parameter order differs from the field declaration order. Callers pass
     * views by position, so the icon comes before the arrow.
     */
    public ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconView, ImageView arrowView, TextView titleText, TextView subtitleText,
                              TextView valueText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    public static ItemGridBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGridBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached (null parent, attach false), so the caller must add the returned
        // binding's root to a container or dialog itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gender, null, false, bindingComponent);
    }

    public abstract void setItemCallback(GenderPickDialog.Builder itemCallback);

    public abstract void setItem(GenderPickDialog item);
}
