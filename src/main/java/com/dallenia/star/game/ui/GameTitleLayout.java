/*
 * Runs the title bar of a game room: back, message and online-user icons, an audience counter, and
 * a row of seat avatars held by GameUserTopLayout. Taps on the bar and on seats go either to a
 * host-supplied GameTitleListener or into one of three dialogs this view builds and keeps in
 * fields: the online user list, a per-user profile card and a kick confirmation. A GameViewModel
 * must be set, normally through bindViewModel, before any seat tap or dialog, since those read the
 * self id and session id from it. observeViewModel then routes follow results, attention status
 * and online-user lists back into whichever dialog is showing.
 */
package com.dallenia.star.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stat2.StatManager;
import app.room.comment.GameUserAdapter;
import app.game.dialog.GameUserDialog;
import app.game.dialog.KickoutDialog;
import app.game.dialog.UserListDialog;

import com.common.data.game.data.GameRoomInfo;
import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.state.GameViewModel;
import com.dallenia.star.ui.page.GameBaseActivity;
import com.dallenia.star.user.bean.UserAttention;
import com.dallenia.star.user.bean.UserAttentionStatus;
import com.dallenia.stat.StatEntity;

import java.util.ArrayList;
import java.util.Objects;

import xiaofei.library.hermes.R;

public final class GameTitleLayout extends ConstraintLayout implements View.OnClickListener, GameUserListLayout.Listener {

    /**
     * Running count changed one step at a time by changeAudienceNumber; updateRoomInfo writes the
     * room's online number straight to audienceText instead of going through this field.
     */
    public int audienceNumber;
    public TextView audienceText;
    public GameUserTopLayout userLayout;
    /**
     * Each dialog field holds the most recent instance from its show method and is null until the
     * first show; every show method dismisses and replaces the old instance.
     */
    public UserListDialog onlineUserDialog;
    public GameUserDialog gameUserDialog;
    public KickoutDialog kickDialog;
    /**
     * Host callbacks. This may be null, and each call site in this class checks it before calling.
     */
    public GameTitleListener listener;
    public GameViewModel gameViewModel;

    /**
     * Starts empty and is replaced by bindViewModel or setMRoomId. It is passed to mic status
     * requests, to the online-list request and to tracking events.
     */
    public String roomId = "";
    /**
     * Copied from the view model's isSmr() when bindViewModel runs.
     */
    public boolean isGameStarted;

    public GameTitleLayout(Context context) {
        this(context, null);
    }

    public GameTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance and the
     * child views exist as soon as construction ends.
     */
    public GameTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated with this view as its parent before any findViewById, because the
     * lookups only find children after inflation. This view then becomes the click listener for
     * the counter and the three icons, and the seat row's listener.
     */
    public final void initView() {
        inflate(getContext(), getLayoutRes(), this);
        audienceText = findViewById(R.id.tv_audience);
        audienceText.setOnClickListener(this);
        setAudienceNumber(0);
        userLayout = findViewById(R.id.layout_game_user_top);
        userLayout.setListener(this);
        findViewById(R.id.iv_online_user).setOnClickListener(this);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.iv_title_message).setOnClickListener(this);
    }

    private int getLayoutRes() {
        return R.layout.layout_game_title;
    }

    public final UserListDialog getMOnlineUserDialog() {
        return this.onlineUserDialog;
    }

    public final void setMOnlineUserDialog(UserListDialog dialog) {
        this.onlineUserDialog = dialog;
    }

    public final GameUserDialog getMGameUserDialog() {
        return this.gameUserDialog;
    }

    public final void setMGameUserDialog(GameUserDialog dialog) {
        this.gameUserDialog = dialog;
    }

    public final KickoutDialog getMKickDialog() {
        return this.kickDialog;
    }

    public final void setMKickDialog(KickoutDialog dialog) {
        this.kickDialog = dialog;
    }

    public final void setListener(GameTitleListener listener) {
        this.listener = listener;
    }

    public final String getMRoomId() {
        return this.roomId;
    }

    public final void setMRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final GameViewModel getGameViewModel() {
        return this.gameViewModel;
    }

    public final void setGameViewModel(GameViewModel gameViewModel) {
        this.gameViewModel = gameViewModel;
    }

    public final GameUserTopLayout getMUserLayout() {
        return this.userLayout;
    }

    public final void setMUserLayout(GameUserTopLayout userLayout) {
        this.userLayout = userLayout;
    }

    /**
     * Example: the count is 0 and changeAudienceNumber(false) asks for -1, which the clamp below
     * turns back into 0.
     */
    public final void setAudienceNumber(int number) {
        this.audienceNumber = number;
        // never let the count go negative
        if (this.audienceNumber < 0) {
            this.audienceNumber = 0;
        }
    }

    /**
     * Both branches go through setAudienceNumber so that the zero clamp also applies to
     * decrements.
     */
    public final void changeAudienceNumber(boolean isIncrease) {
        if (isIncrease) {
            this.setAudienceNumber(this.audienceNumber + 1);
        } else {
            this.setAudienceNumber(this.audienceNumber - 1);
        }
    }

    public final void addUser(GameUserInfo userInfo) {
        this.getMUserLayout().addUser(userInfo);
    }

    public final boolean hasUser(String userId) {
        return this.getMUserLayout().removeUser(userId);
    }

    /**
     * Does nothing if either argument is null. userInfo is only checked, never read. The seats
     * replace the row's list, and the counter shows getOnlineUserNum.
     */
    public final void updateRoomInfo(GameRoomInfo roomInfo, UserInfo userInfo) {
        if (roomInfo != null && userInfo != null) {
            this.getMUserLayout().setDataList(roomInfo.getSeats());
            TextView textView = this.audienceText;

            textView.setText(String.valueOf(roomInfo.getOnlineUserNum()));
        }
    }

    public final void setUserList(ArrayList<GameUserInfo> userList) {
        this.getMUserLayout().setDataList(userList);
    }

    public final ArrayList<GameUserInfo> getUserList() {
        return this.getMUserLayout().getUserList();
    }

    /**
     * A null info is treated as not audience, so it yields "gamer". Only the getAudience flag
     * decides the result, not the seat position.
     */
    public final String getUserRoleText(GameUserInfo info) {
        boolean isAudience;
        if (info != null) {
            isAudience = info.getAudience();
        } else {
            isAudience = false;
        }

        if (!isAudience) {
            return "gamer";
        } else {
            return "viewer";
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.iv_title_back) {
                GameTitleListener listener = this.listener;
                if (listener != null) {
                    listener.onBackClicked();
                }
                return;
            }

            if (id == R.id.iv_title_message) {
                GameTitleListener listener = this.listener;
                if (listener != null) {
                    listener.onMessageClicked();
                }
                return;
            }

            if (id == R.id.iv_online_user) {
                this.showOnlineUserDialog();
            }
        }

    }

    @Override
    public void onEmptySeatClicked(int position) {
        if (this.listener != null) {
            GameTitleListener titleListener = this.listener;
            titleListener.onMicStatusRequested(1, this.roomId, position);
        }

    }

    @Override
    public void onUserClicked(GameUserInfo gameUserInfo) {
        String role;
        if (gameUserInfo.getPos() <= 0) {
            role = "audience";
        } else {
            role = "gamer";
        }

        // If the clicked id differs from the view model's getSelfUserId, the click goes to the
        // listener. If it matches, the profile dialog opens here. Each path sends a different
        // tracking state.
        if (!Objects.equals(this.getGameViewModel().getSelfUserId(), gameUserInfo.getUserId())) {
            GameTitleListener titleListener = this.listener;
            if (titleListener != null) {
                titleListener.onUserMicClick(gameUserInfo);
            }
            StatManager.instance.trackEvent("gameroom_micposition_click", new StatEntity(role, "mainstate", null, null, null, null, null, null, null, 508, null));
        } else {
            this.showGameUserDialog(gameUserInfo);
            StatManager.instance.trackEvent("gameroom_micposition_click", new StatEntity(role, "impersonality", null, null, null, null, null, null, null, 508, null));
        }

    }

    @Override
    public void onSpeakStopped(String userId, String yunXinId) {
        if (this.listener != null) {
            this.listener.onUserSelected(userId, yunXinId);
        }

    }

    @Override
    public void onGuideDismissed() {
    }

    public final void setMicStatus(int status) {
        this.getMUserLayout().setMicStatus(status);
    }

    /**
     * The status reaches the profile card only if the card exists and is showing. Otherwise it is
     * dropped and nothing is kept for later.
     */
    public final void setAttention(UserAttentionStatus userAttentionStatus) {
        boolean isShown = false;
        if (this.gameUserDialog != null) {
            GameUserDialog dialog = this.getMGameUserDialog();
            if (dialog.isShowing()) {
                isShown = true;
            }

            if (isShown) {
                dialog = this.getMGameUserDialog();
                dialog.onAttentionStatus(userAttentionStatus);
            }
        }

    }

    public final void setMessageUnreadCount(int unreadCount) {
    }

    /**
     * A user found in the seat row goes through the same path as a tap, including its tracking
     * event. A null id or an unknown id does nothing.
     */
    public final void showUserById(String userId) {
        if (userId != null) {
            GameUserInfo user = this.getMUserLayout().findUser(userId);
            if (user != null) {
                this.onUserClicked(user);
            }
        }

    }

    /**
     * Only dismisses the dialog; the field keeps its reference, so showOnlineUserDialog will still
     * see it and replace it.
     */
    public final void dismissOnlineUserDialogIfShowing() {
        boolean isShown = false;
        if (this.onlineUserDialog != null) {
            UserListDialog dialog = this.onlineUserDialog;
            if (dialog.isShowing()) {
                isShown = true;
            }

            if (isShown) {
                dialog = this.onlineUserDialog;
                dialog.dismiss();
            }
        }

    }

    /**
     * Any earlier kick dialog is dismissed and dropped first. Both button callbacks read the
     * amount back through getMKickDialog, so kickDialog must still point at this dialog when a
     * button is pressed. The show event records the session, the room and the target id.
     */
    public final void showKickDialog(GameUserInfo userInfo) {
        if (this.kickDialog != null) {
            Dialog dialog = this.getMKickDialog();
            if (dialog.isShowing()) {
                dialog = this.getMKickDialog();
                dialog.dismiss();
            }

            this.setMKickDialog(null);
        }
        final GameTitleLayout mLayout = this;
        KickoutDialog.Builder builder = new KickoutDialog.Builder()
                .setUserInfo(userInfo.getNickname(), userInfo.getAvatar(), userInfo.getUserId(), userInfo.getKickPrice())
                .setPositiveBtn("", (v) -> onKickConfirmClick(mLayout, userInfo, v))
                .setNegativeBtn("",(v) -> onKickCancelClick(userInfo, mLayout, v));
        Context context = this.getContext();
        this.kickDialog = builder.build(context);
        this.kickDialog.show();
        StatManager.instance.trackEvent("user_pop_kick_show", new StatEntity(this.getGameViewModel().getSessionId(), this.roomId, null, userInfo.getUserId(), null, null, null, null, null, 500, null));
    }

    /**
     * Runs only when a listener is set. The dialog's amount is copied into the user's kick price
     * before onKickUser, so the host receives the chosen amount. The confirm event then logs that
     * same price. With no listener, neither the price nor tracking is touched.
     */
    public static final void onKickConfirmClick(GameTitleLayout layout, GameUserInfo userInfo, View it) {
        if (layout.listener != null) {
            KickoutDialog dialog = layout.getMKickDialog();
            userInfo.setKickPrice(dialog.getAmount());
            GameTitleListener listener = layout.listener;
            listener.onKickUser(userInfo);
            StatManager.instance.trackEvent("user_pop_kick_confirm", new StatEntity(layout.getGameViewModel().getSessionId(), layout.getMRoomId(), String.valueOf(userInfo.getKickPrice()), userInfo.getUserId(), null, null, null, null, null, 496, null));
        }

    }

    /**
     * The dialog's amount is written into userInfo even on cancel, so that amount stays on the
     * shared GameUserInfo object afterwards.
     */
    public static final void onKickCancelClick(GameUserInfo userInfo, GameTitleLayout layout, View it) {
        KickoutDialog dialog = layout.getMKickDialog();
        userInfo.setKickPrice(dialog.getAmount());
        StatManager.instance.trackEvent("user_pop_kick_cancel", new StatEntity(layout.getGameViewModel().getSessionId(), layout.getMRoomId(), String.valueOf(userInfo.getKickPrice()), userInfo.getUserId(), null, null, null, null, null, 496, null));
    }

    /**
     * Replaces any earlier list dialog. After showing it, the view model is asked for the room's
     * online users. They only reach the dialog through onOnlineUsersChanged, so observeViewModel
     * must already be registered or the list stays unfilled.
     */
    public final void showOnlineUserDialog() {
        final GameTitleLayout layout = this;
        if (onlineUserDialog != null) {
            UserListDialog dialog = getMOnlineUserDialog();
            if (dialog.isShowing()) {
                UserListDialog shownDialog = getMOnlineUserDialog();
                shownDialog.dismiss();
            }

            setMOnlineUserDialog(null);
        }

        UserListDialog.Builder builder = (new UserListDialog.Builder()).setAdapterOptions((new GameUserAdapter.UserActionListener() {
            @Override
            public void onActionClick(GameUserInfo info) {
                // The dialog is read from the field when the click happens, so a later replacement
                // is the one dismissed. The user then goes to onUserMicClick.
                UserListDialog dialog = getMOnlineUserDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }

                GameTitleListener titleListener = getListener(layout);
                if (titleListener != null) {
                    titleListener.onUserMicClick(info);
                }

            }

            @Override
            public void onItemSelected(GameUserInfo info, int position) {
                if (info != null) {
                    showGameUserDialog(info);
                }

            }
        }));
        Context context = this.getContext();
        this.onlineUserDialog = builder.build(context);
        this.onlineUserDialog.show();
        this.getGameViewModel().requestOnlineUserList(this.roomId);
    }

    /**
     * Replaces any earlier profile card. The builder gets the self id together with the target
     * user, and the kick listener's callbacks are mapped onto host callbacks below. After showing,
     * the host is told which user id was opened, and a "user_show" event is tracked with the
     * flag-based role text.
     */
    public final void showGameUserDialog(final GameUserInfo gameUserInfo) {
        final GameTitleLayout layout = this;
        if (this.gameUserDialog != null) {
            Dialog dialog = this.getMGameUserDialog();
            if (dialog.isShowing()) {
                dialog = this.getMGameUserDialog();
                dialog.dismiss();
            }

            this.setMGameUserDialog(null);
        }

        GameUserDialog.GameUserBuilder builder = (new GameUserDialog.GameUserBuilder())
                .bind(this.getGameViewModel().getSelfUserId(), gameUserInfo)
                .setDismissListener((dismiss) -> onGameUserDialogDismiss(layout, dismiss))
                .setKickListener(new GameUserDialog.KickListener() {
            @Override
            public void onKick() {
                GameTitleListener titleListener = getListener(layout);
                if (titleListener != null) {
                    titleListener.onCloseUserDialog();
                }

            }

            @Override
            public void onMute() {
                dismissOnlineUserDialog(layout);
                GameUserInfo info = gameUserInfo;
                GameUserDialog dialog = getMGameUserDialog();
                info.setKickPrice(dialog.getAmount());
                showKickDialog(gameUserInfo);
                dialog = getMGameUserDialog();
                if (dialog != null) {
                    dialog.hideSvga();
                }
                setMGameUserDialog(null);
                StatManager.instance.trackEvent("user_clickkick", new StatEntity(getGameViewModel().getSessionId(), getMRoomId(), String.valueOf(gameUserInfo.getKickPrice()), gameUserInfo.getUserId(), null, null, null, null, null, 496, null));
            }

            @Override
            public void onBlock() {
                GameTitleListener titleListener = getListener(layout);
                if (titleListener != null) {
                    titleListener.onCancelUserDialog();
                }

            }

            @Override
            public void onChat() {
                dismissOnlineUserDialog(layout);
                GameTitleListener titleListener = getListener(GameTitleLayout.this);
                if (titleListener != null) {
                    titleListener.onUserMicClick(gameUserInfo);
                }

            }

            @Override
            public void onReport() {
                GameTitleListener titleListener = getListener(layout);
                if (titleListener != null) {
                    titleListener.onUserAttentionRequested(gameUserInfo.getUserId());
                }

            }

            @Override
            public void onAdmin() {
                dismissOnlineUserDialog(layout);
                GameTitleListener titleListener = getListener(layout);
                if (titleListener != null) {
                    titleListener.onChatWithUser(gameUserInfo);
                }

                StatManager.instance.trackEvent("user_clickchat", new StatEntity(getGameViewModel().getSessionId(), getUserRole(layout, gameUserInfo), getMRoomId(), gameUserInfo.getUserId(), null, null, null, null, null, 496, null));
            }
        });
        Context context = this.getContext();
        this.gameUserDialog = builder.build(context);
        GameUserDialog userDialog = this.gameUserDialog;
        // The icon state comes from the view model's getEnabled and is set before show, so the
        // card first appears in that state.
        userDialog.setIconState(this.getGameViewModel().getEnabled());
        Dialog dialog = this.gameUserDialog;
        dialog.show();
        if (this.listener != null) {
            this.listener.onUserDialogOpened(gameUserInfo.getUserId());
        }

        StatManager.instance.trackEvent("user_show", new StatEntity(this.getGameViewModel().getSessionId(), this.getUserRoleText(gameUserInfo), this.roomId, gameUserInfo.getUserId(), null, null, null, null, null, 496, null));
    }

    public final void refreshUser(GameUserInfo userInfo) {
        this.getMUserLayout().updateUser(userInfo);
    }

    public final GameUserInfo getUserById(String userId) {
        return this.getMUserLayout().findUser(userId);
    }

    /**
     * The view model is stored first, because the next line reads it back through
     * getGameViewModel. The same model and room id are then passed to the seat row.
     */
    public final void bindViewModel(GameViewModel gameViewModel, String roomId) {
        this.setGameViewModel(gameViewModel);
        this.isGameStarted = this.getGameViewModel().isSmr();
        this.roomId = roomId;
        this.getMUserLayout().bindViewModel(gameViewModel, roomId);
    }

    /**
     * Adds three LiveData observers tied to the activity's lifecycle, and each handler ignores
     * null values. Call this once per activity, since each call registers three more observers.
     */
    public final void observeViewModel(GameBaseActivity activity) {
        final GameTitleLayout layout = this;
        this.getGameViewModel().getAttentionStatus().observe(activity, (status) -> onAttentionStatusChanged(layout, status));
        this.getGameViewModel().getFollowResult().observe(activity, (attention) -> onAttentionChanged(layout, attention));
        this.getGameViewModel().getOnlineUserListLiveData().observe(activity, (users) -> onOnlineUsersChanged(layout, users));
    }

    /**
     * The "room_follow" event is always tracked. The toast and the success event only run while
     * the card field is non-null, even if that card is hidden. The card itself is only updated
     * while it is showing. Example: a successful result after the card was dismissed but not
     * cleared still shows the success toast.
     */
    public final void onFollowResult(UserAttention userAttention) {
        StatManager.instance.trackEvent("room_follow", new StatEntity(null, roomId, "gameusecard", "follow", null, null, null, null, null, 497, null));
        if (gameUserDialog != null) {
            Dialog dialog = getMGameUserDialog();
            if (dialog.isShowing()) {
                GameUserDialog userDialog = getMGameUserDialog();
                userDialog.onAttentionChanged(userAttention);
            }

            if (userAttention.getSuccess()) {
                Toast.makeText(getContext(), R.string.user_followtoast, Toast.LENGTH_SHORT).show();
                StatManager.instance.trackEvent("user_follow_success", new StatEntity(userAttention.getTargetUid(), getMRoomId(), null, "game_card", null, null, null, null, null, 500, null));
            } else {
                Toast.makeText(getContext(), R.string.user_followtoast_fail, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Static helpers like this let the lambdas and anonymous classes above reach instance members
     * through the captured layout.
     */
    public static final GameTitleListener getListener(GameTitleLayout layout) {
        return layout.listener;
    }

    public static final void dismissOnlineUserDialog(GameTitleLayout layout) {
        layout.dismissOnlineUserDialogIfShowing();
    }

    public static final String getUserRole(GameTitleLayout layout, GameUserInfo userInfo) {
        return layout.getUserRoleText(userInfo);
    }

    public static final void showKickDialogFor(GameTitleLayout layout, GameUserInfo userInfo) {
        layout.showKickDialog(userInfo);
    }

    /**
     * Callbacks this view sends to its host. None of them is called unless a listener has been
     * set.
     */
    public interface GameTitleListener {
        void onBackClicked();

        void onMessageClicked();

        void onMicStatusRequested(int type, String roomId, int position);

        void onChatWithUser(GameUserInfo userInfo);

        void onKickUser(GameUserInfo userInfo);

        void onUserAttentionRequested(String userId);

        void onCancelUserDialog();

        void onCloseUserDialog();

        void onUserDialogOpened(String userId);

        void onUserMicClick(GameUserInfo userInfo);

        void onUserSelected(String userId, String yunXinId);
    }

    /**
     * A null status is ignored; otherwise it goes through setAttention, which only updates a
     * showing card.
     */
    public static final void onAttentionStatusChanged(GameTitleLayout layout, UserAttentionStatus status) {
        if (status != null) {
            layout.setAttention(status);
        }

    }

    /**
     * A null result is ignored, so neither the toast nor the tracking event runs.
     */
    public static final void onAttentionChanged(GameTitleLayout layout, UserAttention attention) {
        if (attention != null) {
            layout.onFollowResult(attention);
        }

    }

    /**
     * A null list is ignored. A non-null list goes to the dialog only while it is showing, so a
     * list that arrives after dismissal is dropped, and reopening the dialog requests it again.
     */
    public static final void onOnlineUsersChanged(GameTitleLayout layout, ArrayList users) {
        if (users != null) {
            boolean isShow = false;
            UserListDialog dialog = layout.getMOnlineUserDialog();
            if (dialog != null && dialog.isShowing()) {
                isShow = true;
            }

            if (isShow) {
                dialog = layout.getMOnlineUserDialog();
                if (dialog != null) {
                    dialog.showUsers(users);
                }
            }
        }

    }

    /**
     * The dismiss flag is not read. The svga is hidden on whichever card the field holds when the
     * callback runs.
     */
    public static final void onGameUserDialogDismiss(GameTitleLayout layout, boolean dismiss) {
        GameUserDialog dialog = layout.getMGameUserDialog();
        if (dialog != null) {
            dialog.hideSvga();
        }
    }
}
