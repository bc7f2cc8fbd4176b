/*
 * Holds the base URLs and relative page paths for the game's web pages. The instance is created
 * eagerly when the class loads, so Companion.getInstance only builds a new one after
 * setInstance(null). getWebBaseUrl compares a fixed flavor string, "formal", against "dev" and
 * "local", so it returns the production URL. The page paths are public, mutable static strings,
 * and two of them carry format placeholders.
 */
package app.api;

import com.common.net.base.NetworkApi;

public final class WebApi extends NetworkApi {
  /**
   * Created eagerly, so the static getInstance never returns null unless setInstance is given
   * null.
   */
  public static volatile WebApi instance = new WebApi();
  public static final Companion Companion = new Companion();

  public WebApi() {
  }

  @Override
  public String getDevUrl() {
    // The dev and test getters both point at the same test host.
    return "http://test.m.game-service.example/";
  }

  @Override
  public String getTestUrl() {
    return "http://test.m.game-service.example/";
  }

  @Override
  public String getProdUrl() {
    return "https://m.game-service.example/";
  }

  public final String getWebBaseUrl() {
    // The flavor is a literal, so neither comparison matches and the production URL is returned;
    // with "dev" the test URL would be chosen, and with "local" the dev URL.
    if ("formal".equals("dev")) {
      return getTestUrl();
    }
    if ("formal".equals("local")) {
      return getDevUrl();
    }
    return getProdUrl();
  }

  public static final void setInstance(WebApi instance) {
    WebApi.instance = instance;
  }

  public static final WebApi getInstance() {
    return instance;
  }

  public static final class Companion {
    public Companion() {
    }

    public final WebApi getInstance() {
      WebApi localApi = WebApi.getInstance();
      if (localApi == null) {
        synchronized (this) {
          localApi = WebApi.getInstance();
          if (localApi == null) {
            localApi = new WebApi();
            WebApi.setInstance(localApi);
          }
        }
      }
      return localApi;
    }

    public final String getPrivacyPolicyPath() {
      return WebApi.getPrivacyPolicyPath();
    }

    public final String getRoomLevelPath() {
      return WebApi.getRoomLevelPath();
    }

    public final String getPkRankPath() {
      return WebApi.getPkRankPath();
    }

    public final String getUserAgreementPath() {
      return WebApi.getUserAgreementPath();
    }
  }

  public static String privacyPolicyPath = "ludo-privacy-policy";
  public static String userAgreementPath = "ludo-user-agreement";
  /**
   * Example: String.format(roomLevelPath, 42) gives "roomLevel?roomId=42".
   */
  public static String roomLevelPath = "roomLevel?roomId=%d";
  /**
   * The two %s placeholders take the tab first and then the sub-tab; hide_bar=1 is fixed.
   */
  public static String pkRankPath = "pk-rank-list?hide_bar=1&tab=%s&subTab=%s";

  /**
   * Accessor method for get {@link #privacyPolicyPath}.
   */
  public static final String getPrivacyPolicyPath() {
    return privacyPolicyPath;
  }

  /**
   * Accessor method for get {@link #roomLevelPath}.
   */
  public static final String getRoomLevelPath() {
    return roomLevelPath;
  }

  /**
   * Accessor method for get {@link #pkRankPath}.
   */
  public static final String getPkRankPath() {
    return pkRankPath;
  }

  /**
   * Accessor method for get {@link #userAgreementPath}.
   */
  public static final String getUserAgreementPath() {
    return userAgreementPath;
  }
}
