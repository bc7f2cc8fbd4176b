/*
 * Shows one row of work statistics per anchor (days worked, mic time, game duration, gift coins)
 * and opens a detail sheet when the row's info area is tapped. The tap goes through onDetailClick
 * to showWorkDataDialog, which needs the fragment manager from setFragmentManager; without it,
 * taps do nothing.
 */
package app.gift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room2.bean.AnchorBean;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.star.mine.bean.WorkData;

import app.chatroom.anchor.sheet.AnchorWorkDataSheet;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnchorWorkAdapter extends CommonMultiTypeAdapter {

    private FragmentManager fragmentManager;

    private static void onDetailClick (AnchorWorkAdapter adapter, WorkData item, View view)  {
        adapter.showWorkDataDialog(item);
    }

    @Override
    public int getItemType(List data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");

        // There is a single row type, 1, which addItemTypes maps to one layout.
        return 1;
    }

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        delegate.addItemType(1, 2131493225);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items must be WorkData, or this cast fails.
        convert(holder, (WorkData) item);
    }

    public void convert(BaseViewHolder holder, WorkData item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // The listener captures this row's item, and rebinding a recycled view replaces it with
        // the new item.
        holder.getView(R.id.cl_anchor_info).setOnClickListener(v -> onDetailClick(this, item, v));
        ((TextView)holder.getView(R.id.tv_nickname)).setText(item.getNikeName());
        ((TextView)holder.getView(R.id.tv_data_id)).setText("ID:" + item.getUid());
        ((TextView)holder.getView(R.id.tv_data_day)).setText(String.valueOf(item.getWorkingDays()));
        ((TextView)holder.getView(R.id.tv_data_mic)).setText(item.getWheatTime());
        ((TextView)holder.getView(R.id.tv_data_game)).setText(item.getGameDuration());
        ((TextView)holder.getView(R.id.tv_data_gift)).setText(String.valueOf(item.getGiftCoins()));
        ((SimpleDraweeView)holder.getView(R.id.iv_data_icon)).setImageURI(item.getAvatar());
    }

    public final void showWorkDataDialog(WorkData item) {
        // Returns without showing anything while no fragment manager has been set.
        FragmentManager fm = fragmentManager;
        if (fm != null) {
            // A new sheet is built on every tap; the anchor is set only after show, from the row's
            // avatar, nickname and uid.
            AnchorWorkDataSheet anchorWorkDataDialog = new AnchorWorkDataSheet();
            if (anchorWorkDataDialog.isAdded()) {
                anchorWorkDataDialog.dismissAllowingStateLoss();
            }

            anchorWorkDataDialog.setDefaultWorkTypes();

            // The tag identifies the sheet in the fragment manager.
            anchorWorkDataDialog.show(fm, "AnchorWorkDataFragment");

            anchorWorkDataDialog.setAnchor(
                    new AnchorBean(item.getAvatar(), item.getNikeName(), item.getUid())
            );
        }
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        this.fragmentManager = fragmentManager;
    }
}
