/*
 * Abstract data-binding holder for a layout with one ImageView and one RecyclerView. Both are
 * fixed at construction.
 */
package app.ui.binding;

import android.view.View;

public abstract class ImageRecyclerBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView imageView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The image is the first view argument and the recycler the second.
     */
    public ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
