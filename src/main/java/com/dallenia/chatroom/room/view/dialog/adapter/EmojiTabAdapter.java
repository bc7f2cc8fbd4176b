/*
 * Draws each emoji tab icon, marks the chosen tab as selected, and records the chosen tab's
 * position for getLastChoose.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.InputDialog;

import app.util.ImageLoader;

public class EmojiTabAdapter extends BaseQuickAdapter<InputDialog.EmojiTabBean, BaseViewHolder> {
    /**
     * Updated only when a chosen row is bound, so it holds the last chosen row that was drawn, not
     * a stored selection.
     */
    private int lastChoose = 0;

    public EmojiTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getLastChoose() {
        return this.lastChoose;
    }

    @Override
    public void convert(BaseViewHolder helper, InputDialog.EmojiTabBean item) {
        SimpleDraweeView sdv = (SimpleDraweeView) helper.findView(R.id.sdv_emoji);
        // Type 1 shows a bundled drawable instead of loading the tab's URL.
        if (item.getType() == 1) {
            ImageLoader.loadResImage(getContext(), sdv, com.dallenia.chatroomsignal.R.drawable.e5);
        } else {
            sdv.setImageURI(item.getUrl());
        }
        if (item.getChoose()) {
            this.lastChoose = getItemPosition(item);
        }
        sdv.setSelected(item.getChoose());
    }
}
