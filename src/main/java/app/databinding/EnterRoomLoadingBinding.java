/*
 * Abstract holder for a loading TextView and a SiLottieAnimationView; a subclass supplies both
 * through the constructor and they never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;

public abstract class EnterRoomLoadingBinding extends ViewDataBinding {
  @NonNull
  public final SiLottieAnimationView enterRoomButton;

  @NonNull
  public final TextView loadingText;

  /**
   * The text view comes first here; RoomLoadingLayoutBinding passes slot 2 as the text and slot 1
   * as the animation view.
   */
  public EnterRoomLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingText, SiLottieAnimationView enterRoomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingText = loadingText;
    this.enterRoomButton = enterRoomButton;
  }
}
