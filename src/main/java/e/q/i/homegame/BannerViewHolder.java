/*
 * RecyclerView view holder built with a null item view whose click handler does nothing.
 */
package e.q.i.homegame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected BannerViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
