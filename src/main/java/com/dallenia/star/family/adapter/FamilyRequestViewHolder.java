package com.dallenia.star.family.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FamilyRequestViewHolder extends BaseViewHolder {
    /**
     * The base holder needs the item view it holds.
     */
    protected FamilyRequestViewHolder(View itemView) {
        super(itemView);
    }
}
