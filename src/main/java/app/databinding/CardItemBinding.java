/*
 * Holds final references to the views of a card item layout: a card root, its constraint layout, a
 * linear container, three text views and five plain divider views. The abstract class has no
 * binding logic of its own, so a subclass supplies the views through the constructor and does any
 * rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ConstraintLayout rootLayout, LinearLayoutCompat linearContainer,
      TextView firstText, TextView secondText, TextView thirdText, View firstDivider,
      View secondDivider, View thirdDivider, View fourthDivider, View fifthDivider) {
    // The superclass takes the binding component, root view and local field count first, and the
    // view fields are stored only after it returns; each field is set exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.rootLayout = rootLayout;
    this.linearContainer = linearContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
  }
}
