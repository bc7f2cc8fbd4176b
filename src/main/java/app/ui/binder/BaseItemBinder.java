package app.ui.binder;

import android.view.View;

/**
 * Binds items of type T to views of type V inflated from one layout, and handles their clicks.
 */
public abstract class BaseItemBinder<V extends View, T> {

    private final int layoutId;

    public BaseItemBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract void bind(V view, T data);

    public void onItemClick(V view, T data) {
    }
}
