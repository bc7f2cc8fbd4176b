/*
 * Shows a list of image URLs, loading each string into the iv_icon view of the row layout the
 * caller supplies, so that layout must contain iv_icon.
 */
package app.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.star.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AvatarUrlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        SimpleDraweeView draweeView = holder.getView(R.id.iv_icon);
        draweeView.setImageURI(item);

    }
}
