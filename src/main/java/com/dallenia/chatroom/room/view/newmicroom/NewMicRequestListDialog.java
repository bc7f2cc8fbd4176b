/*
 * Bottom-anchored dialog that shows a room's normal seat-apply queue and lets the current user
 * join or leave it. show(uid, roomId, listener) stores the ids and opens the dialog. The show
 * listener then starts the view model, fetches the queue and watches the user's on-seat status,
 * fetching again when that status changes. The join or cancel button calls operateSeat; a
 * successful result updates the binding, the shared RoomUserStatus apply index and the caller's
 * listener, then closes the dialog. The dismiss listener clears the view model, empties the
 * adapter and detaches every observer, so the next show starts from scratch.
 */
package com.dallenia.chatroom.room.view.newmicroom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatDialog;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.widgets.dialog.ConfirmCenterDialog;
import com.dallenia.stat.StatEntity;

import app.chatroom.seat.RoomExtraViewModel;
import app.databinding.BindDateRequestDialogBinding;
import app.databinding.UserInfoViewBinding;
import app.stat2.StatManager;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMicRequestListDialog extends AppCompatDialog {
    /**
     * The queue fetch in flight or last finished; loadingData detaches its observer before
     * replacing it, so an older fetch cannot overwrite a newer list.
     */
    private LiveData<DataResult<Seat.ApplyListRsp>> liveData;
    private BindDateRequestDialogBinding binding;
    private LifecycleOwner lifecycleOwner;
    private RoomExtraViewModel orderRoomModel = new RoomExtraViewModel();

    private long uid;
    private long roomId;

    private MAdapter mAdapter;

    private LiveData<DataResult<Seat.OperateRsp>> liveDataOperate;
    private ConfirmCenterDialog confirmCenterDialog;
    private OnRequestListener requestListener;

    /**
     * Skips null values and any emission while the dialog is hidden, and reloads only when the
     * status really differs from onSeat, so repeated identical values cause no extra fetch.
     */
    private Observer<Boolean> onSeatObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean == null) {
                return;
            }
            if (!isShowing()) {
                return;
            }
            if (aBoolean != onSeat) {
                onSeat = aBoolean;
                loadingData();
            }
        }
    };

    /**
     * Last on-seat status seen; seeded from RoomUserStatus in onShow before the observer is
     * registered, so a first delivery of that same value does not fetch twice.
     */
    private boolean onSeat = false;


    /**
     * Host callbacks: requestSuccess receives the queue index after a join, cancelSuccess fires
     * when the returned index is zero or less.
     */
    public interface OnRequestListener {
        void requestSuccess(long position);

        void cancelSuccess();

        void clickToUserInfo(User.UserInfo userInfo);
    }


    public NewMicRequestListDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;

        // Inflated with no parent; the window's size and position are set below instead of by
        // layout params from a container.
        binding = (BindDateRequestDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_newmic_requestlist, null, false);
        binding.setLifecycleOwner(this.lifecycleOwner);
        setContentView(binding.getRoot());

        setCancelable(true);
        Window window = getWindow();
        // Transparent decor with zero padding lets the layout's own background reach the screen
        // edges, while the 0.6 dim darkens the room behind.
        window.setDimAmount(0.6f);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // Fixed height from a dimension resource, full width, pinned to the bottom like a
            // sheet.
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_1079);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        binding.loadView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry simply reissues the queue fetch, which shows the loading state again.
                loadingData();
            }
        });
        mAdapter = new MAdapter();
        // Relays adapter callbacks to whatever listener the last show call supplied; a click on a
        // user's avatar also closes this dialog, but only when such a listener exists.
        mAdapter.setRequestListener(new OnRequestListener() {
            @Override
            public void requestSuccess(long position) {
                if (requestListener != null) {
                    requestListener.requestSuccess(position);
                }
            }

            @Override
            public void cancelSuccess() {
                if (requestListener != null) {
                    requestListener.cancelSuccess();
                }
            }

            @Override
            public void clickToUserInfo(User.UserInfo userInfo) {
                if (requestListener != null) {
                    requestListener.clickToUserInfo(userInfo);
                    dismiss();
                }
            }
        });
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //申请 取消申请
        observerOperate = new Observer<DataResult<Seat.OperateRsp>>() {
            @Override
            public void onChanged(DataResult<Seat.OperateRsp> rspDataResult) {
                if (rspDataResult.isSucceed()) {
                    binding.setPosition(rspDataResult.getData().getQueueIndex());
                    binding.setRequested(rspDataResult.getData().getQueueIndex() > 0);

                    if (requestListener != null) {
                        if (rspDataResult.getData().getQueueIndex() > 0 ) {
                            requestListener.requestSuccess(rspDataResult.getData().getQueueIndex());
                        } else {
                            requestListener.cancelSuccess();
                        }
                    }
                    // The index is also pushed to the shared RoomUserStatus so other room views
                    // see the same queue state.
                    RoomUserStatus.INSTANCE.updateRequestApplyIndex(rspDataResult.getData().getQueueIndex());
                    loadingData();
                    // Dismiss is posted rather than called so it runs after this callback returns;
                    // the dismiss listener then removes this same observer.
                    new Handler().post(() -> dismiss());
                } else {
                    // The button was disabled when the request was sent; on failure it is enabled
                    // again so the user can retry after the toast.
                    binding.requestText.setClickable(true);
                    ToastUtils.showText(rspDataResult.getErrorMessage());
                }
            }
        };


        // Handles queue results: a null or empty user list shows the empty view, otherwise the
        // rows are replaced; either way the queue index updates the button state and
        // RoomUserStatus.
        this.observer = new Observer<DataResult<Seat.ApplyListRsp>>() {
            @Override
            public void onChanged(DataResult<Seat.ApplyListRsp> applyListRspDataResult) {
                if (applyListRspDataResult.isSucceed()) {
                    if (applyListRspDataResult.getData().getUserInfosList() == null || applyListRspDataResult.getData().getUserInfosList().size() == 0) {
                        showEmpty();
                    } else {
                        showContent();
                        mAdapter.replaceAll(applyListRspDataResult.getData().getUserInfosList());
                    }
                    binding.setPosition(applyListRspDataResult.getData().getQueueIndex());
                    binding.setRequested(applyListRspDataResult.getData().getQueueIndex() > 0);
                    RoomUserStatus.INSTANCE.updateRequestApplyIndex(applyListRspDataResult.getData().getQueueIndex());
                } else {
                    // A failed fetch leaves the button disabled until a retry succeeds.
                    showError();
                }
            }
        };


        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        binding.requestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requested stays null until the first result arrives, so taps before then do
                // nothing.
                if (binding.isRequested() == null) {
                    return;
                }
                if (!binding.isRequested()) {
                    // 申请上麦
                    StatManager.instance.trackEvent("voiceroom_enterline", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId + ""));
                    // Disabled until the operate result arrives, preventing duplicate apply
                    // requests from fast taps.
                    binding.requestText.setClickable(false);
                    if (liveDataOperate != null) {
                        liveDataOperate.removeObserver(observerOperate);
                    }
                    liveDataOperate = orderRoomModel.operateSeat(uid, roomId, Constant.SeatAction.SA_APPLY, Constant.SeatApplyQueueType.SAQT_NORMAL, null, null);
                    liveDataOperate.observe(lifecycleOwner, observerOperate);
                } else {
                    // 取消申请
                    showConfirmCenterDialog(context.getString(R.string.cr_whether_cancel_apply), context.getString(R.string.cr_no), context.getString(R.string.cr_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatManager.instance.trackEvent("voiceroom_cancel", new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(), roomId + ""));
                            binding.requestText.setClickable(false);
                            liveDataOperate = orderRoomModel.operateSeat(uid, roomId, Constant.SeatAction.SA_APPLY_CANCEL, Constant.SeatApplyQueueType.SAQT_NORMAL, null, null);
                            liveDataOperate.observe(lifecycleOwner, observerOperate);
                            dismissConfirmCenterDialog();
                        }
                    });
                }
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // init runs on every show because the dismiss listener calls onCleared on the same
                // view model instance.
                orderRoomModel.init();
                loadingData();
                onSeat = RoomUserStatus.INSTANCE.isOnSeat();
                if (lifecycleOwner != null) {
                    RoomUserStatus.INSTANCE.getOnSeatLiveData().observe(lifecycleOwner, onSeatObserver);
                }
            }
        });


        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Undoes everything onShow and the click handlers set up; each observer is
                // detached from its LiveData and the reference cleared.
                orderRoomModel.onCleared();
                mAdapter.clean();
                if (liveData != null) {
                    liveData.removeObserver(observer);
                    liveData = null;
                }

                if (liveDataOperate != null) {
                    liveDataOperate.removeObserver(observerOperate);
                    liveDataOperate = null;
                }
                RoomUserStatus.INSTANCE.getOnSeatLiveData().removeObserver(onSeatObserver);
            }
        });
    }

    /**
     * Shows loading, drops the previous fetch's observer and starts a new getApplyQueue fetch for
     * the stored uid and roomId.
     */
    private void loadingData() {
        showLoading();
        if (liveData != null) {
            liveData.removeObserver(observer);
            liveData = null;
        }
        liveData = orderRoomModel.getApplyQueue(uid, roomId, Constant.SeatApplyQueueType.SAQT_NORMAL);
        liveData.observe(lifecycleOwner, observer);
    }

    /**
     * Assigned in the constructor; declared here because the click handlers and dismiss listener
     * refer to it by field.
     */
    private Observer<DataResult<Seat.OperateRsp>> observerOperate;


    private Observer<DataResult<Seat.ApplyListRsp>> observer;


    /**
     * Each display state also sets whether the join or cancel button can be tapped: content and
     * empty allow it, error and loading do not.
     */
    private void showContent() {
        binding.loadView.dismiss();
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.requestText.setClickable(true);
    }

    private void showEmpty() {
        binding.loadView.showEmpty(LayoutInflater.from(getContext()).inflate(R.layout.layout_binddate_dialog_request_empty, null));
        binding.recyclerView.setVisibility(View.GONE);
        binding.requestText.setClickable(true);
    }

    private void showError() {
        binding.loadView.showError();
        binding.recyclerView.setVisibility(View.GONE);
        binding.requestText.setClickable(false);
    }

    /**
     * The spinner replaces the list only when no rows are shown yet, so a refresh keeps the old
     * rows visible; the button is still locked until the result arrives.
     */
    private void showLoading() {
        if (mAdapter.getItemCount() == 0) {
            binding.loadView.showLoading();
            binding.recyclerView.setVisibility(View.GONE);
        }
        binding.requestText.setClickable(false);
    }

    /**
     * Rows for queued users; it owns its own list and fills it only through replaceAll and clean.
     */
    public static class MAdapter extends RecyclerView.Adapter<MAdapter.Viewholder> {
        private List<User.UserInfo> datas = new ArrayList<>();
        private OnRequestListener requestListener;

        private MAdapter() {
        }

        public void clean() {
            datas.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Copies entries into the adapter's own list; a null or empty argument just leaves it
         * cleared.
         */
        public void replaceAll(List<User.UserInfo> applyInfosList) {
            datas.clear();
            if (applyInfosList != null && applyInfosList.size() > 0) {
                datas.addAll(applyInfosList);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            User.UserInfo userInfo = datas.get(position);
            // The row's level is its zero-based position in the queue.
            holder.binding.setLevel(position);
            holder.binding.setUserInfo(userInfo);
            holder.binding.avatarView.setImageURI(userInfo.getAvatar());
            holder.binding.avatarView.setOnClickListener(v -> {
                if (requestListener != null) {
                    requestListener.clickToUserInfo(userInfo);
                }
            });
            // Any exception from the level or VIP views is swallowed, so the name below is still
            // bound.
            try {
                holder.binding.levelView.setRank(userInfo.getLevel().getLevel());
                holder.binding.levelView.setVipRank(userInfo.getVipLevel());
            } catch (Exception e) {
            }
            holder.binding.nameView.setNamePb(userInfo);
            // Forces bindings to apply now so recycled rows do not briefly show the previous user.
            holder.binding.executePendingBindings();
        }

        public void setRequestListener(OnRequestListener requestListener) {
            this.requestListener = requestListener;
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            UserInfoViewBinding bind = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_item_newmic_dialog_request, viewGroup, false);
            // The item binding gets a lifecycle owner only when the view's context is one;
            // otherwise LiveData in its layout is not observed.
            if (viewGroup.getContext() instanceof LifecycleOwner) {
                bind.setLifecycleOwner((LifecycleOwner) viewGroup.getContext());
            }
            return new Viewholder(bind);
        }

        public class Viewholder extends RecyclerView.ViewHolder {
            public UserInfoViewBinding binding;

            public Viewholder(@NonNull UserInfoViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Does nothing when no confirm dialog has been created yet.
     */
    public void dismissConfirmCenterDialog() {
        if (confirmCenterDialog != null) {
            confirmCenterDialog.dismiss();
        }
    }

    /**
     * Entry point for opening the dialog; the inherited show() would leave uid, roomId and the
     * listener at earlier values, which are 0 and null on first use.
     */
    public void show(long uid, long roomId, OnRequestListener requestListener) {
        this.uid = uid;
        this.roomId = roomId;
        this.requestListener = requestListener;
        super.show();
    }

    /**
     * One confirm dialog is created lazily and reused, so each call just refreshes its texts and
     * button listener.
     */
    public void showConfirmCenterDialog(String content, String contentcancel, String contentsure, View.OnClickListener listener) {
        if (confirmCenterDialog == null) {
            confirmCenterDialog = new ConfirmCenterDialog(getContext());
        }
        confirmCenterDialog.show(content, contentcancel, contentsure, listener);
    }

}
