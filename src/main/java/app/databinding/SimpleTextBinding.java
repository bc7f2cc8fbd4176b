/*
 * Exposes a LinearLayout root and one TextView; with no variables bound, any text has to be set
 * directly through tvText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvText;

    public SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llRoot, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvText = tvText;
    }
}
