/*
 * Lists anchors to choose from, with the first position always shown as the choose-all entry. All
 * binding happens in onBindViewHolder after the base class binds, so convert has nothing to do.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.room2.bean.AnchorBean;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnchorListAdapter extends BaseQuickAdapter<AnchorBean, BaseViewHolder> {

    public AnchorListAdapter() {
        super(R.layout.item_choose_anchor, null);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
       Intrinsics.checkNotNullParameter(holder, "holder");

        super.onBindViewHolder(holder, i);

        // Position 0 shows a fixed label and never reads its own item, so the data list needs a
        // leading entry for it.
        if(i == 0){
            ((TextView)(holder.getView(R.id.tv_anchor_name))).setText(getContext().getString(R.string.work_title_choose_anchor_all));
            ( (TextView)(holder.getView(R.id.tv_anchor_id))).setVisibility(View.GONE);
        }else{
            ((TextView)(holder.getView(R.id.tv_anchor_name))).setText(getItem(i).getNickname());
            View view = holder.getView(R.id.tv_anchor_id);
            // Visibility is set again because a recycled view may have been hidden while it was
            // bound at position 0.
            view.setVisibility(View.VISIBLE);
            ( (TextView)view).setText(getItem(i).getUid());
        }
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
