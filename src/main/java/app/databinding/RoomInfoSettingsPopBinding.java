/*
 * Abstract binding for room_info_settings_pop that exposes a title TextView and a content
 * TextView. Callers obtain it with bind over a view that already exists rather than by inflating.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallenia.chatroom.R;

public abstract class RoomInfoSettingsPopBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView settingsContent;

  public RoomInfoSettingsPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsTitle, TextView settingsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsTitle = settingsTitle;
    this.settingsContent = settingsContent;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static RoomInfoSettingsPopBinding bind(@NonNull View root) {
    return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomInfoSettingsPopBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The cast holds only when root was inflated from room_info_settings_pop.
    return (RoomInfoSettingsPopBinding)bind(bindingComponent, root, R.layout.room_info_settings_pop);
  }
}
