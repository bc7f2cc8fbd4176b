/*
 * Compound view for a seat animation: an image plus a row of count text. Every constructor calls
 * init, so the child references are set before any getter or setter runs. setNumberText passes one
 * number to both count views.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.GiftNumTextView;

public class SeatAnimView extends LinearLayout {

    private SimpleDraweeView sdv;
    private GiftNumTextView gtv;
    private GiftNumTextView gtvPre;
    private LinearLayout llCount;

    public SeatAnimView(Context context) {
        super(context);
        init();
    }

    public SeatAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeatAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SeatAnimView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to root places the layout's children inside this LinearLayout, and the
        // returned view is this view.
        View seatAnimView = inflater.inflate(R.layout.layout_seatanim_view, this, true);

        sdv = seatAnimView.findViewById(R.id.sdv);
        gtv = seatAnimView.findViewById(R.id.gtv);
        gtvPre = seatAnimView.findViewById(R.id.gtv_pre);
        llCount = seatAnimView.findViewById(R.id.ll_count);
    }

    public GiftNumTextView getGtv() {
        return gtv;
    }

    public LinearLayout getLlCount() {
        return llCount;
    }

    public SimpleDraweeView getSdv() {
        return sdv;
    }

    public void setImageUrl(final String path) {
        // Guarded, so a layout without the image child is skipped instead of crashing.
        if (sdv != null) {
            sdv.setImageURI(path);
        }
    }

    /**
     * Not null-checked; it relies on init having found both count views.
     */
    public void setNumberText(int num) {
        gtv.setNumberText(num);
        gtvPre.setNumberTextColor(num);
    }

    /**
     * Shows or hides the whole count row, including both number views.
     */
    public void setTextVisibility(int visibility) {
        llCount.setVisibility(visibility);
    }
}
