/*
 * Runs the withdraw screen. It loads the withdraw config through the view model. On success it
 * shows the coin balance, fills the list and starts two motions: a Timer that scrolls the list by
 * 30 dp every 400 ms, and a background thread that posts a marquee animation every 1.5 s, taking
 * text views from two row pools in turn. The input field enables the withdraw button only for
 * whole numbers of 1000 or more. The click then checks the number against the balance and for a
 * multiple of 10. initView fills the row lists that checkArguments creates, so it relies on
 * running after it.
 */
package com.dallenia.chatroom.withdraw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.withdraw.bean.WithDrawData;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;
import com.dallenia.chatroomsignal.model.DataResult;

import app.databinding.AbstractPkBinding;
import app.util.ToastUtils;
import app.context.StatusBarHelper;
import app.context.DensityUtils;
import app.context.Logger;
import app.withdraw.adapter.WithdrawAdapter;
import app.withdraw.viewmodel.WithdrawViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered under this ARouter path, so other code opens the screen by path.
 */
@Route(path = "/chatroom/withdraw")
public class WithDrawActivity extends BaseViewDataActivity<AbstractPkBinding> {

  public WithdrawViewModel viewModel;
  public WithDrawData withDrawData;
  public WithdrawAdapter horseAdapter;

  /**
   * Index into withdrawList of the entry the next marquee view shows; advanced after each
   * animation starts and wrapped to 0 in fillHorseText.
   */
  public int scrollIndex;
  /**
   * Pool of idle row-one views: a view is removed while it animates and appended back when its
   * animation ends, so an empty pool skips a turn.
   */
  public List<TextView> rowOneViews;
  public List<TextView> rowTwoViews;
  /**
   * Either 0 or 1, choosing the row the next animation takes a view from.
   */
  public int rowToggle;
  public Timer scrollTimer;
  public TimerTask scrollTask;

  @Override
  public int getLayoutId(final Bundle savedInstanceState) {
    return R.layout.activity_withdraw;
  }

  @Override
  public boolean checkArguments(final Bundle savedInstanceState) {
    rowOneViews = new ArrayList<>();
    rowTwoViews = new ArrayList<>();
    viewModel = new ViewModelProvider(this).get(WithdrawViewModel.class);

    horseAdapter = new WithdrawAdapter(R.layout.item_withdraw);
    scrollIndex = 0;
    rowToggle = 0;

    // Created here but scheduled only in showWithdrawData; onDestroy cancels it.
    scrollTimer = new Timer();
    // Fires on the Timer's own thread every 400 ms (see showWithdrawData) and posts the scroll to
    // the main thread, so each 30 dp scroll lasting 400 ms joins the next one into continuous motion.
    scrollTask = new TimerTask() {
      @Override
      public void run() {
        mHandler.post(() -> binding.recyclerList
            .smoothScrollBy(0, DensityUtils.dpToPx(30.0F), new LinearInterpolator(), 400));
      }
    };

    return true;
  }

  @Override
  public void initView() {
    StatusBarHelper.setTransparentStatusBar(this);
    StatusBarHelper.setStatusBarDarkMode(this, true);
    StatusBarHelper.applyPaddingTop(binding.middleLayout);

    // Views are handed out in this order at first, then in the order their animations finish.
    rowOneViews.add(binding.priceView);
    rowOneViews.add(binding.nameView);
    rowOneViews.add(binding.statusView);
    rowOneViews.add(binding.countView);

    rowTwoViews.add(binding.dateView);
    rowTwoViews.add(binding.profitView);
    rowTwoViews.add(binding.gamesView);
    rowTwoViews.add(binding.nextView);

    binding.recyclerList.setAdapter(horseAdapter);
    // Starts disabled; the text watcher in initData enables it once the input reaches 1000.
    binding.weekView.setEnabled(false);

    setupRetryLayout(binding.getRoot(), () -> requestRefreshWithoutLoading());
  }

  /**
   * Passing first=false makes onViewReady show the dialog loading instead of the full-page loading
   * state, which onDataLoaded then hides.
   */
  private void requestRefreshWithoutLoading() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("first", false);
    onViewReady(bundle);
  }

  @Override
  public void onViewReady(final Bundle savedInstanceState) {

    // A missing bundle or missing key both count as the first load.
    boolean first = true;
    if (savedInstanceState != null) {
      first = savedInstanceState.getBoolean("first", true);
    }

    if (first) {
      loadingManager.showLoading();
    } else {
      showLoading();
    }

    // Copied into an effectively final local so the lambda can capture the value it had at request
    // time.
    boolean finalFirst = first;
    viewModel.loadWithdrawConfig()
        .observe(WithDrawActivity.this, result -> onDataLoaded(finalFirst, result));
  }

  private void onDataLoaded(boolean first, DataResult result) {
    // A reload (from the retry layout) hides its loading dialog, whatever the result.
    if (!first) {
      hideLoading();
    }
    if (result.isSucceed()) {
      withDrawData = (WithDrawData) result.getData();
      // A transport success can still carry a failure: only head.code 200 counts, otherwise
      // head.msg is shown and the retry layout appears.
      if (withDrawData.head.code == 200) {
        loadingManager.showContent();
        showWithdrawData();
      } else {
        Logger.debug("WithDrawActivity", result.getErrorMessage());
        ToastUtils.showText((withDrawData.head.msg));
        loadingManager.showRetry();
      }
    } else {
      Logger.debug("WithDrawActivity", result.getErrorMessage());
      ToastUtils.showText(result.getErrorMessage());
      loadingManager.showRetry();
    }
  }

  @Override
  public void initData() {
    binding.iconView.setOnClickListener(this::onBackClick);
    binding.weekView.setOnClickListener(this::onWithdrawClick);
    binding.inputEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before,
          final int count) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
        // An empty field keeps the button disabled.
        if (TextUtils.isEmpty(binding.inputEdit.getText())) {
          binding.weekView.setEnabled(false);
        } else {
          try {
            // Non-digit text or a value beyond int range makes parseInt throw, which the catch
            // treats as disabled; "999" disables, "1000" enables.
            int value = Integer.parseInt(binding.inputEdit.getText().toString());
            binding.weekView.setEnabled(value >= 1000);
          } catch (Exception e) {
            binding.weekView.setEnabled(false);
          }
        }
      }
    });
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onWithdrawClick(View view) {
    if (TextUtils.isEmpty(binding.inputEdit.getText().toString())) {
      ToastUtils.showShortToast(R.string.withdraw_text1);
      return;
    }

    try {
      int value = Integer.parseInt(binding.inputEdit.getText().toString());
      // With a balance of 1500, an input of 2000 is rejected here.
      if (value > withDrawData.data.goldenCoin) {
        ToastUtils.showShortToast(R.string.withdraw_toast3);
        return;
      }

      // 1005 is rejected here, 1010 passes.
      if (value % 10 != 0) {
        ToastUtils.showShortToast(R.string.withdraw_toast5);
        return;
      }
    } catch (Exception e) {
      binding.weekView.setEnabled(false);
      ToastUtils.showShortToast(R.string.withdraw_toast3);
      return;
    }

    showLoading();
    // The success path is a fixed 500 ms delay posted on the root view, followed by
    // onWithdrawSuccess.
    binding.getRoot().postDelayed(() -> onWithdrawSuccess(), 500);
  }

  private void onWithdrawSuccess() {
    hideLoading();

    ToastUtils.showShortToast(R.string.withdraw_toast1);
  }

  // Takes the next free view, alternating between the two rows, and animates it.
  public final void startHorseAnimation() {
    TextView view = null;
    TextView childView = null;
    int isSecondRow = 0;

    if (rowToggle % 2 == 0) {
      if (rowOneViews.size() > 0) {
        view = rowOneViews.remove(0);
      }
    } else {
      isSecondRow = 1;
      if (rowTwoViews.size() > 0) {
        view = rowTwoViews.remove(0);
      }
    }

    // If the chosen pool is empty, this returns before flipping the toggle, so the same row is
    // tried on the next tick.
    if (view == null) {
      return;
    }

    // Flips 0 to 1 and 1 to 0, so the rows alternate.
    rowToggle = (++rowToggle) % 2;

    childView = view;
    fillHorseText(view);
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_withdraw_horse);
    TextView finalView = view;
    int finalIsSecondRow = isSecondRow;
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationEnd(final Animation animation) {
        if (finalIsSecondRow == 0) {
          // Appending to the end lets views rotate in first-in, first-out order.
          rowOneViews.add(rowOneViews.size(), finalView);
        } else {
          rowTwoViews.add(rowTwoViews.size(), finalView);
        }
      }

      @Override
      public void onAnimationStart(final Animation animation) {

      }

      @Override
      public void onAnimationRepeat(final Animation animation) {

      }
    });
    // Incremented after fillHorseText has read it, so the next view shows the next entry.
    scrollIndex += 1;

    childView.setAnimation(animation);
    childView.startAnimation(animation);
  }

  public final void fillHorseText(TextView view) {

    if (view == null) {
      return;
    }

    // With an empty list the view keeps its current visibility and text.
    if (withDrawData.data.withdrawList.isEmpty()) {
      return;
    }

    view.setVisibility(View.VISIBLE);

    // With 3 entries, an index of 3 wraps to 0.
    if (scrollIndex >= withDrawData.data.withdrawList.size()) {
      scrollIndex = 0;
    }

    WithDrawData.WithDrawBean bean = withDrawData.data.withdrawList.get(scrollIndex);

    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(getString(R.string.withdraw_congratulation));
    ssb.append(" ");
    int start = ssb.length();
    // Names longer than 8 characters are cut to the first 8; "abcdefghij" becomes "abcdefgh".
    if (bean.name.length() > 8) {
      ssb.append(bean.name.substring(0, 8));
    } else {
      ssb.append(bean.name);
    }
    // The span covers only the name; exclusive bounds keep the text appended later uncoloured.
    ssb.setSpan(new ForegroundColorSpan(getColor(R.color.color_FFDF34)), start, ssb.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ssb.append(" ");
    ssb.append(getString(R.string.withdraw_success));
    ssb.append(" ");
    start = ssb.length();
    // The coin amount gets the same highlight.
    ssb.append(String.valueOf(bean.coin));
    ssb.setSpan(new ForegroundColorSpan(getColor(R.color.color_FFDF34)), start, ssb.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.append(" ");

    view.setText(ssb);
  }

  public final void startHorseScrollThread() {

    // The loop posts one animation every 1.5 s and stops once the activity is destroyed (the posted
    // call holds the activity, so the weak reference alone would never clear).
    WeakReference activityRef = new WeakReference(this);
    Thread thread = new Thread() {
      @Override
      public void run() {
        super.run();

        // The reference is re-read on every pass, and the loop ends once the activity reports
        // isDestroyed.
        while (activityRef.get() != null && !((WithDrawActivity) activityRef.get()).isDestroyed()) {
          try {
            //刷新UI界面
            ((WithDrawActivity) activityRef.get()).mHandler
                .post(() -> startHorseAnimation());

            // Sets the 1.5 s pace. An interrupt is only printed and the loop carries on.
            Thread.sleep(1500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    };
    thread.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The scroll timer's thread would otherwise run on after the screen closes, holding it.
    scrollTimer.cancel();
  }

  @SuppressLint("SetTextI18n")
  public final void showWithdrawData() {
    if (withDrawData == null) {
      return;
    }

    // Concatenating with "" turns the int balance into text.
    binding.subtitleView.setText("" + withDrawData.data.goldenCoin);
    binding.amountView.setText("" + withDrawData.data.goldenCoin);
    horseAdapter.setList(withDrawData.data.withdrawList);

    // A TimerTask can be scheduled only once; this is reached only from the page's one successful
    // load (a first load or a retry) with a non-empty list.
    if (withDrawData.data.withdrawList.size() > 0) {
      scrollTimer.schedule(scrollTask, 0, 400);
    }

    // Started on every call, even with an empty list; with an empty list fillHorseText then leaves
    // each view unchanged.
    startHorseScrollThread();
  }
}
