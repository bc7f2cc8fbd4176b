// Stand-in for the Curtain guide library (com.qw.curtain.lib, soulqw/Curtain; not on Maven Central).
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewGetter {
    private ViewGetter() {
    }

    /** The item view at an adapter position, when it is laid out. */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
