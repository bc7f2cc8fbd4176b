/*
 * Stores five view references for a join-request row: an avatar, three text views and a name view.
 * The constructor takes the text views as level, location and nickname and then the name view,
 * which differs from the field order; there are no variables or inflate helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;

public abstract class ItemFamilyApplyMemberRequestBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final TextView level;

  public final TextView location;

  public final NameTextView nameTag;

  public final TextView nickname;

  public ItemFamilyApplyMemberRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView level, TextView location, TextView nickname,
      NameTextView nameTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.level = level;
    this.location = location;
    this.nickname = nickname;
    this.nameTag = nameTag;
  }
}
