/*
 * Pages a flat list through ViewPager2: each outer item is one page showing up to getPageSize()
 * consecutive elements in an inner RecyclerView, with a PagerGridLayoutManager and a
 * BaseQuickAdapter. Subclasses supply the layouts, the grid sizes and the binding. Positions
 * passed to onBindData and to the click listener are absolute list indices, equal to page index
 * times page size plus the in-page position. One selection is tracked by absolute index, and
 * select() refreshes only the affected cells when their page is on screen.
 */
package com.dallenia.chatroomsignal.widgets.gridpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroomsignal.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class GridPagerAdapter<T> extends RecyclerView.Adapter<GridPagerAdapter.GridPagerViewHolder<T>> {

    public static final Companion Companion = new Companion();

    /**
     * Backing list for all pages; each page shows a slice of it.
     */
    private final ArrayList<T> list;
    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;

    private final ViewPager2 viewPager2;

    /**
     * Absolute index of the selected element, -1 while nothing has been selected.
     */
    private int currentSelectedPosition;

    public GridPagerAdapter(@NonNull ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        this.list = new ArrayList<>();
        this.currentSelectedPosition = -1;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @LayoutRes
    public abstract int getChildLayoutRes();

    /**
     * 绑定模型
     */
    public abstract void onBindData(@NonNull BaseViewHolder holder, T model, int position);

    public abstract void onSelectionChanged(BaseViewHolder holder, T model, boolean selected);

    /**
     * 子控件一行有几列
     */
    public abstract int getChildSpanCount();

    /**
     * 每页最多多少个子控件
     */
    public abstract int getPageSize();

    /**
     * 子控件间的水平方向间隔
     */
    public abstract int getChildHorizontalSpacing();

    /**
     * 子控件间的垂直方向间隔
     */
    public abstract int getChildVerticalSpacing();

    @NonNull
    @Override
    public GridPagerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the context of the first parent seen, and then
        // reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = layoutInflater.inflate(getLayoutRes(), parent, false);
        GridPagerViewHolder<T> parentHolder = new GridPagerViewHolder<>(itemView);
        RecyclerView divideGridRv = parentHolder.getDivideGridRv();
        divideGridRv.setLayoutManager(new PagerGridLayoutManager(getChildSpanCount(), getPageSize(), getChildHorizontalSpacing(), getChildVerticalSpacing()));
        parentHolder.setAdapter(new BaseQuickAdapter<T, BaseViewHolder>(getChildLayoutRes()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, T model, @NonNull List<?> payloads) {
                super.convert(holder, model, payloads);
                // This overload handles the partial update posted by notifyPageIndexChanged. Its
                // first payload is a Bundle carrying only the selection flag, so the cell's
                // selection look changes without a full rebind.
                Object payload = payloads.get(0);
                if (payload instanceof Bundle) {
                    boolean selection = ((Bundle) payload).getBoolean(KEY_SELECTION_STATE, false);
                    onSelectionChanged(holder, model, selection);
                }
            }

            @Override
            public void convert(@NonNull BaseViewHolder holder, @NonNull T t) {
                int index = holder.getBindingAdapterPosition();
                int adapterPosition = parentHolder.getBindingAdapterPosition();
                // Converts the in-page position to an absolute index: cell 3 on page 1 with a page
                // size of 8 is index 11.
                int realPosition = adapterPosition * getPageSize() + index;
                onBindData(holder, t, realPosition);
            }
        });
        divideGridRv.setAdapter(parentHolder.getAdapter());
        // Positions from the inner adapter are in-page, so they get the same page-offset
        // conversion before reaching the listener.
        parentHolder.getAdapter().setOnItemClickListener((clickedAdapter, view, position) -> {
            if (onItemClickListener != null) {
                RecyclerView recyclerView = parentHolder.getDivideGridRv();
                BaseQuickAdapter<T, BaseViewHolder> adapter = parentHolder.getAdapter();
                int adapterPosition = parentHolder.getBindingAdapterPosition();
                int realPosition = adapterPosition * getPageSize() + position;
                onItemClickListener.onItemClick(recyclerView, adapter, view, realPosition);
            }
        });
        return parentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridPagerViewHolder<T> holder, int position) {
        // The page's slice starts at page times page size and is clipped to the list end: with 17
        // items and a page size of 8, page 2 gets [16, 17), which is one element.
        int startPosition = holder.getBindingAdapterPosition() * getPageSize();
        int endPosition = startPosition + getPageSize() >= list.size() ? list.size() : startPosition + getPageSize();
        List<T> data = list.subList(startPosition, endPosition);
        holder.getAdapter().setList(data);
    }

    @Override
    public int getItemCount() {
        // Ceiling division gives the page count: 17 items at 8 per page make 2 full pages plus 1,
        // so 3. An empty list makes 0 pages.
        return list.size() / getPageSize() + (list.size() % getPageSize() == 0 ? 0 : 1);
    }

    public final ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /**
     * Null empties the list; either way every page is rebound.
     */
    public final void setList(@Nullable Collection<? extends T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it are not followed by any notify
     * call.
     */
    public final List<T> getData() {
        return this.list;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks for the RecyclerView holding the pages as the ViewPager2's first child; returns null
     * when that child is anything else.
     */
    private RecyclerView getViewPager2RecyclerView() {
        View childAt = viewPager2.getChildAt(0);
        return childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView divideGridRv, BaseQuickAdapter<?, BaseViewHolder> adapter, View view, int position);
    }

    private static final String KEY_SELECTION_STATE = "key_selection_state";

    /**
     * When the page's holder is attached, only cell index of its inner adapter is updated with a
     * selection payload. Otherwise the page item is marked changed, so it is fully rebound,
     * including onBindData, when next shown.
     */
    private void notifyPageIndexChanged(int indexPage, int index, boolean selected) {
        RecyclerView.ViewHolder viewHolder = getViewPager2RecyclerView() == null ? null :
            getViewPager2RecyclerView().findViewHolderForAdapterPosition(indexPage);
        GridPagerAdapter.GridPagerViewHolder<Object> gridViewHolder = (viewHolder instanceof GridPagerAdapter.GridPagerViewHolder)
            ? (GridPagerAdapter.GridPagerViewHolder<Object>) viewHolder : null;
        if (gridViewHolder == null) {
            notifyItemChanged(indexPage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_SELECTION_STATE, selected);
            gridViewHolder.getAdapter().notifyItemChanged(index, bundle);
        }
    }

    /**
     * Clears the old selection's cell before marking the new one; repeating the current position
     * does nothing. With a page size of 8, select(10) targets page 1, cell 2. The stored index
     * changes only when the target page exists, and a negative position gives page -1 and is
     * ignored.
     */
    public final void select(int position) {
        if (this.currentSelectedPosition != -1 && this.currentSelectedPosition != position) {
            int indexPage = getPageIndexByPosition(this.currentSelectedPosition);
            int index = this.currentSelectedPosition % getPageSize();
            if (indexPage != -1 && indexPage < getItemCount()) {
                this.notifyPageIndexChanged(indexPage, index, false);
            }
        }
        if (this.currentSelectedPosition != position) {
            int indexPage = getPageIndexByPosition(position);
            int index = position % getPageSize();
            if (indexPage != -1 && indexPage < getItemCount()) {
                this.notifyPageIndexChanged(indexPage, index, true);
                this.currentSelectedPosition = position;
            }
        }
    }

    /**
     * 当前选中项,没有选中时为null
     */
    public final T getSelectedItem() {
        // The range check also covers a stored index left beyond the list after setList shrinks
        // it.
        return this.currentSelectedPosition >= 0 && this.currentSelectedPosition < this.list.size()
            ? this.list.get(this.currentSelectedPosition) : null;
    }

    public final int getPageIndexByPosition(int position) {
        return position >= 0 ? position / getPageSize() : -1;
    }

    public final boolean isSelected(int position) {
        return this.currentSelectedPosition != -1 && this.currentSelectedPosition == position;
    }


    public static final class GridPagerViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Inner adapter for this page, set in onCreateViewHolder; getAdapter throws a Kotlin
         * UninitializedPropertyAccessException if it is read before that.
         */
        public BaseQuickAdapter<T, BaseViewHolder> adapter;

        private final RecyclerView divideGridRv;

        public GridPagerViewHolder(View itemView) {
            super(itemView);
            // The page layout from getLayoutRes() must contain a RecyclerView with this id.
            View findViewById = itemView.findViewById(R.id.divideGridPagerRv);
            this.divideGridRv = (RecyclerView) findViewById;
        }

        public final BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
            BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter = this.adapter;
            if (baseQuickAdapter != null) {
                return baseQuickAdapter;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        public final void setAdapter(BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter) {
            this.adapter = baseQuickAdapter;
        }

        public final RecyclerView getDivideGridRv() {
            return this.divideGridRv;
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
