/*
 * Shows queued lottery room messages as a banner that cycles between two stacked text children.
 * Messages added through addMessage go into a queue, and a runnable that is posted only while the
 * view is both started and window-visible polls one message every three seconds. If the banner is
 * already shown, the next child slides up into place while the current one slides out. If it is
 * hidden, the whole view slides down from one banner height above and shows the waiting message.
 * An empty queue slides the banner back up, hides it and ends the cycle until more messages
 * arrive.
 */
package com.dallenia.chatroom.room.view.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.BidiFormatter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalrivo.model.pb.PushMsg;
import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeSpan;
import com.dallenia.chatroomsignal.widgets.draweetext.DraweeTextView;

import app.util.UrlUtils;
import app.context.AppContext;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds the two children created in the constructor, and mWitchChildShow alternates between index
 * 0 and 1.
 */
public class RoomLotteryMsgBannerTextView extends FrameLayout {

  private static final long DEFAULT_CHILD_ANIM_DURATION = 500;
  private static final long DEFAULT_PARENT_ANIM_DURATION = 500;
  /**
   * Delay in milliseconds between runs of mSwitcherRunnable, so each polled message stays on
   * screen this long before the next one is shown or the banner hides.
   */
  private static final long DEFAULT_SWITCH_INTERVAL = 3000;

  private ObjectAnimator mChildInAnimator;
  private ObjectAnimator mChildOutAnimator;
  /**
   * Created lazily by ensureMsgQueue, so it stays null until the first addMessage call; the
   * runnable treats null the same as an empty queue.
   */
  private LinkedBlockingQueue<RoomMessage> mMsgQueue;

  private ObjectAnimator mParentHideAnimator;
  private ObjectAnimator mParentShowAnimator;
  /**
   * Message handed to the parent show animator, whose start listener displays it; it is set just
   * before that animator starts.
   */
  private RoomMessage mWaitingDisplayMsg;
  /**
   * Index of the child currently shown. Each message goes to this index plus one, wrapped by
   * setDisplayedChild, so starting at 0 the first message lands on child 1, then 0, then 1.
   */
  private int mWitchChildShow = 0;

  /**
   * True while mSwitcherRunnable is scheduled; updateRunning compares it with isVisible &&
   * isStarted and posts or removes the runnable only when they differ.
   */
  private boolean isRunning = false;
  private boolean isStarted = false;
  private boolean isVisible = false;
  /**
   * Slide distance for all four animators; zero means not yet known, and ensureHeight or
   * onSizeChanged fills it in.
   */
  private float mCurrentHeight = 0;

  public RoomLotteryMsgBannerTextView(Context context) {
    this(context, null);
  }

  public RoomLotteryMsgBannerTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Starts with both children and the view itself GONE, so the first polled message always goes
   * through the parent show animation.
   */
  public RoomLotteryMsgBannerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    addView(createTextView(), createLayoutParams());
    addView(createTextView(), createLayoutParams());
    hideAllViews();
    setVisibility(GONE);
  }

  private FrameLayout.LayoutParams createLayoutParams() {
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    return params;
  }

  private DraweeTextView createTextView() {
    DraweeTextView textView = new DraweeTextView(getContext());
    // Size is in raw pixels, so it does not follow the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
    textView.setTextColor(0xFFFFFFFF);
    textView.setMaxLines(2);
    textView.setLineSpacing(24f,1f);
    textView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
    textView.setTextDirection(TEXT_DIRECTION_LOCALE);

    return textView;
  }

  /**
   * Builds the shared slide-in animator once; its first target is this view, but showOnly
   * retargets it to a child before each start.
   */
  private void ensureChildInAnimator() {
    ensureHeight();
    if (null == mChildInAnimator) {
      mChildInAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, mCurrentHeight, 0);
      mChildInAnimator.setDuration(DEFAULT_CHILD_ANIM_DURATION);
      mChildInAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);
          // The target is read at start time, so the child set by setTarget becomes visible just
          // as it begins sliding up from one banner height below.
          Object target = mChildInAnimator.getTarget();
          if (target instanceof View) {
            ((View) target).setVisibility(VISIBLE);
          }
        }
      });
    }
  }

  private void ensureChildOutAnimator() {
    ensureHeight();
    if (null == mChildOutAnimator) {
      mChildOutAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0, -mCurrentHeight);
      mChildOutAnimator.setDuration(DEFAULT_CHILD_ANIM_DURATION);
      mChildOutAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // The child that slid out is hidden at the end; its text is not cleared here, unlike the
          // non-animated path in showOnly.
          Object target = mChildOutAnimator.getTarget();
          if (target instanceof View) {
            ((View) target).setVisibility(GONE);
          }
        }
      });
    }
  }

  /**
   * Fills mCurrentHeight only while it is zero, using the measured height if there is one and the
   * dimension resource otherwise; animators already built keep the distance they were created
   * with.
   */
  private void ensureHeight() {
    // 还没有测量到头高度，需要设置一个默认的
    if (mCurrentHeight == 0) {
      // 如果测量过了，以测量的结果为准
      if (getMeasuredHeight() > 0) {
        mCurrentHeight = getMeasuredHeight();
      } else {
        // 没有测量过直接设置默认值
        mCurrentHeight =
            getContext().getResources().getDimension(R.dimen.view_dimen_232);
      }
    }
  }

  private void ensureMsgQueue() {
    if (null == mMsgQueue) {
      mMsgQueue = new LinkedBlockingQueue<>();
    }
  }

  private void ensureParentHideAnimator() {
    ensureHeight();
    if (null != mParentHideAnimator) {
      return;
    }
    // Slides the whole banner up by its height; at the end it becomes GONE with both children
    // hidden, so the next message uses the show animation again.
    mParentHideAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0, -mCurrentHeight);
    mParentHideAnimator.setDuration(DEFAULT_PARENT_ANIM_DURATION);
    mParentHideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        setVisibility(GONE);
        hideAllViews();
      }
    });
  }

  private void ensureParentShowAnimator() {
    ensureHeight();
    if (null != mParentShowAnimator) {
      return;
    }
    mParentShowAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, -mCurrentHeight, 0);
    mParentShowAnimator.setDuration(DEFAULT_PARENT_ANIM_DURATION);
    mParentShowAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // When both children are hidden, as after the hide animation, showOnly shows the waiting
        // message at once without a child slide.
        if (null != mWaitingDisplayMsg) {
          setVisibility(VISIBLE);
          setDisplayedChild(mWitchChildShow + 1, mWaitingDisplayMsg);
        } else {
          setVisibility(GONE);
        }
      }
    });
  }

  private void hideAllViews() {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      child.setVisibility(GONE);
    }
  }

  /**
   * Lets showOnly skip the child slide-in when nothing is on screen yet.
   */
  private boolean isAllChildHidden() {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == VISIBLE) {
        return false;
      }
    }
    return true;
  }

  /**
   * Only type 12 messages set text; for other types the child keeps whatever text it had.
   */
  private void parseMsg(DraweeTextView textView, RoomMessage msg) {
    if (msg.getMsgType() == 12) {
      PushMsg.LotteryMessage lotteryMessage = msg.getLotteryMessage();
      if (lotteryMessage != null && lotteryMessage.hasLotteryInfo()) {
        final boolean isRTL = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Unicode embedding mark picked by layout direction: U+202B for RTL, U+202A for LTR. It
        // goes before the nickname and around each prize image and count so that mixed-direction
        // pieces keep the banner's direction.
        final String leADE = isRTL ? "\u202b" : "\u202a";

        User.UserInfo sender = msg.getUserInfo();
        // With no sender the plain unknown-user string is used, without an embedding mark.
        String nickname = AppContext.getContext().getString(R.string.cr_unknown);
        if (sender != null) {
          nickname = leADE + sender.getNickname();
        }

        PushMsg.LotteryInfo lotteryInfo = lotteryMessage.getLotteryInfo();

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        // Running length of spBuilder; every append must add its length here so that later spans
        // start at the right offset.
        int spIndex = 0;

        String lotteryMessageStr = AppContext.getContext().getString(
            R.string.cr_galaxy_lottery, nickname,
            String.valueOf(lotteryInfo == null ? 0 : lotteryInfo.getLotteryCount()));

        spBuilder.append(lotteryMessageStr);
        spIndex += lotteryMessageStr.length();

        if (lotteryInfo != null
            && lotteryMessage.getPrizesList() != null
            && !lotteryMessage.getPrizesList().isEmpty()) {
          for (int i = 0; i < lotteryMessage.getPrizesList().size(); i++) {
            PushMsg.LotteryPrizeItem prizeItem = lotteryMessage.getPrizesList().get(i);
            String prefix = leADE;
            // Only items after the first get a separator of mark, space and mark appended before
            // them.
            if (i > 0) {
              prefix += " " + leADE;
              spBuilder.append(prefix);
              spIndex += prefix.length();
            }
            String prizeUrl = "";
            if (prizeItem.hasPrizeUrl()) {
              prizeUrl = prizeItem.getPrizeUrl();
            }
            // An item with an image gets placeholder text of mark + "[lotteryPrizeItem" + i + "]"
            // + mark, and a DraweeSpan covering exactly that text draws the image in its place;
            // for i = 1 the placeholder is 21 characters long.
            if (!TextUtils.isEmpty(prizeUrl)) {
              String itemEnd = leADE;
              if (!isRTL) {
                itemEnd += "[lotteryPrizeItem" + i + "]";
              } else {
                itemEnd += "[lotteryPrizeItem" + i + "]";
              }
              itemEnd += leADE;
              try {
                spBuilder.append(itemEnd);
                // The image is laid out as a square of the view_dimen_96 size, and its URL is
                // normalized for that size.
                int size =
                    getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_96);
                spBuilder.setSpan(
                    new DraweeSpan.Builder(UrlUtils.normalizeUrlPath(prizeUrl, size))
                        .setLayout(size, size)
                        .build(),
                    spIndex,
                    spIndex + itemEnd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spIndex += itemEnd.length();
              } catch (Exception ignored) {

              }
            }

            // Count defaults to 1 when absent; a count suffix is added only when it is above 1 and
            // the item had an image.
            long prizeCount = 1;
            if (prizeItem.hasCount()) {
              prizeCount = prizeItem.getCount();
            }

            if (prizeCount > 1 && !TextUtils.isEmpty(prizeUrl)) {
              String countEnd;
              // Example: a count of 3 gives "x3" in LTR and "3x" in RTL, each wrapped in marks and
              // colored #DAD0FF.
              if (!isRTL) {
                countEnd = leADE + "x" + prizeCount;
              } else {
                countEnd = leADE + prizeCount + "x";
              }
              countEnd += leADE;
              spBuilder.append(countEnd);
              spBuilder.setSpan(
                  new ForegroundColorSpan(Color.parseColor("#DAD0FF")),
                  spIndex,
                  spIndex + countEnd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              spIndex += countEnd.length();
            }
          }
        }

        // 拼接BidiFormatter，确保连接符号方向正确
        CharSequence sequence;
        // From API 26 the builder itself is wrapped, so its spans are kept; below that it is
        // wrapped as a plain String, so the image and color spans are not carried over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          sequence = BidiFormatter.getInstance(isRTL)
              .unicodeWrap(spBuilder, TextDirectionHeuristics.ANYRTL_LTR);
        } else {
          sequence = BidiFormatter.getInstance(isRTL)
              .unicodeWrap(spBuilder.toString(), TextDirectionHeuristics.ANYRTL_LTR);
        }
        textView.setText(sequence);
      } else {
        // A lottery message without lottery info shows a fixed fallback string.
        textView.setText(AppContext.getContext().getString(R.string.cr_unknown_treasure));
      }
    }
  }

  /**
   * Wraps the requested index into range: with two children, 2 becomes 0 and -1 becomes 1.
   */
  private void setDisplayedChild(int child, RoomMessage msg) {
    mWitchChildShow = child;
    if (mWitchChildShow >= getChildCount()) {
      mWitchChildShow = 0;
    } else if (mWitchChildShow < 0) {
      mWitchChildShow = getChildCount() - 1;
    }
    showOnly(mWitchChildShow, msg);
  }

  private void showOnly(int index, RoomMessage msg) {
    int childCount = getChildCount();
    // Read before any child changes, so a banner that has just been shown displays its new child
    // at once instead of sliding it in.
    boolean allHide = isAllChildHidden();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (i == index) {
        updateChildData(child, msg);
        ensureChildInAnimator();
        // 如果没有动画或者全都隐藏，不执行动画
        if (null != mChildInAnimator && !allHide) {
          // One animator is shared by all children, so cancelling before retargeting stops any
          // slide still running on the previous child.
          mChildInAnimator.cancel();
          mChildInAnimator.setTarget(child);
          mChildInAnimator.start();
        } else {
          // Resets translation, since a child that last slid out is left at minus one banner
          // height.
          child.setTranslationY(0);
          child.setVisibility(VISIBLE);
        }
      } else {
        ensureChildOutAnimator();
        //跟进状态处理
        if (null != mChildOutAnimator && child.getVisibility() == VISIBLE) {
          mChildOutAnimator.cancel();
          mChildOutAnimator.setTarget(child);
          mChildOutAnimator.start();
        } else {
          child.setVisibility(GONE);
          updateChildData(child, null);
        }

      }
    }
  }

  /**
   * Any exception while building the text leaves the child empty instead of escaping to the
   * caller.
   */
  private void updateChildData(View view, RoomMessage msg) {
    if (!(view instanceof DraweeTextView)) {
      return;
    }
    DraweeTextView child = (DraweeTextView) view;
    if (null != msg) {
      try {
        parseMsg(child, msg);
      } catch (Exception e) {
        child.setText("");
      }
    } else {
      child.setText("");
    }
  }

  /**
   * Posts only on a change from stopped to running and removes only on the reverse, so repeated
   * addMessage or start calls do not stack extra posts.
   */
  private void updateRunning() {
    boolean running = isVisible && isStarted;
    if (running != isRunning) {
      if (running) {
        post(mSwitcherRunnable);
      } else {
        removeCallbacks(mSwitcherRunnable);
      }
      isRunning = running;
    }
  }

  /**
   * Queues the message and restarts the cycle if it had ended on an empty queue while the view is
   * still started and visible.
   */
  public void addMessage(RoomMessage msg) {
    ensureMsgQueue();
    mMsgQueue.offer(msg);
    updateRunning();
  }

  public void addMessage(List<RoomMessage> list) {
    ensureMsgQueue();
    // A null or empty list adds nothing but still re-checks the running state.
    if (null != list && !list.isEmpty()) {
      for (RoomMessage msg : list) {
        mMsgQueue.offer(msg);
      }
    }
    updateRunning();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detach resets the child index and stops the cycle; queued messages stay in mMsgQueue.
    mWitchChildShow = 0;
    isVisible = false;
    updateRunning();

    // 释放动画
    if (null != mChildOutAnimator) {
      mChildOutAnimator.cancel();
      mChildOutAnimator = null;
    }

    if (null != mChildInAnimator) {
      mChildInAnimator.cancel();
      mChildInAnimator = null;
    }

    if (null != mParentShowAnimator) {
      mParentShowAnimator.cancel();
      mParentShowAnimator = null;
    }

    if (null != mParentHideAnimator) {
      mParentHideAnimator.cancel();
      mParentHideAnimator = null;
    }
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // The new height becomes the slide distance for both parent animators; the child animators are
    // left as they were built.
    mCurrentHeight = height;
    if (null != mParentHideAnimator) {
      // 更新父viewHide动画
      mParentHideAnimator.setFloatValues(0, -mCurrentHeight);
    }

    if (null != mParentShowAnimator) {
      //更新父view 显示动画
      mParentShowAnimator.setFloatValues(-mCurrentHeight, 0);
    }
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Only VISIBLE counts, so an INVISIBLE or GONE window stops the cycle.
    isVisible = visibility == VISIBLE;
    updateRunning();
  }

  /**
   * Nothing runs until start has been called and the window is visible.
   */
  public void start() {
    isStarted = true;
    updateRunning();
  }

  public void stop() {
    isStarted = false;
    updateRunning();
  }

  private final Runnable mSwitcherRunnable = new Runnable() {
    @Override
    public void run() {
      // Empty queue: slide the banner up if it is shown, otherwise just keep it hidden, then mark
      // the cycle stopped without posting again.
      if (mMsgQueue == null || mMsgQueue.isEmpty()) {
        if (getVisibility() == VISIBLE) {
          //隐藏
          ensureParentHideAnimator();
          if (null != mParentShowAnimator) {
            mParentShowAnimator.cancel();
          }
          mParentHideAnimator.cancel();
          mParentHideAnimator.start();
        } else {
          setVisibility(GONE);
          hideAllViews();
        }
        isRunning = false;
        removeCallbacks(this);
        return;
      }

      RoomMessage msg = mMsgQueue.poll();
      if (null != msg) {
        // Shown and not hiding: swap children in place. Hidden or in the middle of hiding: cancel
        // the hide and slide the banner back down, passing the message through mWaitingDisplayMsg.
        if (getVisibility() == VISIBLE && (null == mParentHideAnimator
            || !mParentHideAnimator.isRunning())) {
          setVisibility(VISIBLE);
          setDisplayedChild(mWitchChildShow + 1, msg);
        } else {
          // 显示动画
          ensureParentShowAnimator();
          if (null != mParentHideAnimator) {
            mParentHideAnimator.cancel();
          }
          mWaitingDisplayMsg = msg;
          mParentShowAnimator.cancel();
          mParentShowAnimator.start();
        }
      }
      // Posts again after every non-empty poll, so the message just shown stays for
      // DEFAULT_SWITCH_INTERVAL.
      postDelayed(this, DEFAULT_SWITCH_INTERVAL);
    }
  };
}
