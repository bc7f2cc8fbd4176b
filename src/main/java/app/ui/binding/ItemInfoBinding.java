/*
 * Holds the root, logo, avatar, info container and name views of the bound-gift dialog layout plus
 * a view-model variable, and inflates that layout detached from any parent. The inflater-only
 * inflate delegates to the component overload with the default component; the view-model setter is
 * implemented by a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gift.popup.GiftPopupDialog;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemInfoBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final LinearLayout infoContainer;

  public final ImageView logo;

  public final TextView name;

  public final ConstraintLayout root;

  public GiftPopupDialog viewModel;

  public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView logo, SimpleDraweeView avatar,
      LinearLayout infoContainer, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.logo = logo;
    this.avatar = avatar;
    this.infoContainer = infoContainer;
    this.name = name;
  }

  public static ItemInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @Deprecated
  public static ItemInfoBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and attachToRoot false: the caller must attach the returned root view itself.
    return ((ItemInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_binded_gift, null, false, component));
  }

  public abstract void setViewModel(GiftPopupDialog viewModel);
}
