/*
 * Holds direct references to the date and profit text views of the weekly revenue item layout. It
 * can also attach to an already-inflated view through the data binding library's default
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public abstract class GameRevenueWeekBinding extends ViewDataBinding {
  public final TextView dateText;

  public final TextView profitText;

  public GameRevenueWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView profitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.profitText = profitText;
  }

  public static GameRevenueWeekBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameRevenueWeekBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding.bind with the weekly revenue layout id and casts the returned
    // binding to this type.
    return (GameRevenueWeekBinding)bind(component, view, R.layout.item_game_revenue_week);
  }
}
