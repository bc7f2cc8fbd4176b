/*
 * Abstract binding base with no views or variables. It only forwards the component, root view and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityGamePropsBinding extends ViewDataBinding {

    public ActivityGamePropsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
