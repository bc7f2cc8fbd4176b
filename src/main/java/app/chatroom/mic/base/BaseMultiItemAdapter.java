package app.chatroom.mic.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemAdapter<T> extends e.g.a.a.a.a<T, BaseViewHolder> {

    public BaseMultiItemAdapter() {
        super(null, 1, null);
        b(new e.g.a.a.a.e.a<T>(null, 1, null) {
            @Override
            public int c(List<? extends T> data, int position) {
                return BaseMultiItemAdapter.this.getItemType(data, position);
            }
        });
        e.g.a.a.a.e.a<T> delegate = a();
        if (delegate != null) {
            // Runs during construction, before subclass field initializers, so implementations
            // must not rely on subclass fields.
            setMultiTypeDelegate(delegate);
        }
    }

    public abstract void setMultiTypeDelegate(e.g.a.a.a.e.a<T> delegate);

    public abstract int getItemType(List<? extends T> data, int position);
}
