/*
 * Base for multi-type list adapters built on BaseDelegateMultiAdapter. The constructor installs a
 * delegate whose getItemType forwards to the subclass's getItemType, then calls addItemTypes with
 * that delegate so the subclass can register a layout per type. Both run during construction,
 * before subclass fields are initialized.
 */
package app.chatroom.mic.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemAdapter<T> extends com.chad.library.adapter.base.BaseDelegateMultiAdapter<T, BaseViewHolder> {

    public BaseMultiItemAdapter() {
        super();
        setMultiTypeDelegate(new com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<T>() {
            @Override
            public int getItemType(List<? extends T> data, int position) {
                return BaseMultiItemAdapter.this.getItemType(data, position);
            }
        });
        com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<T> delegate = getMultiTypeDelegate();
        if (delegate != null) {
            addItemTypes(delegate);
        }
    }

    public abstract void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<T> delegate);

    public abstract int getItemType(List<? extends T> data, int position);
}
