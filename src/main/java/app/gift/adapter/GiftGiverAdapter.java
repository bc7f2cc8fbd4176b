/*
 * Lists WorkData rows in one of two modes, chosen by isIncomeMode. In income mode, the default, a
 * row shows the anchor's ID, name, avatar, people count and total profit, and a tap opens the
 * anchor work sheet through showWorkDialog, which needs setFragmentManager first. With the mode
 * off, a row shows the gift giver's ID, name, avatar and coins and hides the count column, and a
 * tap opens a friend dialog for the giver. setIncomeMode rebinds all rows, so the switch shows at
 * once.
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
import com.dallenia.star.ui.dialog.FriendUserDialog;

import app.chatroom.anchor.sheet.AnchorWorkDataSheet;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GiftGiverAdapter extends CommonMultiTypeAdapter {

    /**
     * Set to true by the constructor and read on every bind to pick the branch in convert.
     */
    private boolean isIncomeMode;

    private FragmentManager fragmentManager;

    public GiftGiverAdapter() {
        this.isIncomeMode = true;
    }

    private static void showFriendDialog(GiftGiverAdapter adapter, WorkData item, View view) {
        // The dialog is built with the adapter's context and loaded with the giver's ID, not the
        // anchor uid.
        FriendUserDialog dialog = new FriendUserDialog.Builder().setPositiveBtn("", it -> onFriendDialogPositive(it)).build(adapter.getContext());
        dialog.setUserId(item.getGiftGiverId());
        dialog.show();
    }

    /**
     * Empty body: pressing the friend dialog's positive button runs no adapter code.
     */
    private static void onFriendDialogPositive(View view){

    }

    public final void setIncomeMode(boolean isMode) {
        isIncomeMode = isMode;

        // A full refresh, so that rows already on screen are rebound in the new mode.
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(List data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");

        return 1;
    }

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        delegate.addItemType(1, 2131493180);
    }

    private static void showWorkDetail(GiftGiverAdapter adapter, WorkData item , View view) {
        adapter.showWorkDialog(item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        convert(holder, (WorkData) item);
    }

    public void convert(BaseViewHolder holder, WorkData item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // Both branches set the visibility of tv_data_day, since a recycled row may have been
        // bound in the other mode.
        if (!isIncomeMode) {
            ((TextView) holder.getView(R.id.tv_data_day)).setVisibility(View.GONE);
            holder.getView(R.id.view_space).setVisibility(View.VISIBLE);

            ((TextView)holder.getView(R.id.tv_data_gif)).setText(String.valueOf(item.getCoins()));
            ((TextView)holder.getView(R.id.tv_data_id)).setText("ID:" + item.getGiftGiverId());
            ((TextView)holder.getView(R.id.tv_name)).setText(item.getGiftGiverNickName());
            // Tapping opens the friend dialog for this row's giver.
            holder.getView(R.id.cl_anchor_info).setOnClickListener( v -> {
                GiftGiverAdapter.showFriendDialog(this, item, v);
            });
            ((SimpleDraweeView)holder.getView(R.id.iv_data_icon)).setImageURI(item.getGiftGiverAvatar());
        } else {
            TextView numText = (TextView)holder.getView(R.id.tv_data_day);
            numText.setVisibility(View.VISIBLE);
            numText.setText(String.valueOf(item.getPeopleCount()));
            ((TextView)holder.getView(R.id.tv_data_id)).setText("ID:" + item.getUid());
            ((TextView)holder.getView(R.id.tv_data_gif)).setText(String.valueOf(item.getTotalProfit()));
            ((TextView)holder.getView(R.id.tv_name)).setText(item.getNikeName());
            // In income mode the tap opens the work sheet for the anchor in this row.
            holder.getView(R.id.cl_anchor_info).setOnClickListener(v -> {
                showWorkDetail(this, item,v);
            });
            ((SimpleDraweeView)holder.getView(R.id.iv_data_icon)).setImageURI(item.getAvatar());
        }
    }

    public final void showWorkDialog(WorkData item) {
        FragmentManager fm = fragmentManager;
        // Without a fragment manager the tap does nothing.
        if (fm != null) {
            AnchorWorkDataSheet anchorWorkDataDialog = new AnchorWorkDataSheet();
            if (anchorWorkDataDialog.isAdded()) {
                anchorWorkDataDialog.dismissAllowingStateLoss();
            }

            // The anchor is set only when the item has an avatar, and this happens before show.
            if (item.getAvatar() != null) {
                anchorWorkDataDialog.setAnchor(new AnchorBean(item.getAvatar(), item.getNikeName(), item.getUid()));
            }

            anchorWorkDataDialog.setDefaultWorkTypes();
            anchorWorkDataDialog.show(fm, "AnchorWorkDataFragment");
        }

    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        this.fragmentManager = fragmentManager;
    }
}
