/*
 * Holds the two texts of a time and gold layout, timeText and goldText, with no variables;
 * GoldTimeBindingImpl fills them from the inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GoldTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView goldText;

  public GoldTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView goldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.goldText = goldText;
  }
}
