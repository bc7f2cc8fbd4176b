/*
 * Feeds a RecyclerView with receiver avatar URLs for floating gift sending. Callers replace or
 * empty the public url list through setUrls or clear, and both redraw every row. Each row inflates
 * item_floating_gift_to and passes its URL to FloatingGiftToViewHolder.
 */
package app.chatroom.gift.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomgift.R;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮送礼中展示接收者头像的 Adapter，最多展示 9 个
 */
public final class FloatingGiftToAdapter extends RecyclerView.Adapter<FloatingGiftToViewHolder> {

    public final List<String> urls = new ArrayList<>();

    public final void clear() {
        urls.clear();
        notifyDataSetChanged();
    }

    public final void setUrls(List<String> list) {
        urls.clear();
        if (!list.isEmpty()) {
            urls.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FloatingGiftToViewHolder floatingGiftToViewHolder, int i) {
        floatingGiftToViewHolder.bindAvatar(this.urls.get(i));
    }

    @Override
    public FloatingGiftToViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_floating_gift_to, viewGroup, false);
        return new FloatingGiftToViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at nine but keeps every URL in the list: with 12 URLs, only indexes 0
        // to 8 are bound.
        return RangesKt.coerceAtMost(this.urls.size(), 9);
    }
}
