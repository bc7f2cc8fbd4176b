/*
 * Holds the close icon and its LinearLayout root for a close-button layout. Subclasses pass in
 * both views already located, along with the observed-field count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CloseLayoutBaseBinding extends ViewDataBinding {
    public final ImageView closeIcon;
    public final LinearLayout rootLayout;

    public CloseLayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.closeIcon = imageView;
        this.rootLayout = linearLayout;
    }
}
