/*
 * Abstract ViewDataBinding base that only forwards component, root and observable field count to
 * the library constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object component, View root, int fieldCount) {
        super(component, root, fieldCount);
    }
}
