/*
 * Shows a list of plain strings, each as the only label of one row, using one fixed row type.
 */
package app.chatroom.gift.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

public final class SuggestWordAdapter extends CommonMultiTypeAdapter<String> {
    private static final int ITEM_TYPE = 1;

    @Override
    public void addItemTypes(BaseMultiTypeDelegate<String> delegate) {
        delegate.addItemType(ITEM_TYPE, R.layout.item_suggest_word);
    }

    @Override
    public int getItemType(List<? extends String> data, int position) {
        // Every position maps to the one registered type, so the data never changes the layout.
        return ITEM_TYPE;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_label, item);
    }
}
