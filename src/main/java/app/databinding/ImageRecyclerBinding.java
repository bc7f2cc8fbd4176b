/*
 * Holds one ImageView and one RecyclerView of a layout for callers that fill them directly; it has
 * no binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final RecyclerView recyclerView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass uses.
     */
    public ImageRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
    }

}
