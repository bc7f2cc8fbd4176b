/*
 * Holds a container, a title bar, three image views, a list and three text views for a titled list
 * screen. It has no variables, no setters and no inflate or bind helpers. Its only job is to keep
 * the views resolved by the subclass that calls its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

/**
 * Every view field is non-null, so callers can use them without checks.
 */
public abstract class ListTitleBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final CommonTitleLayout titleLayout;
  @NonNull
  public final ImageView imageLeft;
  @NonNull
  public final ImageView imageRight;
  @NonNull
  public final ImageView imageBack;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  /**
   * A separate text view whose visibility the owning code can set apart from the list's.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Parameter order matches field declaration order. All nine views must be non-null.
   */
  public ListTitleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ConstraintLayout container
    , @NonNull CommonTitleLayout titleLayout
    , @NonNull ImageView imageLeft
    , @NonNull ImageView imageRight
    , @NonNull ImageView imageBack
    , @NonNull RecyclerView recyclerView
    , @NonNull TextView titleText
    , @NonNull TextView subtitleText
    , @NonNull TextView emptyText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.titleLayout = titleLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageBack = imageBack;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }
}
