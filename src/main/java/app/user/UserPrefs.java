/*
 * Saves the signed-in user in the "ludo_config" preferences and the in-memory object cache, and
 * maps rank and level numbers to drawable resources. saveUserInfo writes the id, token, gender and
 * role flag, then caches the whole UserInfo. logout keeps the old id under "user_login_id", blanks
 * the id and token, clears the cached object and resets the view-model's user id and request
 * count. ServiceApi's constructor reads the same "user_id" and "user_token" keys.
 */
package app.user;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.common.data.R;

import app.cache.ObjectCache;
import app.context.SpUtils;

public final class UserPrefs {
  public static final String getUserToken() {
    return SpUtils.getNamed("ludo_config").getString("user_token");
  }

  public static final void logout() {
    String isLogin = SpUtils.getNamed("ludo_config").getString("user_id");
    // Nothing is cleared unless the stored id reads back non-null.
    if (isLogin != null) {
      // The previous id is saved under its own key before being blanked, so it survives the
      // logout.
      SpUtils.getNamed("ludo_config").putString("user_login_id", isLogin);
      SpUtils.getNamed("ludo_config").putString("user_id", "", true);
      SpUtils.getNamed("ludo_config").putString("user_token", "", true);
      ObjectCache.put("user_info", null);
      AppViewModel.accessor.setUserId("");
      AppViewModel.accessor.setRequestCount(0);
    }
  }

  public static final void saveUserInfo(UserInfo userInfo) {
    SpUtils.getNamed("ludo_config").putString("user_id", userInfo.getUserId());
    SpUtils.getNamed("ludo_config").putString("user_token", userInfo.getUserToken());
    SpUtils.getNamed("ludo_config").putInt("gender", userInfo.getGender());
    SpUtils.getNamed("ludo_config").putBoolean("role", userInfo.getSmr());
    ObjectCache.put("user_info", userInfo);
  }

  /**
   * Each background covers five ranks. Example: rank 7 falls in 6 to 10 and gives ic_rank_bg_2;
   * ranks above 50 and negative ranks both fall through to ic_rank_bg_10.
   */
  public static final int getRankBackground(int rank) {
    if ((0 <= rank) && (5 >= rank)) {
      return R.drawable.ic_rank_bg_1;
    }
    if ((6 <= rank) && (10 >= rank)) {
      return R.drawable.ic_rank_bg_2;
    }
    if ((11 <= rank) && (15 >= rank)) {
      return R.drawable.ic_rank_bg_3;
    }
    if ((16 <= rank) && (20 >= rank)) {
      return R.drawable.ic_rank_bg_4;
    }
    if ((21 <= rank) && (25 >= rank)) {
      return R.drawable.ic_rank_bg_5;
    }
    if ((26 <= rank) && (30 >= rank)) {
      return R.drawable.ic_rank_bg_6;
    }
    if ((31 <= rank) && (35 >= rank)) {
      return R.drawable.ic_rank_bg_7;
    }
    if ((36 <= rank) && (40 >= rank)) {
      return R.drawable.ic_rank_bg_8;
    }
    if ((41 <= rank) && (45 >= rank)) {
      return R.drawable.ic_rank_bg_9;
    }
    if ((46 <= rank) && (50 >= rank)) {
      return R.drawable.ic_rank_bg_10;
    }
    return R.drawable.ic_rank_bg_10;
  }

  /**
   * Buckets of ten: 0 to 10 bronze, 11 to 20 silver, 21 to 30 gold, and 31 and above diamond; null
   * or negative gives bronze. Example: 25 gives badge_gold.
   */
  public static final int getBadgeIcon(Integer level) {
    if ((level != null) && (level >= 0)) {
      int intValue = level.intValue();
      if ((0 <= intValue) && (10 >= intValue)) {
        return R.drawable.badge_bronze;
      }
      if ((11 <= intValue) && (20 >= intValue)) {
        return R.drawable.badge_silver;
      }
      if ((21 <= intValue) && (30 >= intValue)) {
        return R.drawable.badge_gold;
      }
      if ((31 <= intValue) && (40 >= intValue)) {
        return R.drawable.badge_diamond;
      }
      return R.drawable.badge_diamond;
    }
    return R.drawable.badge_bronze;
  }

  /**
   * Same buckets and fallbacks as getBadgeIcon, returning the "_b" drawables.
   */
  public static final int getBadgeIconAlt(Integer level) {
    if ((level != null) && (level >= 0)) {
      int intValue = level.intValue();
      if ((0 <= intValue) && (10 >= intValue)) {
        return R.drawable.badge_bronze_b;
      }
      if ((11 <= intValue) && (20 >= intValue)) {
        return R.drawable.badge_silver_b;
      }
      if ((21 <= intValue) && (30 >= intValue)) {
        return R.drawable.badge_gold_b;
      }
      if ((31 <= intValue) && (40 >= intValue)) {
        return R.drawable.badge_diamond_b;
      }
      return R.drawable.badge_diamond_b;
    }
    return R.drawable.badge_bronze_b;
  }
}
