/*
 * Shows purchasable payment products in a RecyclerView, tracking one selected row and a countdown
 * for time-limited new-customer offers. Rows are appended through addPayments. When a listener is
 * set, a tap only moves the selection and redraws every row; the listener hears of it when
 * dispatchSelection is called. bind decides per row whether to show the countdown text, and all
 * rows share one ExpireCountDownTimer held by the adapter, which cancelCountDown stops and clears.
 */
package app.payment.ui;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.PaymentData;

import app.util.DateUtils;
import app.context.AppContext;
import app.context.Logger;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.binding.PaymentBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

  /**
   * onClick only checks this for null; it is invoked solely from dispatchSelection.
   */
  public BaseBindingAdapter.OnItemClickListener<PaymentData> listener;
  /**
   * Epoch milliseconds of the last accepted tap, shared by all rows for the 300 ms debounce.
   */
  public long lastClickTime;

  /**
   * 商品数据源
   **/
  public final List<PaymentData> items = new ArrayList<>();

  /**
   * 点击选择的位置
   **/
  public int selectedPosition;

  /**
   * At most one timer per adapter: null until a row needs a countdown, and null again after
   * cancelCountDown.
   */
  public ExpireCountDownTimer countDownTimer;

  public static final long getLastClickTime(PaymentAdapter adapter) {
    return adapter.lastClickTime;
  }

  public static final int getSelectedPosition(PaymentAdapter adapter) {
    return adapter.selectedPosition;
  }

  public static final BaseBindingAdapter.OnItemClickListener getItemClickListener(PaymentAdapter adapter) {
    return adapter.listener;
  }

  public static final void setLastClickTime(PaymentAdapter adapter, long time) {
    adapter.lastClickTime = time;
  }

  public static final void setSelectedPosition(PaymentAdapter adapter, int position) {
    adapter.selectedPosition = position;
  }

  public static final void startCountDownOn(PaymentAdapter adapter, PaymentData payment, TextView textView) {
    adapter.startCountDown(payment, textView);
  }

  public @Nullable
  PaymentData getSelectedItem() {
    // selectedPosition starts at 0, so once items exist the first row counts as selected before
    // any tap; an empty list or an out-of-range index gives null.
    if (selectedPosition >= 0 && selectedPosition < items.size()) {
      return items.get(selectedPosition);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (position != RecyclerView.NO_POSITION) {
          holder.bind(items.get(position), position);
      }
  }

  @NonNull
  @NotNull
  @Override
  public PaymentViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    PaymentBinding binding = PaymentBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
    return new PaymentViewHolder(binding);
    }

    public final class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PaymentBinding binding;
        public PaymentData payment;
      public int position;

      public PaymentViewHolder(@NotNull PaymentBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(PaymentAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

      /**
       * Stores data and position for onClick, then picks the status line: a new-customer product
       * with expire above 0 shows the countdown and hides the bottom line, and every other product
       * hides the text and shows the line. The top line marks the selected row.
       */
      public final void bind(@NotNull PaymentData data, int position) {
            Intrinsics.checkNotNullParameter(data, "payment");
            payment = data;
            this.position = position;
            binding.setPayment(data);
            binding.setPrice("+" + data.getBonusGoldenCoin());
            // Applies the bound values now instead of on the next frame, so a recycled row does
            // not briefly show the previous product.
            binding.executePendingBindings();
            // 使用倒计时
          if ((data.getNewCustomerProduct()) && data.getExpire() <= 0) {
                binding.statusText.setVisibility(View.GONE);
                binding.lineBottom.setVisibility(View.VISIBLE);
            } else if (data.getNewCustomerProduct() && data.getExpire() > 0) {
                binding.statusText.setVisibility(View.VISIBLE);
                // 隐藏线
                binding.lineBottom.setVisibility(View.GONE);
                // 启动倒计时
                TextView view = binding.statusText;
                Intrinsics.checkNotNullExpressionValue(view, "binding.statusText");
                // Because all rows share one timer, a second countdown row takes the timer's
                // TextView over from the first.
                PaymentAdapter.startCountDownOn(PaymentAdapter.this, data, view);
            } else {
                // 隐藏倒计时
                binding.statusText.setVisibility(View.GONE);
                // 显示线
                binding.lineBottom.setVisibility(View.VISIBLE);
            }
            if (PaymentAdapter.getSelectedPosition(PaymentAdapter.this) == position) {
                // 选中状态
                binding.lineTop.setVisibility(View.VISIBLE);
            } else {
                binding.lineTop.setVisibility(View.GONE);
            }
        }

        @Override
      public void onClick(@NotNull View view) {
            if (PaymentAdapter.getItemClickListener(PaymentAdapter.this) != null) {
                // 处理item点击，300ms 内的重复点击忽略
                PaymentAdapter adapter = PaymentAdapter.this;
                long currentTime = System.currentTimeMillis();
                // Taps within 300 ms of the last accepted one are dropped: a tap at 1000 and
                // another at 1250 keep only the first.
                if ((currentTime - PaymentAdapter.getLastClickTime(adapter)) < 300L) {
                    return;
                }
                PaymentAdapter.setLastClickTime(adapter, currentTime);
                PaymentAdapter.setSelectedPosition(adapter, position);
                // Rebinds every row so the top line moves from the old selected row to the new
                // one.
                adapter.notifyDataSetChanged();
            }
        }
    }

  // 更新新增数据
  public void addPayments(@NonNull List<PaymentData> payments) {
    Intrinsics.checkNotNullParameter(payments, "payments");
    // An empty list changes nothing and triggers no redraw; otherwise the new items are appended
    // after the existing ones.
    if (!payments.isEmpty()) {
      Logger.d("billing", "payments size:" + payments.size());
      items.addAll(payments);
      notifyDataSetChanged();
    }
  }

  public final void setOnItemClickListener(@NotNull BaseBindingAdapter.OnItemClickListener<PaymentData> onItemClickListener) {
    Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    listener = onItemClickListener;
  }

  /**
   * One timer per adapter: while one exists, later calls only move it to the given TextView and
   * return early. Expire is in seconds, so 3600 runs 3,600,000 ms, ticking
   * every second.
   */
  public void startCountDown(PaymentData payment, TextView textView) {
    if (countDownTimer != null) {
      countDownTimer.bindTextView(textView);
      textView.setVisibility(View.VISIBLE);
      return;
    }
    // 启动计数器
    countDownTimer = new ExpireCountDownTimer(payment.getExpire() * 1000L, 1000L);
    Intrinsics.checkNotNull(countDownTimer);
    // Binding before start() means getTextView() is already set when the first tick arrives.
    countDownTimer.bindTextView(textView);
    Intrinsics.checkNotNull(countDownTimer);
    countDownTimer.start();
    textView.setVisibility(View.VISIBLE);
  }

  /**
   * Does nothing without a listener or when getSelectedItem() returns null.
   */
  public void dispatchSelection() {
    if (listener != null) {
      final PaymentData selectedItem = getSelectedItem();
      if (selectedItem != null) {
        listener.onItemClick(selectedItem, selectedPosition);
      }
    }
  }

  /**
   * Stops the timer, zeroes its seconds and drops it, so the next startCountDown builds a new one
   * from that product's expire value.
   */
  public void cancelCountDown() {
    if (countDownTimer != null) {
      Intrinsics.checkNotNull(countDownTimer);
      countDownTimer.cancel();
      Intrinsics.checkNotNull(countDownTimer);
      countDownTimer.setSecondsLeft(0L);
      countDownTimer = null;
    }

  }

  /**
   * Writes the remaining time into a weakly held TextView, so the timer does not keep a discarded
   * view alive; secondsLeft mirrors the last tick in whole seconds.
   */
  public static final class ExpireCountDownTimer extends CountDownTimer {
    public WeakReference<TextView> textView;

    public long secondsLeft;

    public ExpireCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    public final WeakReference<TextView> getTextView() {
      WeakReference<TextView> textView = this.textView;
      if (textView != null) {
        return textView;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
      }
    }

    public final void setSecondsLeft(long seconds) {
      secondsLeft = seconds;
    }

    public final void setTextView(@NotNull WeakReference<TextView> weakReference) {
      Intrinsics.checkNotNullParameter(weakReference, "<set-?>");
      textView = weakReference;
    }

    public final void bindTextView(@NotNull TextView textView) {
      Intrinsics.checkNotNullParameter(textView, "tv");
      setTextView(new WeakReference<TextView>(textView));
    }

    @Override
    public void onFinish() {
      secondsLeft = 0;
      // Once the view has been collected nothing can show the result, so the timer is cancelled
      // and no text is written.
      if (getTextView().get() == null) {
        cancel();
        return;
      }
      TextView view = getTextView().get();
      Intrinsics.checkNotNull(view);
      if (!AppContext.isContextInvalid(view.getContext())) {
        TextView view2 = getTextView().get();
        Intrinsics.checkNotNull(view2);
        view2.setText("00:00:00");
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division truncates: 3,599,400 ms left gives 3599 seconds.
      secondsLeft = millisUntilFinished / 1000;
      if (getTextView().get() == null) {
        cancel();
        return;
      }
      TextView view = getTextView().get();
      Intrinsics.checkNotNull(view);
      if (!AppContext.isContextInvalid(view.getContext())) {
        String formatDuration = DateUtils.formatDuration(millisUntilFinished);
        TextView view2 = getTextView().get();
        Intrinsics.checkNotNull(view2);
        view2.setText(formatDuration);
      }
    }
  }
}
