/*
 * Provides a collapsible list of feedback choices. Tapping the title or the view toggles a
 * RecyclerView of FeedBackItem rows, and tapping a row toggles its selection. The adapter keeps
 * the selected keys from getKey() in selectedItems, apart from the row views, so the selection
 * survives view recycling. getSelectedItems joins those keys with '_'. FeedbackListener hears
 * about expand changes and the selected count. initViews runs in the constructor and must come
 * before any getter, since those getters throw while their field is null.
 */
package com.dallenia.star.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.game.data.FeedBackItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import xiaofei.library.hermes.R;

public final class FeedbackView extends LinearLayout {

    /**
     * Both the title and the whole view route their clicks to toggleExpand.
     */
    public static final void onTitleClicked(FeedbackView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.toggleExpand();
    }

    public static final void onViewClicked(FeedbackView this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.toggleExpand();
    }

    public interface FeedbackListener {

        void onExpandChanged(boolean expanded);

        void onSelectionChanged(int count);
    }

    /**
     * itemView itself is the TextView, and feedId stays "" until bind runs.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public String feedId = "";

        public int position;

        public final String getFeedId() {
            return this.feedId;
        }

        public final void bind(FeedBackItem feedBackItem, int position) {
            Intrinsics.checkNotNullParameter(feedBackItem, "feedBackItem");
            this.textView.setText(feedBackItem.getResId());
            this.position = position;
            this.feedId = feedBackItem.getKey();
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.textView = (TextView) itemView;
        }
    }

    public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackView.ItemViewHolder> {

        public ArrayList<String> selectedItems = new ArrayList<>();

        public ArrayList<FeedBackItem> items;

        // toggles the item's selection and reports the selected count
        public final void onItemClicked(FeedbackView this$0, FeedbackView.ItemViewHolder $holder, FeedbackView.FeedbackAdapter this$1, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($holder, "$holder");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
                View itemView = $holder.itemView;
                boolean selected;
                // The new state is the opposite of the row view's current flag. A key is added
                // only if it is absent, so the list holds no duplicates. For example, tapping row
                // "a" twice first adds it (count 1), then removes it (count 0).
                if (!$holder.itemView.isSelected()) {
                    selected = true;
                } else {
                    selected = false;
                }

                itemView.setSelected(selected);
                if ($holder.itemView.isSelected()) {
                    if (!this$1.getSelected().contains($holder.getFeedId())) {
                        this$1.getSelected().add($holder.getFeedId());
                    }
                } else {
                    this$1.getSelected().remove($holder.getFeedId());
                }

                FeedbackView.FeedbackListener listener = this$0.getMListener();
                if (listener != null) {
                    listener.onSelectionChanged(this$1.getSelected().size());
                }

        }

        @Override
        public FeedbackView.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row is inflated against parent for its layout params but not attached, since
            // RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493258, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n                    .inflate(R.layout.layout_feedback_item, parent, false)");
            FeedbackView.ItemViewHolder holder = new FeedbackView.ItemViewHolder(view);
            View itemView = holder.itemView;
            FeedbackView this$0 = FeedbackView.this;
            FeedbackView.FeedbackAdapter this$1 = this;
            // The lambda captures the holder, so a click acts on whichever item the holder is
            // bound to at that moment, through its feedId.
            itemView.setOnClickListener(clicked -> onItemClicked(this$0, holder, this$1, clicked));
            return holder;
        }

        @Override
        public int getItemCount() {
            ArrayList<FeedBackItem> list = this.items;
            return list == null ? 0 : list.size();
        }

        /**
         * Replaces the rows and redraws them all. selectedItems is not cleared, so keys chosen
         * before stay selected.
         */
        public final void setItems(ArrayList<FeedBackItem> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.items = list;
            this.notifyDataSetChanged();
        }

        public final ArrayList<FeedBackItem> getItems() {
            return this.items;
        }

        public final ArrayList<String> getSelected() {
            return this.selectedItems;
        }

        @Override
        public void onBindViewHolder(FeedbackView.ItemViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ArrayList<FeedBackItem> list = this.items;
            if (list != null) {
                ArrayList<FeedBackItem> dataList = this.getItems();
                Intrinsics.checkNotNull(dataList);
                Object item = dataList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "mDataList!![position]");
                holder.bind((FeedBackItem) item, position);
                // Must come after bind, which sets feedId; the selected state is then restored by
                // key because row views are reused.
                holder.itemView.setSelected(this.getSelected().contains(holder.getFeedId()));
            }

        }
    }

    public FeedbackView.FeedbackAdapter adapter;

    public FeedbackView.FeedbackListener listener;

    public TextView titleView;

    public RecyclerView recyclerView;

    public final void initViews() {
        // The layout is inflated directly into this view, so tv_title and recycler can be found on
        // this below.
        View.inflate(this.getContext(), 2131493257, this);
        View view = this.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
        this.setTitleView((TextView) view);
        view = this.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recycler)");
        this.setRecyclerView((RecyclerView) view);
        this.setAdapter(new FeedbackView.FeedbackAdapter());
        this.getRecyclerView().setAdapter(this.getAdapter());
        FeedbackView self = this;
        this.getTitleView().setOnClickListener(clicked -> onTitleClicked(self, clicked));
        this.setOnClickListener(clicked -> onViewClicked(self, clicked));
    }

    /**
     * Returns "" when no items are set or nothing is selected. Keys come in click order: selecting
     * "b" and then "a" gives "b_a".
     */
    public final String getSelectedItems() {
        ArrayList<FeedBackItem> items = this.getAdapter().getItems();
        String result = "";
        if (items != null) {
            int i = 0;
            int endIndex = this.getAdapter().getSelected().size();
            if (endIndex > 0) {

                while(true) {
                    int next = i + 1;
                    Object selected = this.getAdapter().getSelected().get(i);
                    Intrinsics.checkNotNullExpressionValue(selected, "adapter.selectList[i]");
                    String item = (String) selected;
                    // The first key is added without a separator, and every later one is preceded
                    // by '_'.
                    result = i == 0 ? result + item : result + '_' + item;
                    if (next >= endIndex) {
                        break;
                    }

                    i = next;
                }
            }
        }

        return result;
    }

    public final void setList(ArrayList<FeedBackItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.getAdapter().setItems(list);
    }

    /**
     * Sets the expanded state directly without notifying the listener, unlike toggleExpand.
     */
    public final void setExpend(boolean expend) {
        this.getTitleView().setSelected(expend);
        if(expend) {
            this.getRecyclerView().setVisibility(LinearLayout.VISIBLE);
        } else {
            this.getRecyclerView().setVisibility(GONE);
        }

    }

    public final void setTitle(int resId) {
        this.getTitleView().setText(resId);
    }

    public final void setListener(FeedbackView.FeedbackListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final TextView getTitleView() {
        TextView titleView = this.titleView;
        if (titleView != null) {
            return titleView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("titleView");
            throw null;
        }
    }

    public final void setTitleView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleView = textView;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final void toggleExpand() {
        // The title's selected flag holds the expanded state; it is flipped first, and the new
        // value chooses the branch.
        this.getTitleView().setSelected(!this.getTitleView().isSelected());
        if (this.getTitleView().isSelected()) {
            this.getRecyclerView().setVisibility(VISIBLE);
            if (this.listener != null) {
                FeedbackView.FeedbackListener expandListener = this.getMListener();
                Intrinsics.checkNotNull(expandListener);
                expandListener.onExpandChanged(true);
            }
        } else {
            this.getRecyclerView().setVisibility(GONE);
            if (this.listener != null) {
                FeedbackView.FeedbackListener collapseListener = this.getMListener();
                Intrinsics.checkNotNull(collapseListener);
                collapseListener.onExpandChanged(false);
            }
        }

    }

    /**
     * Returns the same field that setListener writes. setMListener, unlike setListener, also
     * accepts null to clear it.
     */
    public final FeedbackView.FeedbackListener getMListener() {
        return this.listener;
    }

    public final void setMListener(FeedbackView.FeedbackListener listener) {
        this.listener = listener;
    }

    public final FeedbackView.FeedbackAdapter getAdapter() {
        FeedbackView.FeedbackAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final void setAdapter(FeedbackView.FeedbackAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so initViews also runs for views inflated from XML.
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initViews();
    }
}
