/*
 * Shows the seated game players, a join/quit button and a seconds countdown, and turns clicks and
 * timer events into calls on a GameRoomListener. The seat list lives in the GameUserListLayout
 * child, which reports seat, user and speaking events back here through its Listener. A
 * CountdownTimer writes the remaining seconds into a text view. A TextWatcher on that view fires
 * onTimeout one second after the text starts with "0", and cancelTimer clears both the timer and
 * that pending callback. Visibility changes drive the highlight animation, and any hidden state
 * stops the timer. bindGameRoom must run before user taps, since they read the view model.
 */
package app.chat.panel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.data.game.data.GameUserInfo;
import com.dallenia.star.game.ui.GameUserListLayout;
import com.dallenia.star.state.GameViewModel;
import com.dallenia.stat.StatEntity;
import com.opensource.svgaplayer.SVGAImageView;

import app.context.AppContext;
import app.game.dialog.GameUserDialog;
import app.stat2.StatManager;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import io.agora.rtc.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import xiaofei.library.hermes.R;

@SuppressLint({"ViewConstructor"})
public final class GameSeatLayout extends RelativeLayout implements View.OnClickListener, GameUserListLayout.Listener {
    public CountdownTimer mCountDownTimer;
    public GameRoomListener mGameLoadingListener;
    public GameViewModel mGameViewModel;
    public GameUserDialog mGameUserDialog;
    // When true, the confirm button offers quitting; it starts true until updateJoinButton sets
    // it.
    public boolean mIsJoin = true;
    public boolean mIsLive;
    public TextView mButton;
    public String mRoomId = "";
    public GameUserListLayout mUserLayout;
    public boolean mPendingRelease;
    // Created lazily by the text watcher and shared with cancelTimer, which clears its pending
    // timeout callback.
    public Handler mTimeoutHandler;

    public GameSeatLayout(Context context, GameRoomListener gameRoomListener) {
        super(context, null);

        this.mGameLoadingListener = gameRoomListener;
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), 2131493266, this);
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // notifies the listener one second after the last matching countdown text
                if (editable != null && StringsKt.startsWith(editable.toString(), "0", false)) {
                    if (getTimeoutHandler() == null) {
                        setTimeoutHandler(new Handler());
                    }
                    Handler timeoutHandler = getTimeoutHandler();
                    // Clearing first means only the latest matching text counts: each new text
                    // starting with "0" pushes the onTimeout call back by a full second.
                    timeoutHandler.removeCallbacksAndMessages(null);
                    Handler timeoutHandler2 = getTimeoutHandler();
                    timeoutHandler2.postDelayed(() -> {
                        GameRoomListener gameLoadingListener = getGameLoadingListener();
                        if (gameLoadingListener != null) {
                            gameLoadingListener.onTimeout();
                        }
                    }, 1000L);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        View confirmButton = findViewById(R.id.confirm_button);
        setMButton((TextView) confirmButton);
        getMButton().setOnClickListener(this);
        View findViewById = findViewById(R.id.layout_game_user);
        GameUserListLayout gameUserListLayout = (GameUserListLayout) findViewById;
        this.mUserLayout = gameUserListLayout;
        getMUserLayout().setListener(this);
    }

    // Returns the seconds last stored by the timer's onTick or onFinish, or 0 when no timer
    // exists. refreshTimer compares against this value.
    public final long getCountDownTime() {
        if (this.mCountDownTimer == null) {
            return 0L;
        }
        return this.mCountDownTimer.getRemainingSeconds();
    }

    public final CountdownTimer getCountDownTimer() {
        return this.mCountDownTimer;
    }

    public final GameRoomListener getGameLoadingListener() {
        return this.mGameLoadingListener;
    }

    public final GameViewModel getGameViewModel() {
        return this.mGameViewModel;
    }

    public final TextView getMButton() {
        return this.mButton;
    }

    public final GameUserDialog getMGameUserDialog() {
        return this.mGameUserDialog;
    }

    public final boolean getMIsJoin() {
        return this.mIsJoin;
    }

    public final String getMRoomId() {
        return this.mRoomId;
    }

    public final GameUserListLayout getMUserLayout() {
        return this.mUserLayout;
    }

    public final boolean getPendingRelease() {
        return this.mPendingRelease;
    }

    public final Handler getTimeoutHandler() {
        return this.mTimeoutHandler;
    }

    public final ArrayList<GameUserInfo> getUserList() {
        return getMUserLayout().getUserList();
    }

    public final void setCountDownTimer(CountdownTimer countdownTimer) {
        this.mCountDownTimer = countdownTimer;
    }

    public final void setGameLoadingListener(GameRoomListener gameRoomListener) {
        this.mGameLoadingListener = gameRoomListener;
    }

    public final void setGameViewModel(GameViewModel gameViewModel) {
        this.mGameViewModel = gameViewModel;
    }

    public final void setMButton(TextView textView) {
        this.mButton = textView;
    }

    public final void setMGameUserDialog(GameUserDialog gameUserDialog) {
        this.mGameUserDialog = gameUserDialog;
    }

    public final void setMIsJoin(boolean isJoin) {
        this.mIsJoin = isJoin;
    }

    public final void setMRoomId(String roomId) {
        this.mRoomId = roomId;
    }

    public final void setMUserLayout(GameUserListLayout gameUserListLayout) {
        this.mUserLayout = gameUserListLayout;
    }

    public final void setPendingRelease(boolean pendingRelease) {
        this.mPendingRelease = pendingRelease;
    }

    // Always replaces a running timer. Example: setTimer(15) starts a 15000 ms countdown ticking
    // every 1000 ms, so the text counts down from about 15'' to 0''. Zero or negative input only
    // blanks the text.
    public final void setTimer(int i) {
        if (this.mCountDownTimer != null) {
            cancelTimer();
        }
        if (i > 0) {
            View findViewById = findViewById(R.id.textView);
            this.mCountDownTimer = new CountdownTimer(((long) i) * 1000, 1000);
            this.mCountDownTimer.bindTextView((TextView) findViewById);
            this.mCountDownTimer.start();
            return;
        }
        ((TextView) findViewById(R.id.textView)).setText("");
    }

    public final void setUserList(ArrayList<GameUserInfo> arrayList) {
        getMUserLayout().setDataList(arrayList);
    }

    public final void setHighlighted(boolean highlighted) {
        // Highlighting sets a fixed background drawable and starts the SVGA animation; clearing
        // sets background 0 and stops the animation.
        if (highlighted) {
            setBackgroundResource(2131231011);
            ((SVGAImageView) findViewById(R.id.svga_image_view)).startAnimation();
            return;
        }
        setBackgroundResource(0);
        ((SVGAImageView) findViewById(R.id.svga_image_view)).stopAnimation();
    }

    @Override
    public void onGuideDismissed() {
    }

    // true shows the quit label and false the join label. onClick reads the same flag to pick its
    // action, so label and action stay paired.
    public final void updateJoinButton(boolean isJoin) {
        this.mIsJoin = isJoin;
        if (this.mIsJoin) {
            getMButton().setText(getContext().getString(R.string.gameroom_gamequit));
            getMButton().setBackgroundResource(2131231624);
        } else {
            getMButton().setText(getContext().getString(R.string.family_me_button_joinin));
            getMButton().setBackgroundResource(2131231623);
        }
        getMButton().setVisibility(View.VISIBLE);
    }

    // Only stops the dialog's SVGA animation; the dialog reference stays until showUserDialog
    // replaces it.
    public static final void onDialogDismiss(GameSeatLayout gameSeatLayout, boolean z) {
        GameUserDialog gameUserDialog = gameSeatLayout.getMGameUserDialog();
        if (gameUserDialog != null) {
            gameUserDialog.hideSvga();
        }
    }

    // Volume reports from the Agora engine go straight to the list layout.
    public final void updateVolume(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfoArr) {
        getMUserLayout().onAudioVolume(audioVolumeInfoArr);
    }

    public final void setTimeoutHandler(Handler handler) {
        this.mTimeoutHandler = handler;
    }

    public final String getRoleName(GameUserInfo gameUserInfo) {
        // A null user counts as a player, as does any user whose audience flag is false.
        if (gameUserInfo == null || !gameUserInfo.getAudience()) {
            return "gamer";
        }
        return "viewer";
    }

    // Resyncs only while the layout is visible, and only when the drift exceeds three seconds.
    // Example: a timer at 20 s ignores refreshTimer(22) but restarts on refreshTimer(25). With no
    // timer the current time is 0, so values 1 to 3 start nothing.
    public final void refreshTimer(int i) {
        if (i > 0) {
            boolean visible = getVisibility() == View.VISIBLE;
            if (visible && Math.abs(((long) i) - getCountDownTime()) > 3) {
                setTimer(i);
            }
        }
    }

    // Returns whatever the user list's removeUser returns for this id.
    public final boolean containsUser(String userId) {
        return getMUserLayout().removeUser(userId);
    }

    // Passes the user to the list layout's updateUser.
    public final void removeUser(GameUserInfo gameUserInfo) {
        getMUserLayout().updateUser(gameUserInfo);
    }

    public final GameUserInfo getUserInfo(String userId) {
        return getMUserLayout().findUser(userId);
    }

    public final void addUser(GameUserInfo gameUserInfo) {
        getMUserLayout().addUser(gameUserInfo);
    }

    public final void bindGameRoom(GameViewModel gameViewModel, String roomId) {
        setGameViewModel(gameViewModel);
        // The live flag comes from the view model's isSmr. The room id is stored here for the
        // user_show stat and also passed to the list.
        this.mIsLive = gameViewModel.isSmr();
        this.mRoomId = roomId;
        getMUserLayout().bind(gameViewModel, roomId);
    }

    public final void dismiss() {
        hideLayout();
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        // Only the confirm button is handled; a null view gives a null id and is ignored.
        if (viewId != null && viewId.intValue() == R.id.confirm_button) {
            if (this.mIsJoin) {
                GameRoomListener gameRoomListener = this.mGameLoadingListener;
                if (gameRoomListener != null) {
                    gameRoomListener.onQuitClicked();
                }
                StatManager.instance.trackEvent("gameroom_quit_click", null);
            } else {
                // Joining is refused with a toast once the list holds four or more users;
                // otherwise seat 0 is requested from the listener.
                StatManager.instance.trackEvent("gameroom_join_click", null);
                if (getMUserLayout().getUserListSize() >= 4) {
                    Toast.makeText(getContext(), R.string.gameroom_playerfull, Toast.LENGTH_SHORT).show();
                } else {
                    GameRoomListener gameRoomListener2 = this.mGameLoadingListener;
                    if (gameRoomListener2 != null) {
                        gameRoomListener2.onSeatClicked(0);
                    }
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown and any pending timeout before detaching, so neither goes on writing
        // to or reporting for a detached view.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onEmptySeatClicked(int i) {
        StatManager.instance.trackEvent("gameroom_gamevacancy_click", null);
        GameRoomListener gameRoomListener = this.mGameLoadingListener;
        if (gameRoomListener != null) {
            gameRoomListener.onSeatClicked(i);
        }
    }

    @Override
    public void onSpeakStopped(String userId, String yunXinId) {
        GameRoomListener gameRoomListener = this.mGameLoadingListener;
        if (gameRoomListener != null) {
            gameRoomListener.onYunXinUserAction(userId, yunXinId);
        }
    }

    @Override
    public void onUserClicked(GameUserInfo gameUserInfo) {
        // A user whose id differs from the view model's user id goes to the listener; a matching
        // id opens the user dialog. getGameViewModel is dereferenced here, so bindGameRoom must
        // have run.
        if (!Intrinsics.areEqual(getGameViewModel().getUserId(), gameUserInfo.getUserId())) {
            GameRoomListener gameRoomListener = this.mGameLoadingListener;
            if (gameRoomListener != null) {
                gameRoomListener.onUserSelected(gameUserInfo);
            }
        } else {
            showUserDialog(gameUserInfo);
        }
    }

    public final void hideLayout() {
        cancelTimer();
        setVisibility(View.GONE);
    }

    public final void cancelTimer() {
        // Removes every pending message on the timeout handler, including a queued onTimeout. It
        // then cancels the countdown, zeroes its seconds, clears mPendingRelease and drops the
        // timer, so getCountDownTime returns 0 and setTimer starts fresh.
        Handler handler = this.mTimeoutHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer.setRemainingSeconds(0L);
            this.mPendingRelease = false;
            this.mCountDownTimer = null;
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the countdown, so showing
        // the layout again needs a new setTimer or refreshTimer.
        if (i == View.VISIBLE) {
            setHighlighted(true);
            return;
        }
        cancelTimer();
        setHighlighted(false);
    }

    public final void showUserDialog(GameUserInfo gameUserInfo) {
        // A previous dialog is dismissed if it is showing and then dropped, so only one user
        // dialog is held.
        if (this.mGameUserDialog != null) {
            Dialog gameUserDialog = getMGameUserDialog();
            if (gameUserDialog.isShowing()) {
                Dialog gameUserDialog2 = getMGameUserDialog();
                gameUserDialog2.dismiss();
            }
            this.mGameUserDialog = null;
        }
        // The dialog binds the view model's user id with the chosen user. Kick, mute and chat map
        // to onGameLoadingEnd, onGameLoadingStart and onUserSelected, while block, report and
        // admin do nothing here.
        GameUserDialog.GameUserBuilder gameUserBuilder = new GameUserDialog.GameUserBuilder()
                .bind(getGameViewModel().getUserId(), gameUserInfo)
                .setDismissListener(z -> onDialogDismiss(this, z))
                .setKickListener(new GameUserDialog.KickListener() {
                    @Override
                    public void onKick() {
                        GameRoomListener gameLoadingListener = getGameLoadingListener();
                        if (gameLoadingListener != null) {
                            gameLoadingListener.onGameLoadingEnd();
                        }
                    }

                    @Override
                    public void onMute() {
                        GameRoomListener gameLoadingListener = getGameLoadingListener();
                        if (gameLoadingListener != null) {
                            gameLoadingListener.onGameLoadingStart();
                        }
                    }

                    @Override
                    public void onChat() {
                        GameRoomListener gameLoadingListener = getGameLoadingListener();
                        if (gameLoadingListener != null) {
                            gameLoadingListener.onUserSelected(gameUserInfo);
                        }
                    }

                    @Override
                    public void onBlock() {
                    }

                    @Override
                    public void onReport() {
                    }

                    @Override
                    public void onAdmin() {
                    }
                });
        Context context = getContext();
        this.mGameUserDialog = gameUserBuilder.build(context);
        // The dialog's icon state follows the view model's enabled flag.
        this.mGameUserDialog.setIconState(getGameViewModel().getEnabled());
        this.mGameUserDialog.show();
        // Records the view as user_show with the session id, the role from getRoleName, the room
        // id and the shown user's id.
        StatManager.instance.trackEvent("user_show", new StatEntity(getGameViewModel().getSessionId(), getRoleName(gameUserInfo), this.mRoomId, gameUserInfo.getUserId(), null, null, null, null, null, 496, null));
    }

    // Android CountDownTimer that stores the remaining whole seconds in mRemainSeconds and writes
    // them as text such as 12'' to a weakly held TextView, so the timer itself does not keep the
    // view alive.
    public static final class CountdownTimer extends CountDownTimer {
        public long mRemainSeconds;
        public WeakReference<TextView> mTextViewRef;

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void bindTextView(TextView textView) {
            setTextViewRef(new WeakReference<>(textView));
        }

        public final long getRemainingSeconds() {
            return this.mRemainSeconds;
        }

        public final WeakReference<TextView> getTextViewRef() {
            return this.mTextViewRef;
        }

        public final void setRemainingSeconds(long remainingSeconds) {
            this.mRemainSeconds = remainingSeconds;
        }

        public final void setTextViewRef(WeakReference<TextView> weakReference) {
            this.mTextViewRef = weakReference;
        }

        @Override
        public void onFinish() {
            // Finishing forces 0 and writes 0'', which the layout's text watcher treats as its
            // timeout trigger. A collected view cancels the timer instead, and a destroyed context
            // skips the write.
            this.mRemainSeconds = 0;
            if (getTextViewRef().get() == null) {
                cancel();
                return;
            }
            WeakReference<TextView> textViewRef = getTextViewRef();
            if (!AppContext.isDestroyed(textViewRef.get().getContext())) {
                WeakReference<TextView> textViewRef2 = getTextViewRef();
                textViewRef2.get().setText("0''");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 14500 ms left shows as 14''.
            this.mRemainSeconds = millisUntilFinished / 1000;
            if (getTextViewRef().get() == null) {
                cancel();
                return;
            }
            WeakReference<TextView> textViewRef = getTextViewRef();
            if (!AppContext.isDestroyed(textViewRef.get().getContext())) {
                String secondsText = this.mRemainSeconds + "''";
                WeakReference<TextView> textViewRef2 = getTextViewRef();
                textViewRef2.get().setText(secondsText);
            }
        }
    }

    // Callbacks raised by this layout: onQuitClicked and onSeatClicked from the button or empty
    // seats, onTimeout after the countdown reaches 0, onUserSelected from taps or the dialog's
    // chat action, the loading start and end calls from mute and kick, and onYunXinUserAction when
    // a speaker stops.
    public interface GameRoomListener {
        void onGameLoadingEnd();

        void onGameLoadingStart();

        void onQuitClicked();

        void onSeatClicked(int i);

        void onTimeout();

        void onUserSelected(GameUserInfo gameUserInfo);

        void onYunXinUserAction(String userId, String yunXinId);
    }
}
