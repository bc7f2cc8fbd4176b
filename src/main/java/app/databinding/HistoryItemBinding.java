/*
 * Abstract holder for a history row: a LinearLayout and five text views for the history label,
 * month, days, time and duration. A subclass finds the views and passes them through the
 * constructor, and the fields are final afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView timeText;

  /**
   * The parameter order (layout, history, days, duration, month, time) differs from the field
   * order, so callers must follow the parameters.
   */
  public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout historyLayout, TextView historyText, TextView daysText, TextView durationText,
      TextView monthText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyLayout = historyLayout;
    this.daysText = daysText;
    this.durationText = durationText;
    this.historyText = historyText;
    this.monthText = monthText;
    this.timeText = timeText;
  }
}
