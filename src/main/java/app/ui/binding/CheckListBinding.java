/*
 * Holds a select-all CheckBox, a header LinearLayout, a RecyclerView and a TextView for a
 * checkable list layout. It has no variables and no bind or inflate helper, so instances come only
 * from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckListBinding extends ViewDataBinding {

    public final CheckBox selectAll;
    public final LinearLayout headerLayout;
    public final RecyclerView itemList;
    public final TextView emptyText;

    public CheckListBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox,
        LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.selectAll = checkBox;
        this.headerLayout = linearLayout;
        this.itemList = recyclerView;
        this.emptyText = textView;
    }
}
