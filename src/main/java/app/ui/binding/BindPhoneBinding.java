/*
 * Holds typed references to the views of the fragment_bind_phone layout, plus a click-handler
 * variable. A concrete subclass made by the data binding runtime implements setListener. Despite
 * its name, inflate creates no views: it wraps an already inflated view through
 * ViewDataBinding.bind, which finds the binding by the layout id, so the view must come from
 * fragment_bind_phone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.BindPhoneFragment;

public abstract class BindPhoneBinding extends ViewDataBinding {
   /**
    * Public and non-final; getListener returns whatever was last stored here, which is null until
    * a handler is set.
    */
   public BindPhoneFragment.ClickHandler listener;
   @NonNull
   public final LinearLayout formContainer;
   @NonNull
   public final EditText codeInput;
   @NonNull
   public final TextView footerText;
   @NonNull
   public final TextView hintText;
   @NonNull
   public final EditText phoneInput;
   @NonNull
   public final TextView sendCodeButton;
   @NonNull
   public final TextView submitButton;
   @NonNull
   public final CommonTitleLayout titleLayout;

   /**
    * Called by the generated subclass once it has located each view. The parameter order differs
    * from the field order, so match arguments by name, not by position.
    */
   public BindPhoneBinding(Object component, View root, int localFieldCount, EditText phoneInput, EditText codeInput, CommonTitleLayout titleLayout, LinearLayout formContainer, TextView sendCodeButton, TextView submitButton, TextView hintText, TextView footerText) {
      super(component, root, localFieldCount);
      this.phoneInput = phoneInput;
      this.codeInput = codeInput;
      this.titleLayout = titleLayout;
      this.formContainer = formContainer;
      this.sendCodeButton = sendCodeButton;
      this.submitButton = submitButton;
      this.hintText = hintText;
      this.footerText = footerText;
   }

   @NonNull
   public static BindPhoneBinding inflate(@NonNull View view) {
      // Uses the app-wide default component, so binding adapters registered through
      // DataBindingUtil.setDefaultComponent apply to this binding.
      return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static BindPhoneBinding inflateWithComponent(@NonNull View view, @Nullable Object component) {
      return (BindPhoneBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bind_phone);
   }

   @Nullable
   public BindPhoneFragment.ClickHandler getListener() {
      return this.listener;
   }

   public abstract void setListener(@Nullable BindPhoneFragment.ClickHandler listener);
}
