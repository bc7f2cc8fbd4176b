/*
 * Abstract data-binding base that holds one SimpleDraweeView passed in by a subclass constructor;
 * it declares no variables, inflation helpers or binding logic of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;

    public AvatarBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
    }
}
