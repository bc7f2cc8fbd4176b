/*
 * Holds the avatar, list and title views of the prop price dialog layout, together with the dialog
 * itself and a RecyclerView ListAdapter as its two variables. A subclass supplies the two setters.
 * getViewModel returns the adapter as stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PropPriceDialog;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DialogStorePropsPriceBaseBinding extends ViewDataBinding {

  // variables
  public PropPriceDialog mDialog;
  /**
   * Despite the name, this holds a RecyclerView ListAdapter rather than a ViewModel. It is null
   * until assigned.
   */
  public androidx.recyclerview.widget.ListAdapter mViewModel;
  // fields
  @NonNull
  public final SimpleDraweeView avatarView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleText;

  public DialogStorePropsPriceBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull SimpleDraweeView avatarView
    , @NonNull RecyclerView recyclerView
    , @NonNull TextView titleText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
  //getters
  @Nullable
  public androidx.recyclerview.widget.ListAdapter getViewModel(){
    // Returns the adapter field directly. It is null until set.
    return mViewModel;
  }
  //Methods

  public abstract void setDialog(@Nullable PropPriceDialog dialog);
  /**
   * Takes the same adapter type as the field. Null is allowed.
   */
  public abstract void setViewModel(@Nullable androidx.recyclerview.widget.ListAdapter viewModel);

}
