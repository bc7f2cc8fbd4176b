/*
 * Shows one seat request queue of a room as a list and hands each row's actions to a
 * RequestListCallback. The constructor picks the server queue type from the tab type, builds a
 * RecyclerView whose adapter reads the users list, and loads that list at once through refresh.
 * refresh asks RoomExtraViewModel for the queue and, on success, replaces users and redraws, while
 * clean and remove change users locally without asking the server. Row clicks pass the user, its
 * current position and the queue type to the callback, which can be set after construction; until
 * then clicks do nothing.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.User;

import app.chatroom.seat.RoomExtraViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One tab of the seat request window: the users of one queue (TYPE_APPLY the mic queue,
 * TYPE_TEST_VOICE the providers' voice-test queue), each with accept and refuse for the callback.
 */
public class ApplyListView extends FrameLayout {
    public static final int TYPE_APPLY = 1;
    public static final int TYPE_TEST_VOICE = 2;

    private final Constant.SeatApplyQueueType queueType;
    private final long roomId;
    private final long userId;
    private final RoomExtraViewModel model = new RoomExtraViewModel();
    private final List<User.UserInfo> users = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private SeatRequestListPopWindow.RequestListCallback callback;

    public ApplyListView(Context context, int type, long roomId, long userId) {
        super(context);
        // Only TYPE_APPLY (1) selects the normal queue; TYPE_TEST_VOICE and any other value select
        // the provider queue.
        this.queueType = type == TYPE_APPLY ? Constant.SeatApplyQueueType.SAQT_NORMAL : Constant.SeatApplyQueueType.SAQT_PROVIDER;
        this.roomId = roomId;
        this.userId = userId;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                // Three plain text cells in a fixed order: 0 nickname, 1 accept, 2 refuse.
                // onBindViewHolder finds them by that index, so a change of order here must be
                // made there too.
                for (int i = 0; i < 3; i++) {
                    row.addView(new TextView(parent.getContext()));
                }
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                User.UserInfo user = users.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(user.getNickname());
                ((TextView) row.getChildAt(1)).setText(R.string.yes);
                ((TextView) row.getChildAt(2)).setText(R.string.no);
                // Listeners are set again on every bind so a recycled row never keeps the previous
                // user.
                row.getChildAt(0).setOnClickListener(v -> {
                    if (callback != null) callback.showUserPop(user);
                });
                row.getChildAt(1).setOnClickListener(v -> {
                    // The position is read at click time, not bind time, so it still matches users
                    // after earlier removals; RecyclerView gives NO_POSITION (-1) while the row is
                    // leaving.
                    if (callback != null) callback.access(holder.getBindingAdapterPosition(), user, queueType);
                });
                row.getChildAt(2).setOnClickListener(v -> {
                    if (callback != null) callback.refuse(holder.getBindingAdapterPosition(), user, queueType);
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        list.setAdapter(adapter);
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refresh();
    }

    public void setCallback(SeatRequestListPopWindow.RequestListCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        model.getApplyQueue(userId, roomId, queueType).observeForever(result -> {
            // On failure the previous rows stay as they are.
            if (result.isSucceed()) {
                users.clear();
                users.addAll(result.getData().getUserInfosList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void clean() {
        users.clear();
        adapter.notifyDataSetChanged();
    }

    public void remove(long uid) {
        // Removes every entry with this uid, not only the first; with no match the list is
        // unchanged but still redrawn.
        for (Iterator<User.UserInfo> it = users.iterator(); it.hasNext(); ) {
            if (it.next().getUid() == uid) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
