/*
 * Makes a looping list: when data exists it reports Integer.MAX_VALUE items and maps each position
 * back onto the data with a modulo, both for items and for view types. Each row puts the bean's
 * name into the withdraw_text3 string.
 */
package app.withdraw.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.withdraw.bean.WithDrawData;

//提现轮播图
public class WithdrawAdapter extends BaseQuickAdapter<WithDrawData.WithDrawBean, BaseViewHolder> {
    public WithdrawAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WithDrawData.WithDrawBean withDrawBean) {
        TextView descriptionText = baseViewHolder.findView(R.id.tv_task_desc);
        bindDescription(descriptionText, withDrawBean.name);
    }

    @Override
    public WithDrawData.WithDrawBean getItem(int position) {
        // Example: with 3 items, position 7 maps to 7 % 3 = 1, the second item.
        return getData().get(position % getData().size());
    }

    public final void bindDescription(TextView view, String desc) {
        // A missing view or name leaves the row's text view as inflated.
        if (view == null || desc == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setText(view.getContext().getString(R.string.withdraw_text3, desc));
    }

    @Override
    public int getDefItemCount() {
        return getData().size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are counted in the loop length; the count is forced to at least 1 so the
        // modulo never divides by zero.
        int count = getHeaderLayoutCount() + getData().size();
        if (count <= 0) {
            count = 1;
        }
        int p = position % count;
        return super.getItemViewType(p);
    }
}
