/*
 * Abstract binding for a form screen with name, description and tag inputs, each paired with a
 * TextView. It also holds a title layout, a tag layout, an image, a close button, a button bar and
 * three more TextViews. A subclass passes fifteen views to the constructor, which stores each in a
 * final field. No variables or factories are declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.layout.FamilyTagLayout;

public abstract class FamilyTagEditBinding extends ViewDataBinding {
   public final SimpleDraweeView avatarView;
   public final LinearLayout buttonBar;
   public final TextView cancelText;
   public final ImageView closeButton;
   public final EditText descEdit;
   public final TextView descLabel;
   public final TextView hintText;
   public final EditText nameEdit;
   public final TextView nameLabel;
   /**
    * This root field holds whatever ConstraintLayout the subclass passes, which is separate from
    * the view returned by getRoot().
    */
   public final ConstraintLayout root;
   public final TextView saveText;
   public final EditText tagEdit;
   public final TextView tagLabel;
   public final FamilyTagLayout tagLayout;
   public final CommonTitleLayout titleLayout;

   /**
    * The argument order groups each input with its label (name, description, tag), not the
    * alphabetical field order, so subclasses must follow the parameter order.
    */
   public FamilyTagEditBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout root, CommonTitleLayout titleLayout, EditText nameEdit, TextView nameLabel, EditText descEdit, TextView descLabel, EditText tagEdit, TextView tagLabel, FamilyTagLayout tagLayout, SimpleDraweeView avatarView, ImageView closeButton, LinearLayout buttonBar, TextView saveText, TextView cancelText, TextView hintText) {
      super(bindingComponent, view, localFieldCount);
      this.root = root;
      this.titleLayout = titleLayout;
      this.nameEdit = nameEdit;
      this.nameLabel = nameLabel;
      this.descEdit = descEdit;
      this.descLabel = descLabel;
      this.tagEdit = tagEdit;
      this.tagLabel = tagLabel;
      this.tagLayout = tagLayout;
      this.avatarView = avatarView;
      this.closeButton = closeButton;
      this.buttonBar = buttonBar;
      this.saveText = saveText;
      this.cancelText = cancelText;
      this.hintText = hintText;
   }
}
