/*
 * Connects a DiffUtil-backed ListAdapter to data-binding rows. onCreateViewHolder inflates the
 * binding for the layout the subclass returns for each view type and attaches click and long-click
 * handlers. onBindViewHolder fetches that binding back from the row view and hands it, with the
 * item and the holder, to the subclass's onBindItem. Listener fields are read at click time, and
 * the item is looked up by the holder's current adapter position, so listeners set after rows
 * exist still work.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：Binding数据绑定的Adapter
 *
 * @param <M> Item数据类型
 * @param <B> Item View绑定的Binding类型
 */
public abstract class BaseBindingAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> {
    /**
     * Only used to get the LayoutInflater for new rows.
     */
    public Context mContext;
    public OnItemClickListener<M> mOnItemClickListener;//item 点击监听
    public OnItemLongClickListener<M> mOnItemLongClickListener;//item 长按监听
    public OnItemBindingClickListener<M, B> mOnItemBindingClickListener;//item点击事件监听

    public BaseBindingAdapter(Context context, DiffUtil.ItemCallback<M> callback) {
        super(callback);
        this.mContext = context;
    }

    public abstract int getLayoutResId(int viewType);

    public abstract void onBindItem(B binding, M item, RecyclerView.ViewHolder holder);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Records the bind-time position. It stays -1 until the first bind.
        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).bindingPosition = position;
        }
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);

        // Unchecked cast: the binding was inflated in onCreateViewHolder from this adapter's
        // layout, so it is of type B as long as subclasses return layouts bound to B.
        onBindItem((B) binding, getItem(position), holder);
        if (binding != null) {
            // Applies the new values now rather than on the next frame, so the row is measured
            // with this item's data.
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), this.getLayoutResId(viewType), parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // The plain item listener takes precedence; the binding listener fires only when no item
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int pos = holder.getBindingAdapterPosition();
                // The position is -1 if the holder is detached.
                try {
                    // A -1 position makes getItem throw, which is caught, so a click on a row that
                    // is being removed does nothing.
                    mOnItemClickListener.onItemClick(this.getItem(pos), pos);
                } catch (IndexOutOfBoundsException e) {
                    //忽略可能存在的数组越界
                }

            } else if (mOnItemBindingClickListener != null) {
                int pos = holder.getBindingAdapterPosition();
                try {
                    mOnItemBindingClickListener.onItemBindingClick(this.getItem(pos), pos, binding);
                } catch (IndexOutOfBoundsException e) {
                    //忽略可能存在的数组越界
                }
            }
        });

        // Returns true only when a long-click listener exists; otherwise the event is left to the
        // view system.
        holder.itemView.setOnLongClickListener(view -> {
            if (mOnItemLongClickListener != null) {
                int pos = holder.getBindingAdapterPosition();
                try {
                    mOnItemLongClickListener.onItemLongClick(this.getItem(pos), pos);
                } catch (IndexOutOfBoundsException e) {
                    //忽略可能存在的数组越界
                }

            } else {
                return false;
            }
            return true;
        });
        return holder;
    }

    public void setOnItemBindingClickListener(OnItemBindingClickListener<M, B> listener) {
        this.mOnItemBindingClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<M> listener) {
        this.mOnItemLongClickListener = listener;

    }

    @Override
    public void submitList(List<M> list) {
        // Once the first submission commits, the same contents are submitted again as a fresh
        // ArrayList, so the adapter ends up holding its own copy, and a null list becomes an empty
        // one.
        super.submitList(list, () -> {
            super.submitList(list == null ? new ArrayList<>() : new ArrayList<>(list));
        });
    }

    public interface OnItemBindingClickListener<M, B> {
        /**
         * 点击的数据项和Binding对象进行回调
         *
         * @param item    数据项
         * @param index   数据下标
         * @param binding 触发该事件的Item的Binding对象
         */
        void onItemBindingClick(M item, int index, B binding);
    }

    public interface OnItemClickListener<M> {
        void onItemClick(M item, int index);
    }

    public interface OnItemLongClickListener<M> {
        void onItemLongClick(M item, int index);
    }

    public interface TripleBindingListener<V, M> {
        void onAction(V view, M item, int index);
    }

    /**
     * Holder that adds only the bind-time position.
     */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public int bindingPosition = -1;

        public BindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
