/*
 * Click listener that DiamondRecordFragment sets on its record adapter; every row click is
 * accepted and then ignored.
 */
package com.dallenia.star.ui.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DiamondRecordItemClickListener implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Record items have no click action.
    }
}
