/*
 * Shows a bottom popup listing room users, either seat candidates to invite or online users, and
 * lets the viewer act on each row. showPopupWindow toggles the window: when opening, it stores the
 * queue type and position and calls fetchData, which registers this window as the SeatRepository
 * callback and asks for the list that matches the list type. Results come back through onSucceed
 * or onFailed, which switch to the main thread and then fill InviteListAdapter or show an empty
 * page or a network error page. In invite mode a row button sends an invitation over Rx and, on
 * success, marks that uid as invited so the row is redrawn as disabled; in other modes clicks go
 * to the UserListListener. Dismissing disposes pending Rx work and clears the repository callback.
 */
package com.dallenia.chatroom.room.view.popview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.PublicLoadLayout;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.stat.StatEntity;

import app.room.chat.callback.UserListCallback;
import app.room.chat.callback.UserListListener;
import app.chatroom.seat.SeatRepository;
import app.util.ToastUtils;
import app.util.CollectionUtils;
import app.util.ConnectivityUtils;
import app.util.Logger;
import app.context.AppContext;
import app.stat2.StatManager;
import app.user.info.UserManager;
import app.network.RxUtils;
import app.network.ApiObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InviteListPopWindow extends PopupWindow implements UserListCallback {
    private Context mContext;
    private ListView mInviteList;
    private LinearLayout mInviteLayout;
    private UserListListener mUserListOptionCallback;
    private PublicLoadLayout mContentView;
    /**
     * Created lazily by getRxDisposable and disposed and nulled on dismiss, so each showing of the
     * window gets its own container.
     */
    private CompositeDisposable rxDisposable;
    /**
     * Serves both list requests and the invitation call, and reports list results back to this
     * window through setCallback.
     */
    private SeatRepository mInviteListPresenter;
    private long mRoomId;
    private long mUid;
    private InviteListAdapter mAdapter;
    private UserListType mUserListType;

    /**
     * Set on every showPopupWindow call and passed through unchanged to initInvitation and
     * onUserOptionItemClick.
     */
    private long position;
    /**
     * Only the candidate request in invite mode reads it; it stays at the normal queue until
     * showPopupWindow supplies another value.
     */
    private Constant.SeatApplyQueueType queueType = Constant.SeatApplyQueueType.SAQT_NORMAL;

    /**
     * The list type is fixed at construction and decides the title, which request fetchData makes,
     * the button label and what a button click does.
     */
    public InviteListPopWindow(long roomId, long uid, UserListType type) {
        mUserListType = type;
        mContext = AppContext.getContext();
        mContentView = PublicLoadLayout.createPage(mContext, R.layout.invite_list_pop_window, true);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window height is the sum of two dimension resources, not the height of its content.
        setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_1200)
                + mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_160));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // initUI must run before any showPopupWindow call, because fetchData relies on the adapter
        // and repository that it creates.
        initUI(roomId, uid);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is nulled after dispose because a disposed CompositeDisposable
                // immediately disposes anything added later, so the next invitation would be
                // cancelled unless getRxDisposable builds a new one.
                if (rxDisposable != null) {
                    try {
                        rxDisposable.dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rxDisposable = null;
                }
                if (mInviteListPresenter != null) {
                    // Undoes the setCallback made in fetchData.
                    mInviteListPresenter.clearCallback();
                }
            }
        });
    }

    /**
     * Called on open and from the retry actions, so it first clears any error or empty state left
     * from an earlier attempt.
     */
    private void fetchData(final long roomId, final long uid) {
        mContentView.dataErrorGone();
        mContentView.networkError(false, null);
        // When offline, no request is made: the list is emptied and the retry action calls this
        // method again with the same ids.
        if (!ConnectivityUtils.isNetworkConnected()) {
            mAdapter.setData(new ArrayList<>());
            mContentView.networkError(true, () -> fetchData(roomId, uid));
            return;
        }
        // The callback is registered before the request so that onSucceed or onFailed can receive
        // its result.
        mInviteListPresenter.setCallback(this);
        if (mUserListType == UserListType.INVITE) {
            mInviteListPresenter.getSeatCandidateList(roomId, uid, queueType);
        } else {
            mInviteListPresenter.getOnlineList(roomId, uid);
        }
    }

    /**
     * Returns the current container, creating it if onDismiss has nulled it or it was never made.
     */
    private CompositeDisposable getRxDisposable() {
        if (rxDisposable == null) {
            rxDisposable = new CompositeDisposable();
        }

        return rxDisposable;
    }

    /**
     * Stores the ids used by later fetches and invitations, then wires the title, the adapter and
     * the row click handling.
     */
    private void initUI(long roomId, long uid) {
        mRoomId = roomId;
        mUid = uid;

        TextView title = mContentView.findViewById(R.id.title_tv);
        title.setText(mUserListType == UserListType.INVITE ? R.string.invite_list : R.string.online_user_list);

        mInviteList = mContentView.findViewById(R.id.invite_list);
        mInviteListPresenter = new SeatRepository();
        mInviteLayout = mContentView.findViewById(R.id.invite_pop_layout);
        // The constructor is the only caller, so this block runs once per window and the listener
        // reads the mode from the field.
        if (mAdapter == null) {
            mAdapter = new InviteListAdapter(mContext, mUserListType);
            mAdapter.setUserItemClickListener(new InviteListAdapter.UserItemClickListener() {
                @Override
                public void onOptionClick(final User.UserInfo userInfo) {
                    if (mUserListType == UserListType.INVITE) {
                        // In invite mode a click first records a stat event whose last value is
                        // the invited uid as a string.
                        StatManager.trackEvent("voiceroom_invite",
                                new StatEntity(RoomUserStatus.INSTANCE.getUserRoleForStat(),
                                        "1",
                                        "",
                                        "un-anchor",
                                        "" + userInfo.getUid()));

                        // The request's disposable goes into the shared container, so dismissing
                        // the window cancels a call that has not yet finished.
                        RxUtils.subscribeMain(
                                mInviteListPresenter.initInvitation(mRoomId, mUid, userInfo.getUid(), position),
                                new ApiObserver<Seat.InitInvitationRsp>(getRxDisposable()) {
                                    @Override
                                    public void onSuccess(Seat.InitInvitationRsp initInvitationRsp) {
                                        if (mAdapter != null) {
                                            // Only a successful reply marks the uid; failures
                                            // leave the row clickable so the user can retry.
                                            mAdapter.finishInivteSomeBody(userInfo.getUid());
                                        }
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        ToastUtils.showText(msg);
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        ToastUtils.showLongToast(R.string.cr_network_exception);
                                    }

                                    @Override
                                    public String getSpecialErrorMsg(int code) {
                                        // Only code 1003 gets the cannot-invite text; every other
                                        // code returns null.
                                        if (code == 1003) {
                                            return mContext.getString(R.string.cr_cannot_invite);
                                        }

                                        return null;
                                    }

                                    @Override
                                    public int getRetCode(Seat.InitInvitationRsp initInvitationRsp) {
                                        return initInvitationRsp.getRetCode();
                                    }
                                });
                    } else {
                        // Outside invite mode the button does no network work itself and just
                        // forwards the user and the stored position to the listener.
                        if (mUserListOptionCallback != null) {
                            mUserListOptionCallback.onUserOptionItemClick(mUserListType, userInfo, position);
                        }
                    }
                }

                @Override
                public void onAvatarClick(User.UserInfo userInfo) {
                    if (mUserListOptionCallback != null) {
                        mUserListOptionCallback.onUserAvatarClick(mUserListType, userInfo);
                    }
                    // The window closes after an avatar click even when no listener is set.
                    dismiss();
                }
            });

            mInviteList.setAdapter(mAdapter);
        }

        // Tapping the root layout closes the window.
        mInviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public UserListType getUserListType() {
        return mUserListType;
    }

    @Override
    public void onFailed(final Exception e) {
        // Results may arrive off the main thread, so all view changes are posted to the main
        // thread.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Logger.logDefault(e.getMessage());
                mAdapter.setData(new ArrayList<>());
                // The retry reuses the room and user ids stored by initUI.
                mContentView.networkError(true, () -> fetchData(mRoomId, mUid));
            }
        });
    }

    @Override
    public void onSucceed(final List<User.UserInfo> userInfos) {

        // Posted to the main thread for the same reason as onFailed; the Rx chain inside has no
        // scheduler, so it runs synchronously in this runnable.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                // A null or empty result shows the empty page with its drawable and clears the
                // rows.
                if (CollectionUtils.isEmpty(userInfos)) {
                    mContentView.dataError(true, AppContext.getContext().getResources().getString(R.string.invite_list_is_null), R.drawable.invite_empty);
                    mAdapter.setData(new ArrayList<>());
                    return;
                }
                // Hide users who are invisible
                Observable.fromIterable(userInfos)
                        .filter(userInfo -> !userInfo.hasInvisible() || !userInfo.getInvisible())
                        .toList()
                        .subscribe(userInfoList -> {
                            // A user is dropped only when the invisible flag is present and true;
                            // for example, five users with two flagged leave three rows, and if
                            // every user is flagged the same empty page is shown.
                            if (CollectionUtils.isEmpty(userInfoList)) {
                                mContentView.dataError(true, AppContext.getContext().getResources().getString(R.string.invite_list_is_null), R.drawable.invite_empty);
                                mAdapter.setData(new ArrayList<>());
                            } else {
                                mAdapter.setData(userInfoList);
                            }
                        });
            }
        });
    }

    public void setUserListOptionCallback(UserListListener listener) {
        this.mUserListOptionCallback = listener;
    }

    /**
     * Acts as a toggle: if the window is already showing, this call only dismisses it, although
     * queue type and position are still updated.
     */
    public void showPopupWindow(View parent, Constant.SeatApplyQueueType seatApplyQueueType, long position) {
        queueType = seatApplyQueueType;
        this.position = position;

        if (!isShowing()) {
            fetchData(mRoomId, mUid);
            // Data is requested before the window appears, so the rows fill in when the callback
            // arrives.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * A ListView adapter over the user list that renders each row through ViewHolder and marks
     * invited uids as disabled.
     */
    public static class InviteListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<User.UserInfo> userList;
        private UserItemClickListener mUserItemClickListener;
        /**
         * Static, so the invited marks are shared by every adapter instance and are read by
         * ViewHolder.bind without a reference to the adapter.
         */
        private static ArrayList<Long> invited = new ArrayList<>();
        private UserListType mUserListType;

        public InviteListAdapter(Context context, UserListType type) {
            this.mInflater = LayoutInflater.from(context);
            this.mUserListType = type;
        }

        //set data is begin
        public void setData(List<User.UserInfo> userInfos) {
            // Each new list clears the invited marks, so a reload shows every user as invitable
            // again.
            userList = userInfos;
            invited.clear();
            notifyDataSetChanged();
        }

        /**
         * Adds the uid and redraws, so any visible row for that uid switches to the disabled
         * state.
         */
        private void finishInivteSomeBody(long inviteUid) {
            invited.add(inviteUid);
            notifyDataSetChanged();
        }
        //set data is end .............................................................

        public void setUserItemClickListener(UserItemClickListener userItemClickListener) {
            this.mUserItemClickListener = userItemClickListener;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return userList != null ? userList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated only when the ListView has none to reuse,
            // and its holder is kept in the view tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.invite_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binding on every call refreshes a recycled row with the user, listener and mode for
            // this position.
            holder.bind(userList.get(position), mUserItemClickListener, mUserListType);
            return convertView;
        }

        public interface UserItemClickListener {
            void onOptionClick(User.UserInfo userInfo);

            void onAvatarClick(User.UserInfo userInfo);
        }

        /**
         * Holds a row's views together with the user and listener most recently bound to it.
         */
        public static class ViewHolder {
            public AvatarView headView;
            public TextView mInviteBtn;
            public NameTextView inviteNickname;
            public LevelTextView levelTv;
            public User.UserInfo userInfo;

            public DraweeTextView dtvUserInfo;
            public UserItemClickListener userItemClickListener;

            public ViewHolder(View view) {
                headView = view.findViewById(R.id.invite_head_view);
                mInviteBtn = view.findViewById(R.id.invite_btn);
                inviteNickname = view.findViewById(R.id.view_name);
                levelTv = view.findViewById(R.id.tv_level);
                // The click listeners are attached once, but they read the userInfo and listener
                // fields at click time, so a recycled row reports whichever user bind last set.
                mInviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userItemClickListener != null) {
                            userItemClickListener.onOptionClick(userInfo);
                        }
                    }
                });
                headView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userItemClickListener != null) {
                            userItemClickListener.onAvatarClick(userInfo);
                        }
                    }
                });
            }

            /**
             * Sets the button state from the invited marks and the mode, then fills in the avatar,
             * the name and both ranks.
             */
            public void bind(final User.UserInfo userInfo, final UserItemClickListener listener, UserListType type) {
                this.userInfo = userInfo;
                this.userItemClickListener = listener;
                if (!invited.contains(userInfo.getUid())) {
                    // Not invited: the label depends on the mode, and the button is enabled with
                    // the yellow background.
                    mInviteBtn.setText(type == UserListType.INVITE ? R.string.invite : R.string.reward);
                    mInviteBtn.setClickable(true);
                    mInviteBtn.setBackgroundResource(R.drawable.room_yellow_button_bg);
                    mInviteBtn.setTextColor(mInviteBtn.getContext().getResources().getColor(R.color.color_white));
                    // In online mode the viewer's own row hides the button; invite mode does not
                    // change visibility in this branch.
                    if (type == UserListType.ONLINE) {
                        if (userInfo.getUid() == UserManager.getInstance().getUserId()) {
                            mInviteBtn.setVisibility(View.GONE);
                        } else {
                            mInviteBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Invited: visibility is forced back on in case a recycled view had it hidden,
                    // and the button is disabled with dimmed text.
                    mInviteBtn.setVisibility(View.VISIBLE);
                    mInviteBtn.setText(R.string.invited);
                    mInviteBtn.setClickable(false);
                    mInviteBtn.setBackgroundResource(R.drawable.shape_corner_42_solid_ffd55b_stroke_black_6);
                    mInviteBtn.setTextColor(mInviteBtn.getContext().getResources().getColor(R.color.color_white_p40));
                }
                headView.setImageURI(userInfo.getAvatar());
                inviteNickname.setNamePb(userInfo);
                levelTv.setRank(userInfo.getLevel().getLevel());
                levelTv.setVipRank(userInfo.getVipLevel());
            }
        }
    }
}
