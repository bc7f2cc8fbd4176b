/*
 * Holds the layout and the title and badge texts of one store tab, plus the GameStoreTab it shows.
 * The constructor only stores the three views. mTab is a public field with no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.game.data.GameStoreTab;

public abstract class StoreTabBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final ConstraintLayout tabLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView badgeText;
  // variables
  public GameStoreTab mTab;

  /**
   * All three views are required. Parameter order matches the fields.
   */
  public StoreTabBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ConstraintLayout tabLayout
    , @NonNull TextView titleText
    , @NonNull TextView badgeText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.badgeText = badgeText;
  }

}
