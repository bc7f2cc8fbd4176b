package com.dallenia.star.family.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FamilyMemberViewHolder extends BaseViewHolder {
    /**
     * Protected no-arg constructor; the base holder receives a null item view.
     */
    protected FamilyMemberViewHolder() {
        super(null);
    }
}
