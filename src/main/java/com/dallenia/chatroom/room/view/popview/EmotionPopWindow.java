/*
 * A full-screen popup for composing a chat-room message: a text field, an emoji panel and a
 * horn-type selector. showPopupWindow toggles the popup, and when it opens, updateUI chooses
 * either keyboard typing (showSpeak) or the emoji panel (showEmoji). These two modes switch which
 * bottom rows are visible and resize the tappable space above them through lockLayout and
 * unLockLayout. mHornType picks the message kind: it sets the input length limit and the trumpet
 * icon, and on send it decides whether EmotionCallback gets a plain message or a trumpet message.
 * A keyboard height watcher registered in initUI closes the popup when the keyboard hides while
 * the emoji panel is not showing.
 */
package com.dallenia.chatroom.room.view.popview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Horn;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.emoji.room.EmojiFrom;
import com.dallenia.chatroomsignal.emoji.room.RoomEmojiView;
import com.dallenia.chatroomsignal.model.room.EmojiBean;

import app.util.KeyboardHeightWatcher;
import app.util.Logger;
import app.context.ScreenUtils;
import app.context.StatusBarHelper;

import java.util.Timer;
import java.util.TimerTask;

public class EmotionPopWindow extends PopupWindow implements View.OnClickListener {

  private EmotionCallback mCallback;
  private Context mContext;
  private View mContentView;
  private View mRoomSpaceView;
  private EditText mInputEt;
  private ImageView mRoomFaceIv;
  private ImageView mSendBtn;
  private RoomEmojiView mEmotionView;
  private InputMethodManager mManager;
  /**
   * Holds the last height reported by keyBoardShow.
   */
  private int keyBoardHeight = 0;
  private LinearLayout mArrowDownLayout, mInputLayout;
  private ImageView mIvTrumpetShow, mIvTrumpet;
  private TextView mHornAll, mHornRegion, mHornRoom;
  private FrameLayout mTrumpetSpace;
  private LinearLayout mHornAllWrapper, mHornRegionWrapper, mHornRoomWrapper, mTrumpetWrapper;
  /**
   * -1 means a plain room message. 0 and 1 are horn types, turned into Constant.HornType by
   * valueOf when the message is sent.
   */
  private int mHornType = -1;
  private Horn.UserHornInfo mUserHornInfo;
  private AnimatorSet mTrumpetAnimation;//大喇叭的动画
  private int emojiSpaceHeight = 0;

  public EmotionPopWindow(Activity context) {
    // The animation style is set before the popup is ever shown, so that showing and hiding use
    // it.
    this.setAnimationStyle(R.style.emotion_pop_window);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mContext = context;
    mContentView = inflater.inflate(R.layout.emotion_pop_window, null);

    setContentView(mContentView);

    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);

    setFocusable(true);

    setOutsideTouchable(true);

    update();

    setBackgroundDrawable(new ColorDrawable(0x00000000));

    initUI();
  }

  private void initUI() {
    mRoomSpaceView = mContentView.findViewById(R.id.room_space_tv);
    mInputEt = mContentView.findViewById(R.id.room_et);
    mRoomFaceIv = mContentView.findViewById(R.id.room_face_iv);
    mSendBtn = mContentView.findViewById(R.id.room_send_btn);
    mEmotionView = mContentView.findViewById(R.id.emotion_view);
    mArrowDownLayout = mContentView.findViewById(R.id.bottom_close_layout);
    mInputLayout = mContentView.findViewById(R.id.bottom_input_layout);

    mTrumpetWrapper = mContentView.findViewById(R.id.llTrumpet);
    mIvTrumpet = mContentView.findViewById(R.id.ivTrumpet);
    mIvTrumpetShow = mContentView.findViewById(R.id.ivTrumpetShow);
    mTrumpetSpace = mContentView.findViewById(R.id.rlSpace);
    mHornAll = mContentView.findViewById(R.id.tvHornAll);
    mHornRegion = mContentView.findViewById(R.id.tvHornRegion);
    mHornRoom = mContentView.findViewById(R.id.tvHornRoom);
    mHornAllWrapper = mContentView.findViewById(R.id.llAll);
    mHornRegionWrapper = mContentView.findViewById(R.id.llRegion);
    mHornRoomWrapper = mContentView.findViewById(R.id.llRoom);

    mRoomSpaceView.setOnClickListener(this);
    mRoomFaceIv.setOnClickListener(this);
    mSendBtn.setOnClickListener(this);
    // Send starts out unclickable and is enabled by the text watcher once there is non-blank text.
    mSendBtn.setClickable(false);
    mArrowDownLayout.setOnClickListener(this);
    mIvTrumpet.setOnClickListener(this);
    mTrumpetSpace.setOnClickListener(this);
    mHornAllWrapper.setOnClickListener(this);
    mHornRegionWrapper.setOnClickListener(this);
    mHornRoomWrapper.setOnClickListener(this);

    // Field initializers run before the constructor body, so onSoftKeyBoardChangeListener is
    // already set when it is registered here.
    KeyboardHeightWatcher.register((Activity) mContext, onSoftKeyBoardChangeListener);

    // 输入法管理
    mManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

    mInputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty, so the send icon turns gray and the button cannot
        // be clicked.
        if (TextUtils.isEmpty(mInputEt.getText().toString().trim())) {
          mSendBtn.setImageResource(R.drawable.ic_message_send_gray);
          mSendBtn.setClickable(false);
        } else {
          mSendBtn.setImageResource(R.drawable.ic_message_send);
          mSendBtn.setClickable(true);
        }
      }
    });

    // The popup closes after an emoji pick only when a callback is set.
    mEmotionView.setCallback(bean -> {
      if (mCallback != null) {
        mCallback.emojiClick(bean);
        dismissPop();
      }
    });

    // Tapping the field while the emoji panel is open switches back to keyboard mode. Returning
    // false lets the EditText still handle the touch, for example to place the cursor.
    mInputEt.setOnTouchListener((view, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP && mEmotionView.isShown()) {
        unLockLayout();
        mRoomFaceIv.setBackgroundResource(R.drawable.room_face);
        showSoftInput();
        mEmotionView.setVisibility(View.GONE);
      }

      return false;
    });
    // Applies the 140-character limit and the room icon that match the starting mHornType of -1.
    updateHornType();
  }

  private void dismissPop() {
    mEmotionView.setVisibility(View.GONE);
    hideSoftInput();
    dismiss();
  }

  /**
   * Gives the space above a fixed half-screen height, with weight 0 so it does not stretch. On a
   * 2000-pixel screen it takes 1000 pixels, and the rest is left for the emoji panel.
   */
  private void lockLayout() {
    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRoomSpaceView.getLayoutParams();
    params.height = ScreenUtils.getScreenHeight() / 2;
    params.weight = 0;
    mRoomSpaceView.requestLayout();
  }

  private void showEmoji() {
    // Closes the horn selector without animation. The input row is swapped for the close-arrow
    // row.
    if (mTrumpetWrapper.getVisibility() == View.VISIBLE) {
      mTrumpetWrapper.setVisibility(View.GONE);
    }
    mRoomFaceIv.setBackgroundResource(R.drawable.room_input_bg);
    mArrowDownLayout.setVisibility(View.VISIBLE);
    mInputLayout.setVisibility(View.GONE);
    lockLayout();
    hideSoftInput();
    mEmotionView.setVisibility(View.VISIBLE);
  }

  /**
   * Returns to typing mode: the space fills again, the input row is shown, the face icon is hidden
   * and the keyboard is raised.
   */
  private void showSpeak() {
    unLockLayout();
    mRoomFaceIv.setBackgroundResource(R.drawable.room_face);
    mRoomFaceIv.setVisibility(View.INVISIBLE);
    mArrowDownLayout.setVisibility(View.GONE);
    mInputLayout.setVisibility(View.VISIBLE);
    showSoftInput();
    mEmotionView.setVisibility(View.GONE);
  }

  /**
   * 显示选择喇叭选项
   */
  private void showTrumpetSelect() {
    // A running selector animation is cancelled first. Cancelling a collapse fires its end
    // listener, which sets GONE before the visibility check below, so that tap expands the
    // selector again. Both animators start from the current rotation and alpha, so reversing
    // halfway through does not jump.
    if (mTrumpetAnimation != null) {
      mTrumpetAnimation.cancel();
    }
    mTrumpetAnimation = new AnimatorSet();
    ObjectAnimator animatorRotation, animatorAlpha;
    // Collapsing turns the arrow back to 0 and fades to alpha 0. The wrapper is set GONE only when
    // the fade ends.
    if (mTrumpetWrapper.getVisibility() == View.VISIBLE) {//收缩
      animatorRotation = ObjectAnimator
          .ofFloat(mIvTrumpetShow, "rotation",
              mIvTrumpetShow.getRotation(), 0);
      animatorAlpha = ObjectAnimator.ofFloat(mTrumpetWrapper, "alpha",
          mTrumpetWrapper.getAlpha(), 0);
      animatorAlpha.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          mTrumpetWrapper.setVisibility(View.GONE);
        }
      });
    } else {//展开
      // The wrapper must be VISIBLE before its alpha rises to 1, or the fade-in would not be seen.
      // The arrow turns to 180.
      mTrumpetWrapper.setVisibility(View.VISIBLE);
      mTrumpetAnimation = new AnimatorSet();
      animatorRotation = ObjectAnimator
          .ofFloat(mIvTrumpetShow, "rotation",
              mIvTrumpetShow.getRotation(), 180);
      animatorAlpha = ObjectAnimator.ofFloat(mTrumpetWrapper, "alpha",
          mTrumpetWrapper.getAlpha(), 1);
    }
    mTrumpetAnimation.playTogether(animatorRotation, animatorAlpha);
    mTrumpetAnimation.setDuration(200);
    mTrumpetAnimation.start();
  }

  private void unLockLayout() {
    // Height 0 with weight 1 lets the space take whatever height the keyboard leaves.
    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRoomSpaceView.getLayoutParams();
    params.height = 0;
    params.weight = 1;
    mRoomSpaceView.requestLayout();
  }

  private void updateUI(boolean isShowInput, boolean bubble) {
    // false selects keyboard typing, and true selects the emoji panel.
    if (!isShowInput) {
      showSpeak();

      mInputEt.requestFocus();
      // The TimerTask runs off the main thread, so the keyboard call is posted back to the field.
      // The timer is cancelled after its single run so its thread ends.
      Timer timer = new Timer();
      TimerTask task = new TimerTask() {

        @Override
        public void run() {
          mInputEt.post(() -> showSoftInput());
          timer.cancel();
        }
      };
      timer.schedule(task, 50);
    } else {
      // The bubble flag reaches the emoji view before the panel is made visible.
      mEmotionView.onVisibilityChange(bubble);
      showEmoji();
    }
  }

  public void callback(EmotionCallback callback) {
    mCallback = callback;
  }

  public void clearInput() {
    mInputEt.setText("");
  }

  @Override
  public void dismiss() {
    // The horn selector is reset at once, with no animation, so the next show starts with it
    // collapsed.
    if (mTrumpetWrapper.getVisibility() == View.VISIBLE) {
      mTrumpetWrapper.setAlpha(0);
      mIvTrumpetShow.setRotation(0);
      mTrumpetWrapper.setVisibility(View.GONE);
    }
    super.dismiss();
  }

  public Horn.UserHornInfo getUserHornInfo() {
    return mUserHornInfo;
  }

  /**
   * 隐藏软键盘
   */
  public void hideSoftInput() {
    // hideSoftInputFromWindow reports whether the keyboard was hidden, and that result is only
    // logged.
    boolean isHideSuccess = mManager.hideSoftInputFromWindow(mInputEt.getWindowToken(), 0);
    Logger.logDefault("隐藏键盘成功与否： " + isHideSuccess);
  }

  public void initEmoji(EmojiFrom from, com.zalrivo.model.pb.System.GetUserPictureListRsp userPictureListRsp) {
    mEmotionView.addEmojis(from, userPictureListRsp, true);
  }

  @Override
  public void onClick(View v) {
    // A tap on the empty space, the close arrow or the selector backdrop closes the popup.
    if (v == mRoomSpaceView || v == mArrowDownLayout || v == mTrumpetSpace) {
      dismiss();
    } else if (v == mRoomFaceIv) {
      // The face icon toggles between the emoji panel and typing mode.
      if (mEmotionView.getVisibility() == View.GONE) {
        showEmoji();
      } else {
        showSpeak();
      }
    } else if (v == mSendBtn) {
      if (mCallback != null) {
        // A negative mHornType sends a plain message. Any other value sends a trumpet message of
        // that type. In both cases the text is trimmed, and the popup closes even without a
        // callback.
        if (mHornType < 0) {
          mCallback.sendMessageCallback(mInputEt.getText().toString().trim());
        } else {
          mCallback.sendTrumpetCallback(mInputEt.getText().toString().trim(),
              Constant.HornType.valueOf(mHornType));
        }
      }
      dismissPop();
    } else if (v == mIvTrumpet) {
      showTrumpetSelect();
    } else if (v == mHornAllWrapper) {
      // Each horn option stores its type, updates the length limit and icon, and then collapses
      // the selector.
      mHornType = 0;
      updateHornType();
      showTrumpetSelect();
    } else if (v == mHornRegionWrapper) {
      mHornType = 1;
      updateHornType();
      showTrumpetSelect();
    } else if (v == mHornRoomWrapper) {
      // Choosing the room option returns to -1, which means a plain message.
      mHornType = -1;
      updateHornType();
      showTrumpetSelect();
    }
  }

  public void setHornInfo(Horn.UserHornInfo info) {
    // A null argument shows zero for both counts and keeps any UserHornInfo stored earlier.
    if (info == null) {
      mHornRegion.setText(mContext.getString(R.string.trumpet_region, 0));
      mHornAll.setText(mContext.getString(R.string.trumpet_all, 0));
      return;
    }
    this.mUserHornInfo = info;
    // Region and all-server counts come from getRegionHorn and getSuperHorn.
    mHornRegion.setText(mContext.getString(R.string.trumpet_region, info.getRegionHorn()));
    mHornAll.setText(mContext.getString(R.string.trumpet_all, info.getSuperHorn()));

  }

  @Override
  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    super.setOnDismissListener(onDismissListener);
  }

  public void showPopupWindow(View parent, boolean isShowInput, boolean bubble) {    // 使用isShowing()检查popup窗口是否在显示状态
    // Calling this again while the popup is showing closes it instead.
    if (!this.isShowing()) {
      // 弹窗位置设置
      this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
      updateUI(isShowInput, bubble);
    } else {
      this.dismiss();
    }
  }

  /**
   * 弹出软键盘
   */
  public void showSoftInput() {
    mInputEt.requestFocus();
    // Requests the keyboard 50 ms after focus so the window is ready. The flag 1 is SHOW_IMPLICIT.
    mInputEt.postDelayed(() -> {
      mManager.showSoftInput(mInputEt, 1);
    }, 50);
  }

  public void updateHornType() {
    // Limits are 70 characters for type 0, 50 for type 1 and 140 for everything else, including
    // -1.
    switch (mHornType) {
      case 0:
        mIvTrumpet.setImageResource(R.drawable.room_trumpet_all);
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        break;
      case 1:
        mIvTrumpet.setImageResource(R.drawable.room_trumpet_region);
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        break;
      default:
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        mIvTrumpet.setImageResource(R.drawable.room_trumpet_room);
        break;
    }
  }

  private KeyboardHeightWatcher.KeyboardCallback onSoftKeyBoardChangeListener = new KeyboardHeightWatcher.KeyboardCallback() {
    @Override
    public void keyBoardHide(int height) {
      // While the emoji panel is visible, the keyboard is expected to hide (showEmoji hides it),
      // so the popup stays open. Otherwise a hiding keyboard closes the popup.
      if (mEmotionView.getVisibility() == View.GONE) {
        dismiss();
      }
    }

    @Override
    public void keyBoardShow(int height) {
      keyBoardHeight = height;
      // Heights under 200 are ignored. For example, 2400 − 80 (status bar) − 900 (keyboard) gives
      // emojiSpaceHeight = 1420.
      if (keyBoardHeight >= 200) {
        emojiSpaceHeight = ScreenUtils.getScreenHeight() - StatusBarHelper.getStatusBarHeight()
            - keyBoardHeight;
      }
    }
  };

  /**
   * Sending and emoji picks go through this interface. Both send methods receive text that has
   * already been trimmed.
   */
  public interface EmotionCallback {

    void sendMessageCallback(String content);

    void sendTrumpetCallback(String content, Constant.HornType type);

    void emojiClick(EmojiBean emotionBean);
  }
}
