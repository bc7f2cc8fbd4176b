/*
 * Abstract binding for the friend user dialog layout. It holds eleven view references set once by
 * the constructor, plus two mutable variables, the dialog and its Builder listener, which
 * subclasses assign through the abstract setters. inflate creates the layout with no parent and
 * leaves it unattached, and the binding mapper decides which subclass is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.TaillightsLayout;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.ui.dialog.FriendUserDialog;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class FriendUserDialogBinding extends ViewDataBinding {
   public final SimpleDraweeView avatarView;
   public final TextView ageText;
   /**
    * Not final, and null until something assigns it.
    */
   public FriendUserDialog dialog;
   public final ConstraintLayout infoLayout;
   public final TextView idText;
   public final ImageView levelIcon;
   public FriendUserDialog.Builder listener;
   public final TextView nameText;
   public final TaillightsLayout tailLightsLayout;
   public final SVGAImageView svgaView;
   public final VTextView signatureText;
   public final UidTextView uidText;
   public final ImageView vipIcon;

   /**
    * Views arrive in a different order from the field declarations, starting with the SVGA
    * animation view; the two variables are not constructor parameters.
    */
   public FriendUserDialogBinding(Object bindingComponent, View view, int localFieldCount, SVGAImageView svgaView, SimpleDraweeView avatarView, ImageView levelIcon, ImageView vipIcon, ConstraintLayout infoLayout, TaillightsLayout tailLightsLayout, TextView nameText, TextView ageText, TextView idText, UidTextView uidText, VTextView signatureText) {
      super(bindingComponent, view, localFieldCount);
      this.svgaView = svgaView;
      this.avatarView = avatarView;
      this.levelIcon = levelIcon;
      this.vipIcon = vipIcon;
      this.infoLayout = infoLayout;
      this.tailLightsLayout = tailLightsLayout;
      this.nameText = nameText;
      this.ageText = ageText;
      this.idText = idText;
      this.uidText = uidText;
      this.signatureText = signatureText;
   }

   /**
    * With no root, the layout_ attributes on the layout's root are not applied when inflating.
    */
   public static FriendUserDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FriendUserDialogBinding inflate(LayoutInflater inflater, Object component) {
      return (FriendUserDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_friend_user, null, false, component);
   }

   public abstract void setDialog(FriendUserDialog dialog);

   public abstract void setListener(FriendUserDialog.Builder listener);
}
