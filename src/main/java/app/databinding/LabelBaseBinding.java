package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes one label text view, while subclasses keep the root.
 */
public abstract class LabelBaseBinding extends ViewDataBinding {
    public final TextView labelText;

    public LabelBaseBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.labelText = textView;
    }
}
