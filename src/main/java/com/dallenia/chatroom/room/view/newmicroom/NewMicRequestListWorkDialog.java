/*
 * Shows a room's normal apply queue as a bottom dialog and lets the viewer act on each queued
 * user. show stores the uid, room id and row listener, and load then fetches the queue from the
 * RoomExtraViewModel into the list the adapter reads. Each agree or refuse goes through operate.
 * On success it calls load again so the rows follow the server, and on failure it shows the error
 * as a toast. Tapping a row hands its user to the listener and closes the dialog.
 */
package com.dallenia.chatroom.room.view.newmicroom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.User;

import app.chatroom.seat.RoomExtraViewModel;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The managers' side of the mic queue: the users waiting for a seat, each with agree (the user is
 * put on a free seat) and refuse (the user leaves the queue).
 */
public class NewMicRequestListWorkDialog extends AppCompatDialog {

    public interface OnClickToUserInfoListener {
        void clickToUserInfo(User.UserInfo userInfo);
    }

    private final LifecycleOwner lifecycleOwner;
    private final RoomExtraViewModel model = new RoomExtraViewModel();
    /**
     * This is the adapter's only data. load clears and refills it on each successful reply, and a
     * failed reply leaves the previous rows in place.
     */
    private final List<User.UserInfo> users = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private long uid;
    private long roomId;
    private OnClickToUserInfoListener listener;

    public NewMicRequestListWorkDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
        setContentView(R.layout.dialog_newmic_dialog_requestlistwork);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Rows use a bare ViewHolder, so each bind finds the views again and sets new listeners
        // over those left by a recycled row.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_newmic_dialog_requestlistwork, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                User.UserInfo user = users.get(position);
                View name = holder.itemView.findViewById(R.id.tv_name);
                // The name is set only when tv_name is a TextView.
                if (name instanceof TextView) {
                    ((TextView) name).setText(user.getNickname());
                }
                holder.itemView.findViewById(R.id.tv_agree).setOnClickListener(v -> operate(Constant.SeatAction.SA_APPLY, user));
                holder.itemView.findViewById(R.id.tv_refuse).setOnClickListener(v -> operate(Constant.SeatAction.SA_APPLY_CANCEL, user));
                // Without a listener, a row tap does nothing and the dialog stays open.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.clickToUserInfo(user);
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        RecyclerView list = findViewById(R.id.rcv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /**
     * The fields must be set before load, which reads uid and roomId. The inherited show() starts
     * no load.
     */
    public void show(long uid, long roomId, OnClickToUserInfoListener listener) {
        this.uid = uid;
        this.roomId = roomId;
        this.listener = listener;
        show();
        load();
    }

    private void load() {
        // Observed with lifecycleOwner, so results are not delivered after that owner is
        // destroyed. Only a successful result changes the list.
        model.getApplyQueue(uid, roomId, Constant.SeatApplyQueueType.SAQT_NORMAL).observe(lifecycleOwner, result -> {
            if (result.isSucceed()) {
                users.clear();
                users.addAll(result.getData().getUserInfosList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** A manager's SA_APPLY for a queued user seats them; SA_APPLY_CANCEL takes them out of the queue. */
    private void operate(Constant.SeatAction action, User.UserInfo user) {
        // The target is the queued user's uid. The rows never change locally, only through the
        // reload after a successful call.
        model.operateSeat(uid, roomId, action, Constant.SeatApplyQueueType.SAQT_NORMAL, user.getUid(), null).observe(lifecycleOwner, result -> {
            if (result.isSucceed()) {
                load();
            } else {
                ToastUtils.showText(result.getErrorMessage());
            }
        });
    }
}
