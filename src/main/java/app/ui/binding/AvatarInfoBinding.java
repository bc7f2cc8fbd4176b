/*
 * Holds typed references to the avatar, info container, name and uid views of one layout, so
 * callers read them as fields instead of looking each one up by id. Static bind wraps a view that
 * is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarInfoBinding extends ViewDataBinding {
   public final SimpleDraweeView avatarView;
   public final ConstraintLayout infoLayout;
   public final TextView nameText;
   public final TextView uidText;

   public AvatarInfoBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView avatarView, ConstraintLayout infoLayout, TextView nameText, TextView uidText) {
      super(bindingComponent, view, localFieldCount);
      this.avatarView = avatarView;
      this.infoLayout = infoLayout;
      this.nameText = nameText;
      this.uidText = uidText;
   }

   public static AvatarInfoBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static AvatarInfoBinding bind(View view, Object component) {
      // Resolves the binding for the item_vip_desc layout through the given component, and the
      // cast assumes that layout's binding extends this class.
      return (AvatarInfoBinding)ViewDataBinding.bind(component, view, R.layout.item_vip_desc);
   }
}
