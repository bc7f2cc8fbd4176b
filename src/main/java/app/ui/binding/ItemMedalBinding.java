/*
 * Abstract binding for a medal item layout that holds an image view and its container. A subclass
 * supplies both views to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemMedalBinding extends ViewDataBinding {

    public final SimpleDraweeView image;

    public final ConstraintLayout container;

    public ItemMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView image, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
    }
}
