/*
 * Binding for the fragment_edit layout, holding final references to its name input, avatar and
 * cover images, buttons, nine labels, dividers, title bar and loading spinner. It also carries
 * three bindable variables: the edit view model, the fragment's click handler and the main view
 * model. Unlike an inflate-based binding, inflate(View) attaches to a view tree that already
 * exists, by forwarding the default component to the deprecated two-argument form. The variable
 * setters are abstract, so how each variable reaches the views is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.EditFragment;
import com.dallenia.star.state.EditViewModel;
import com.dallenia.star.state.MainViewModel;

public abstract class EditBinding extends ViewDataBinding {
  @Bindable
  public EditViewModel viewModel;

  @Bindable
  public EditFragment.ClickHandler handler;

  @Bindable
  public MainViewModel mainViewModel;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final TextView labelNine;

  /**
   * Subclasses must pass views in this parameter order, which differs from field order. Many
   * parameters share a type: nine TextViews, three Views, two SimpleDraweeViews and two
   * ImageViews. A misplaced argument still compiles, but labels, dividers or buttons end up
   * swapped.
   */
  public EditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText nameInput, SimpleDraweeView avatarImage,
      SimpleDraweeView coverImage, ImageView clearButton, ImageView backButton,
      CommonTitleLayout titleLayout, SpinKitView loadingView, View divider, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine,
      View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.clearButton = clearButton;
    this.nameInput = nameInput;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.backButton = backButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleLayout = titleLayout;
    this.loadingView = loadingView;
    this.labelNine = labelNine;
  }

  /**
   * Returns whatever handler was last stored in the field, or null before one has been set.
   */
  @Nullable
  public EditFragment.ClickHandler getHandler() {
    return handler;
  }

  /**
   * Despite its name the parameter is a View: the tree is already inflated and this call only
   * binds it.
   */
  @NonNull
  public static EditBinding inflate(@NonNull View inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(View)} instead.
   */
  @Deprecated
  @NonNull
  public static EditBinding inflate(@NonNull View inflater, @Nullable Object component) {
    // The cast expects the binding created for fragment_edit to be an EditBinding, so the view
    // passed in should be the root of that layout.
    return (EditBinding)ViewDataBinding.bind(component, inflater, R.layout.fragment_edit);
  }

  public abstract void setHandler(@Nullable EditFragment.ClickHandler handler);

  public abstract void setViewModel(@Nullable EditViewModel viewModel);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
}
