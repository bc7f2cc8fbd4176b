package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that only forwards the component, root and local field count to ViewDataBinding.
 */
public abstract class BaseBinding3 extends ViewDataBinding {

    public BaseBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
