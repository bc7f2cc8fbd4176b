/*
 * Holds the single TextView of a label layout, passed in by a subclass that has already located
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {
    public final TextView labelText;

    public LabelBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.labelText = textView;
    }
}
