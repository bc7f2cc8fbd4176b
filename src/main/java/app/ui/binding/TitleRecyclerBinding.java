/*
 * Abstract binding for R.layout.fragment_gold that holds eleven non-null views and a
 * CoinsFragment.CoinsActions value. Subclasses implement setItem, and getItem returns whatever
 * value is stored. The static bind methods attach a binding to a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.ui.CoinsFragment;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public abstract class TitleRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Null until assigned, so getItem returns null before setItem has stored anything.
   */
  public CoinsFragment.CoinsActions mItem;

  public TitleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView shareButton, ImageView moreButton,
      CommonTitleLayout titleLayout, ProgressBar progressBar, RecyclerView recyclerView,
      TextView topText, TextView middleText, TextView bottomText, TextView leftText,
      TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.titleLayout = titleLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topText = topText;
    this.middleText = middleText;
    this.bottomText = bottomText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * Accepts null, so an implementation has to handle an absent actions object.
   */
  public abstract void setItem(@Nullable CoinsFragment.CoinsActions item);

  @Nullable
  public CoinsFragment.CoinsActions getItem() {
    return mItem;
  }

  @NonNull
  public static TitleRecyclerBinding bind(@NonNull View view) {
    // Uses the app-wide default component from DataBindingUtil, which is null when none has been
    // set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given view; the binding component is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static TitleRecyclerBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast expects the binding created for R.layout.fragment_gold to extend
    // TitleRecyclerBinding.
    return (TitleRecyclerBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_gold);
  }
}
