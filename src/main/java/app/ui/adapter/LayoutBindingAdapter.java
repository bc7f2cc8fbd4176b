/*
 * Narrows BaseBindingAdapter to one layout for every row, so subclasses only implement onBindItem.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.DiffUtil;

/**
 * 功能描述：固定数据类型，固定布局资源ID的Binding数据绑定的Adapter
 *
 * @param <M> Item数据类型
 * @param <B> Item View绑定的Binding类型
 */
public abstract class LayoutBindingAdapter<M, B extends ViewDataBinding> extends BaseBindingAdapter<M, B> {
    private final int layoutResId;

    public LayoutBindingAdapter(Context context, int layoutResId, DiffUtil.ItemCallback<M> callback) {
        super(context, callback);
        this.layoutResId = layoutResId;
    }

    /**
     * viewType is ignored; every row inflates the layout given to the constructor.
     */
    @Override
    public int getLayoutResId(int viewType) {
        return this.layoutResId;
    }
}
