/*
 * Holds the four views of an operation panel, located by a subclass: a LinearLayout, an icon, a
 * title and a TextView stored as editText. Each is kept in a final field after ViewDataBinding is
 * set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OperationPanelBaseBinding extends ViewDataBinding {
    public final TextView editText;
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public OperationPanelBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = linearLayout;
        this.iconView = imageView;
        this.titleText = textView;
        this.editText = textView2;
    }
}
