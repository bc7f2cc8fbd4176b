/*
 * Binding for the dialog_bind layout, holding an image, three linear layouts each paired with a
 * text view, and a ConstraintLayout root, plus a bindable PaymentChoiceDialog presenter. Callers
 * use inflate(LayoutInflater), which forwards the default component to the deprecated form. That
 * form inflates the layout with no parent, so the caller must place the returned root itself.
 * Setting the presenter goes through the abstract setter that a concrete subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gift.popup.PaymentChoiceDialog;
import com.dallenia.star.R;

public abstract class OptionsBinding extends ViewDataBinding {
  @Bindable
  public PaymentChoiceDialog presenter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The layouts and texts come three of a type, so subclasses must keep first, second and third in
   * this order or the options end up on the wrong rows.
   */
  public OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setPresenter(@Nullable PaymentChoiceDialog presenter);

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied, and the false attach flag leaves
    // the root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind, null, false, component);
  }
}
