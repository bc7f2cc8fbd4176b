/*
 * Shows a bottom popup that lists the users who can be invited to a room seat and sends an
 * invitation when a row's button is pressed. showPopupWindow records the seat position and either
 * dismisses the popup or loads the list and shows it. fetchData registers the popup as the
 * SeatRepository callback, and onSucceed or onFailed then fill the adapter or show an empty or
 * network-error state on the main thread. Each invitation request is tied to a CompositeDisposable
 * that is disposed on dismiss, along with the repository callback. The adapter's static
 * invited-uid list turns a row's button into the "invited" state until the next setData call.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.PublicLoadLayout;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextHelper;

import app.context.AppContext;
import app.room.chat.callback.UserListCallback;
import app.chatroom.seat.SeatRepository;
import app.network.ApiObserver;
import app.network.RxUtils;
import app.user.info.UserManager;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ConnectivityUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a UserListCallback so the SeatRepository can deliver the candidate list back to this
 * popup.
 */
public class InviteOrderListPopWindow extends PopupWindow implements UserListCallback {

    private Context mContext;
    private PublicLoadLayout mContentView;
    private ListView mInviteList;
    private InviteListAdapter mAdapter;
    /**
     * Room id and user id from the constructor, reused when the list is loaded from
     * showPopupWindow and when the retry action in onFailed runs.
     */
    private long mUid;
    private long mRoomId;
    private SeatRepository mInviteListPresenter;
    private LinearLayout mInviteLayout;
    /**
     * Created lazily by getRxDisposable and set back to null on dismiss, so each showing gets a
     * fresh container.
     */
    private CompositeDisposable rxDisposable;
    /**
     * Seat position passed to showPopupWindow; it chooses the queue type in fetchData and is sent
     * with each invitation, read at click time.
     */
    private long position;

    public interface UserListOptionCallback {
        /**
         * 头像点击事件
         */
        void onUserAvatarClick(User.UserInfo userInfo);
    }

    /**
     * Optional; an avatar click is only forwarded when this has been set.
     */
    private UserListOptionCallback mUserListOptionCallback;

    public InviteOrderListPopWindow(long roomId, long uid) {
        mContext = AppContext.getContext();
        // The load layout wraps the list page and supplies the network-error and empty-data states
        // used below.
        mContentView = PublicLoadLayout.createPage(mContext, R.layout.invite_list_pop_window, true);
        //设置PopupWindow的View
        this.setContentView(mContentView);
        //设置PopupWindow弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗的高
        this.setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_1200) + mContext.getResources().getDimensionPixelOffset(R.dimen.view_dimen_160));
        //设置PopupWindow弹窗是否可获取焦点，默认false
        this.setFocusable(true);
        //设置PopupWindow弹窗点击外部是否消失，默认false
        this.setOutsideTouchable(true);
        this.update();

        // A background drawable of color 0 (fully transparent) is set so that outside touches can
        // dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        initUI(roomId, uid);
        // Dismissing tears down the state from the last showing: pending invitation requests are
        // cancelled and the repository stops calling back into this popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (rxDisposable != null) {
                    try { 
                        rxDisposable.dispose();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Nulling the field makes getRxDisposable build a new container, because a
                    // disposed CompositeDisposable cancels anything added to it later.
                    rxDisposable = null;
                }
                if (mInviteListPresenter != null) {
                    mInviteListPresenter.clearCallback();
                }
            }
        });
    }

    /**
     * Loads the candidate list, or shows the network-error state with a retry that calls this
     * method again with the same ids.
     */
    private void fetchData(long roomId, long uid) {
        // Clears the error and empty states from an earlier load before a new request starts.
        mContentView.networkError(false, null);
        mContentView.dataErrorGone();
        if (!ConnectivityUtils.isNetworkAvailable()) {
            // Empties the list so rows from an earlier showing do not stay behind the error view.
            mAdapter.setData(new ArrayList<>());
            mContentView.networkError(true, () -> fetchData(roomId, uid));
            return;
        }
        // The callback is registered again on every load because the dismiss listener clears it.
        mInviteListPresenter.setCallback(this);
        // Position 8 requests SAQT_CURR_ROOM_ALL and any other position requests SAQT_PROVIDER;
        // for example showPopupWindow(view, 3) loads the provider queue.
        mInviteListPresenter.getSeatCandidateList(roomId, uid,
                position == 8 ? Constant.SeatApplyQueueType.SAQT_CURR_ROOM_ALL : Constant.SeatApplyQueueType.SAQT_PROVIDER);
    }

    private CompositeDisposable getRxDisposable() {
        if (rxDisposable == null) {
            rxDisposable = new CompositeDisposable();
        }
        return rxDisposable;
    }

    /**
     * Runs once from the constructor; it stores the ids, looks up the views, creates the
     * repository and wires up the adapter.
     */
    private void initUI(long roomId, long uid) {
        mRoomId = roomId;
        mUid = uid;
        TextView mTitleTv = mContentView.findViewById(R.id.title_tv);
        mTitleTv.setText(R.string.invite_list);
        mInviteList = mContentView.findViewById(R.id.invite_list);
        mInviteListPresenter = new SeatRepository();
        mInviteLayout = mContentView.findViewById(R.id.invite_pop_layout);
        // The adapter and its click listener are created only once, so the list keeps one adapter
        // for the popup's lifetime.
        if (mAdapter == null) {
            mAdapter = new InviteListAdapter(mContext);
            mAdapter.setUserItemClickListener(new InviteListAdapter.UserItemClickListener() {
                @Override
                public void onAvatarClick(User.UserInfo userInfo) {
                    if (mUserListOptionCallback != null) {
                        mUserListOptionCallback.onUserAvatarClick(userInfo);
                    }
                    // Any avatar click closes the popup, even when no option callback is set.
                    dismiss();
                }

                @Override
                public void onOptionClick(User.UserInfo userInfo) {
                    // roomId and uid are the constructor arguments captured by the listener, while
                    // position is the field read at click time, so it follows the latest
                    // showPopupWindow call.
                    RxUtils.subscribeMain(mInviteListPresenter.initInvitation(
                            roomId
                            , uid
                            , userInfo.getUid()
                            , position),
                            new ApiObserver<Seat.InitInvitationRsp>(getRxDisposable()) {
                                // Return code 1003 maps to the cr_cannot_invite text; any other
                                // code returns null.
                                @Override
                                public String getSpecialErrorMsg(int code) {
                                    if (code == 1003) {
                                        return InviteOrderListPopWindow.this.mContext.getString(R.string.cr_cannot_invite);
                                    }
                                    return null;
                                }

                                // Exceptions show a fixed network-exception toast instead of the
                                // exception text.
                                @Override
                                public void onException(Throwable e) {
                                    ToastUtils.showLongToast(R.string.cr_network_exception);
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    ToastUtils.showText(msg);
                                }

                                @Override
                                public int getRetCode(Seat.InitInvitationRsp data) {
                                    return data.getRetCode();
                                }

                                // On success the invited uid is recorded, which redraws that row's
                                // button in the "invited" state.
                                @Override
                                public void onSuccess(Seat.InitInvitationRsp response) {
                                    if (mAdapter != null) {
                                        mAdapter.finishInivteSomeBody(userInfo.getUid());
                                    }
                                }
                            });
                }
            });
            mInviteList.setAdapter(mAdapter);
        }
        // Clicks that reach the outer layout instead of a child view close the popup.
        mInviteLayout.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Failures are logged, the list is emptied and the network error is shown with a retry.
     */
    @Override
    public void onFailed(Exception e) {
        // The work is posted to the Android main thread because it changes views, whatever thread
        // the repository calls back on.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Logger.logDefault(e.getMessage());
                mAdapter.setData(new ArrayList<>());
                // The retry reloads with the stored ids, so it works after the popup is reopened.
                mContentView.networkError(true, () -> fetchData(mRoomId, mUid));
            }
        });
    }

    @Override
    public void onSucceed(List<User.UserInfo> userInfos) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // A null or empty result shows the empty-data state with its image and clears the
                // rows.
                if (userInfos == null || userInfos.isEmpty()) {
                    mContentView.dataError(true, AppContext.getContext().getResources().getString(R.string.invite_list_is_null), R.drawable.invite_empty);
                    mAdapter.setData(new ArrayList<>());
                    return;
                }
                // Keeps users whose invisible flag is unset or false and drops only those with it
                // set to true; for example, with three users and one invisible, two rows are
                // shown.
                Observable.fromIterable(userInfos).filter(userInfo -> !userInfo.hasInvisible() || !userInfo.getInvisible())
                        .toList()
                        .subscribe(userInfoList -> {
                            // If every user was filtered out, the same empty-data state as an
                            // empty response is shown.
                            if (CollectionUtils.isEmpty(userInfoList)) {
                                mContentView.dataError(true, AppContext.getContext().getResources().getString(R.string.invite_list_is_null), R.drawable.invite_empty);
                                mAdapter.setData(new ArrayList<>());
                            } else {
                                // No error view needs hiding here, because fetchData cleared it
                                // before the request.
                                mAdapter.setData(userInfoList);
                            }
                        });


            }
        });
    }
    public void setUserListOptionCallback(UserListOptionCallback userListOptionCallback) {
        this.mUserListOptionCallback = userListOptionCallback;
    }

    /**
     * Acts as a toggle: a hidden popup loads data and opens at the bottom of the anchor's window,
     * and a visible one is dismissed.
     */
    public void showPopupWindow(View view, long position) {
        // The position is stored even when the call only dismisses, so later invitation clicks and
        // loads use the new value.
        this.position = position;
        if (!isShowing()) {
            fetchData(mRoomId, mUid);
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Binds users to rows through ViewHolder and marks users already invited from this list.
     */
    public static class InviteListAdapter extends BaseAdapter {

        public interface UserItemClickListener {
            /**
             * 列表头像点击
             */
            void onAvatarClick(User.UserInfo userInfo);

            /**
             * 按钮点击
             */
            void onOptionClick(User.UserInfo userInfo);

        }

        private LayoutInflater mInflater;
        private List<User.UserInfo> userList;

        private UserItemClickListener mUserItemClickListener;
        /**
         * Static, so the invited uids are shared by every adapter instance and survive dismissing
         * the popup until the next setData call.
         */
        private static ArrayList<Long> invited = new ArrayList<>();

        /**
         * Adding a uid twice leaves duplicates in the list, but bind only checks contains, so the
         * row looks the same.
         */
        private void finishInivteSomeBody(long userId) {
            invited.add(userId);
            notifyDataSetChanged();
        }

        public InviteListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return userList != null ? userList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Reads userList directly and assumes setData has given it a list that contains the
            // position.
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so views are looked up only
            // when a row is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.invite_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every row is bound with type INVITE, so the button reads invite or invited and the
            // ONLINE branch in bind is never taken from here.
            holder.bind(userList.get(position), mUserItemClickListener, UserListType.INVITE);
            return convertView;
        }

        /**
         * Set and update data
         *
         * @param data 数据
         */
        public void setData(List<User.UserInfo> data) {
            // Replaces the current list with the given one; an empty list shows no rows.
            userList = data;
            // Clearing the static list means invited marks last only until the next load, and they
            // reset in every adapter instance.
            invited.clear();
            notifyDataSetChanged();
        }

        /**
         * 设置item点击事件
         *
         * @param listener 监听器
         */
        public void setUserItemClickListener(UserItemClickListener listener) {
            mUserItemClickListener = listener;
        }

        /**
         * Holds one row's views plus the user and listener bound last, which the click handlers
         * read.
         */
        public static class ViewHolder {
            public User.UserInfo userInfo;
            public AvatarView headView;
            public TextView mInviteBtn;
            public DraweeTextView dtvUserInfo;

            public UserItemClickListener userItemClickListener;

            /**
             * The click listeners are attached once and read the holder's fields when clicked, so
             * a recycled row acts on the user set by its latest bind.
             */
            public ViewHolder(View convertView) {
                headView = (AvatarView) convertView.findViewById(R.id.invite_head_view);
                mInviteBtn = (TextView) convertView.findViewById(R.id.invite_btn);
                dtvUserInfo = (DraweeTextView) convertView.findViewById(R.id.dtv_user_info);
                mInviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
             * Sets the button state, avatar and user-info text for one user; all three are reset
             * on each call because the row may be recycled.
             */
            public void bind(final User.UserInfo userInfo, final UserItemClickListener userItemClickListener, UserListType type) {
                this.userInfo = userInfo;
                this.userItemClickListener = userItemClickListener;
                // The invited state draws a non-clickable button with its own background and a
                // faded text color.
                if (invited.contains(userInfo.getUid())) {
                    mInviteBtn.setVisibility(View.VISIBLE);
                    mInviteBtn.setText(R.string.invited);
                    mInviteBtn.setClickable(false);
                    mInviteBtn.setBackgroundResource(R.drawable.shape_corner_42_solid_ffd55b_stroke_black_6);
                    mInviteBtn.setTextColor(mInviteBtn.getContext().getResources().getColor(R.color.color_white_p40));
                } else {
                    // In this branch visibility is only changed for ONLINE; other types keep the
                    // button's current visibility.
                    mInviteBtn.setText(type == UserListType.INVITE ? R.string.invite : R.string.reward);
                    mInviteBtn.setClickable(true);
                    mInviteBtn.setBackgroundResource(R.drawable.room_yellow_button_bg);
                    mInviteBtn.setTextColor(mInviteBtn.getContext().getResources().getColor(R.color.color_white));
                    if (type == UserListType.ONLINE) {
                        // In the ONLINE list the button is hidden on the row that belongs to the
                        // signed-in user.
                        if (userInfo.getUid() == UserManager.getInstance().getUserId()) {
                            mInviteBtn.setVisibility(View.GONE);
                        } else {
                            mInviteBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
                headView.setImageURI(userInfo.getAvatar());

                // Both image strings stay empty when the user has no nobility info or no mark
                // certificate.
                String nobilityIcon = "";
                if (userInfo.hasUserNobility() && userInfo.getUserNobility().hasNobilityInfo()) {
                    nobilityIcon = userInfo.getUserNobility().getNobilityInfo().getNobilityMedal();
                }
                String liangZhuangName = "";
                if (userInfo.hasMarkCertificate()) {
                    liangZhuangName = userInfo.getMarkCertificate().getPic();
                }

                String name = userInfo.getNickname();
                if (name != null) {
                    // Line breaks in the nickname become spaces so the text stays on a single
                    // line.
                    name = name.replaceAll("\n", " ");
                }
                // The name is cut with an ellipsis to fit 300 pixels as measured with this text
                // view's paint.
                CharSequence ellipsize = TextUtils.ellipsize(name, dtvUserInfo.getPaint(), 300.0f, TextUtils.TruncateAt.END);
                // Combines the shortened name with the level, the liang-number flag, the
                // certificate picture and the nobility medal in one styled text.
                SpannableStringBuilder spannableStringBuilder = LevelTextHelper.INSTANCE.getCommonUserInfoString(ellipsize.toString(), userInfo.getLevel().getLevel(), userInfo.hasLiangNumber(), liangZhuangName, 0, nobilityIcon);
                dtvUserInfo.setText(spannableStringBuilder);
            }
        }
    }
}
