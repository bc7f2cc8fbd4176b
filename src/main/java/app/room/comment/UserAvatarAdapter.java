/*
 * Shows users as circular avatars. The current user, whose id is passed to the constructor, gets a
 * green border; everyone else gets a white one, and empty entries show a default drawable. Both
 * border settings are built once in the constructor and reused on every bind.
 */
package app.room.comment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.GameUserInfo;
import com.facebook.drawee.generic.RoundingParams;

import app.ui.adapter.LayoutBindingAdapter;
import app.context.DensityUtils;
import app.context.Logger;
import app.room.misc.ImageLoader;
import app.ui.binding.ItemAudienceBinding;
import app.ui.store.DiffCallbacks;

import kotlin.jvm.internal.Intrinsics;

import xiaofei.library.hermes.R;

public final class UserAvatarAdapter extends LayoutBindingAdapter<GameUserInfo, ItemAudienceBinding> {
  public RoundingParams selfBorderParams;
  public RoundingParams defaultBorderParams;
  /**
   * Stays "" when the constructor receives null.
   */
  public String userId = "";

  public UserAvatarAdapter(Context context, String userId) {
    super(context, R.layout.item_audience, DiffCallbacks.getGameUserCallback());

    if(userId != null){
      this.userId = userId;
    }

    // 1.5 dp is converted to pixels once and shared by both border styles.
    float borderWidth = DensityUtils.dpToPx(1.5F);
    defaultBorderParams = new RoundingParams().setRoundAsCircle(true)
        .setBorderWidth(borderWidth)
        .setBorderColor(context.getResources().getColor(R.color.white, null));

    selfBorderParams = new RoundingParams().setRoundAsCircle(true)
        .setBorderWidth(borderWidth)
        .setBorderColor(context.getResources().getColor(R.color.green_avatar, null));
  }

  @Override
  public void onBindItem(@Nullable ItemAudienceBinding binding, GameUserInfo item,
      @NonNull RecyclerView.ViewHolder holder) {
    Logger.d("demoapp", "onBindItem " + item);
    if (binding != null) {
      binding.setUserInfo(item);
    }
    // For a non-null item, binding is dereferenced without a null check.
    if(item != null) {
      // Empty entries show the placeholder image, and no border is applied to them.
      if(item.isEmpty()){
        binding.avatar.setImageResource(R.drawable.avatar_default_sex_male);
      } else if(Intrinsics.areEqual(item.getUserId(), userId)){
        ImageLoader.loadAvatar(binding.avatar, item.getAvatar(), selfBorderParams);
      } else{
        ImageLoader.loadAvatar(binding.avatar, item.getAvatar(), defaultBorderParams);
      }
    }
  }
}
