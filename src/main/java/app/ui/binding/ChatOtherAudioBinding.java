/*
 * Inflates the item_chat_other_audio layout into a binding of this type. The three-argument
 * inflate fills in the default binding component and hands off to the four-argument form, which
 * does the work through ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

public abstract class ChatOtherAudioBinding extends ViewDataBinding {

  public ChatOtherAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatOtherAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the component, so callers of this overload
    // never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatOtherAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which views are inflated, and the type argument fixes the returned
    // binding's type.
    return ViewDataBinding.<ChatOtherAudioBinding>inflateInternal(inflater, R.layout.item_chat_other_audio, root, attachToRoot, component);
  }
}
