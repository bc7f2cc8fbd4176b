/*
 * A frame holding an icon and a horizontal RecyclerView of three ranking slots driven by
 * HotAdapter. Clicks on the icon and on any slot all go to the single listener set with
 * setListener. updateData hands the items of a top-list response to the adapter.
 */
package com.dallenia.chatroom.room.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.PageData;
import com.dallenia.chatroom.R;

public class RoomHotLayout extends FrameLayout {

    private RecyclerView hotRecyclerView;
    private HotAdapter hotAdapter;
    private View.OnClickListener itemListener;

    public RoomHotLayout(Context context) {
        super(context);
        initUI(context);
    }

    public RoomHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public RoomHotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context){
        FrameLayout.inflate(context, R.layout.hot_heads, this);

        // The listener is read at click time, so setListener may be called after construction, and
        // clicks before then are ignored.
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    itemListener.onClick(v);
                }
            }
        });
        hotRecyclerView = findViewById(R.id.room_hot_rv);
        hotAdapter = new HotAdapter();
        hotRecyclerView.setAdapter(hotAdapter);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The spacing comes from a dimension resource, so the gap between slots scales with screen
        // density.
        hotRecyclerView.addItemDecoration(new LinearItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.view_dimen_6)));
        hotAdapter.setListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    itemListener.onClick(v);
                }
            }
        });
    }

    public void setListener(View.OnClickListener listener) {
        itemListener = listener;
    }

    /**
     * Replaces the adapter data, and the response itself must not be null.
     */
    public void updateData(PageData.GetTopListRsp rsp){
        hotAdapter.setData(rsp.getItemsList());
    }

    public static class LinearItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public LinearItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only items after the first get a left offset, so gaps appear between slots but not
            // before the first one. With three slots that makes two gaps of space pixels each.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }
}
