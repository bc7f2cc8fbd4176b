/*
 * Configures the shared network client for the game's REST API: base URLs per environment,
 * certificate pins for the service domain, an interceptor that adds the user id and token as
 * headers, and one that times each call. A single lazily created instance is reached through
 * Companion.getInstance, which uses double-checked locking on the volatile field, or through the
 * static getInstance and instance wrappers. The constructor reads the id and token from the
 * "ludo_config" preferences, and updateHeader replaces them later. addHeaders reads both fields
 * each time it runs. Responses whose head status is nonzero become ServerExceptions carrying the
 * head's code and message.
 */
package app.api;

import com.common.data.net.dada.LudoRemoteData;
import com.common.net.base.NetworkApi;
import com.common.net.error.ExceptionHandler;

import app.common.AppInfo;
import app.context.Logger;
import app.context.SpUtils;
import app.net.HeaderInterceptor;
import app.net.TimingInterceptor;
import app.user.UserPrefs;

import java.io.IOException;
import java.util.Objects;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ServiceApi extends NetworkApi {
  /**
   * Volatile so that a thread passing the first null check in Companion sees a fully constructed
   * instance.
   */
  public static volatile ServiceApi instance;
  public static final Companion Companion = new Companion();
  /**
   * Milliseconds taken by the most recent call through the timing interceptor; each response
   * overwrites it.
   */
  public long requestTime;
  /**
   * Volatile so values set by updateHeader are seen by the threads that build requests.
   */
  public volatile String userId;
  public volatile String userToken;

  public static final class Companion {
    public Companion() {
    }

    public final ServiceApi getInstance() {
      // The field is read into a local first; the second read inside the lock catches an instance
      // created by another thread between the first check and taking the lock.
      ServiceApi localApi = ServiceApi.instance;
      if (localApi == null) {
        synchronized (this) {
          localApi = ServiceApi.instance;
          if (localApi == null) {
            localApi = new ServiceApi();
            ServiceApi.setInstance(localApi);
          }
        }
      }
      return localApi;
    }
  }

  /**
   * Seeding from saved preferences lets requests after an app restart carry credentials without a
   * call to updateHeader.
   */
  public ServiceApi() {
    Logger.d("ludo", "ServiceApi init.................");
    userId = SpUtils.getNamed("ludo_config").getString("user_id");
    userToken = UserPrefs.getUserToken();
  }

  @Override
  public String getDevUrl() {
    return "http://203.0.113.10:9919/";
  }

  @Override
  public String getTestUrl() {
    return "http://test.api.game-service.example/";
  }

  @Override
  public String getProdUrl() {
    return "https://api.game-service.example/";
  }

  @Override
  public Interceptor getApplicationInterceptor() {
    return null;
  }

  @Override
  public CertificatePinner getCertificatePinner() {
    // OkHttp accepts a chain when any certificate matches any pin listed for the host, so two pins
    // for one pattern allow either key; the single-label wildcard matches hosts such as
    // api.game-service.example but not the bare domain.
    return new CertificatePinner.Builder()
            .add("*.game-service.example", "sha256/BRdkYO1bjkAyFTEi7KN5Q8WcfEnhikJDVuopz0JYrT0=")
            .add("*.game-service.example", "sha256/jzqM6/58ozsPRvxUzg0hzjM+GcfwhTbU/G0TCDvL7hU=")
            .build();
  }

  @Override
  public HeaderInterceptor createRequestInterceptor(AppInfo appInfo) {
    return new HeaderInterceptor(appInfo) {
      @Override
      public void addHeaders(Request.Builder builder) {
        // A header is added only when its value is non-null, so a null id or token leaves that
        // header out instead of sending it empty.
        String readUserId = ServiceApi.readUserId(ServiceApi.this);
        if (readUserId != null) {
          // The field is read once, so another thread setting it to null cannot affect this
          // check.
          Objects.requireNonNull(readUserId);
          builder.addHeader("userId", readUserId);
        }
        String readUserToken = ServiceApi.readUserToken(ServiceApi.this);
        if (readUserToken != null) {
          Objects.requireNonNull(readUserToken);
          builder.addHeader("userToken", readUserToken);
        }
      }
    };
  }

  @Override
  public TimingInterceptor createCommonInterceptor() throws IOException {
    return new TimingInterceptor() {

      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        // The start time is taken before proceed, so the measured span covers the rest of the
        // chain up to the point the response returns.
        long extId = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        recordResponse(response);
        // Example: a call started at 1000 ms that returns at 1250 ms stores 250 and logs
        // "requestTime = 250".
        ServiceApi.writeRequestTime(ServiceApi.this, System.currentTimeMillis() - extId);
        String tag = TimingInterceptor.Companion.getTag();
        StringBuilder requestTime = new StringBuilder();
        requestTime.append("requestTime = ");
        requestTime.append(ServiceApi.readRequestTime(ServiceApi.this));
        Logger.log(tag, requestTime.toString());
        return response;
      }
    };
  }

  @Override
  public <T> ExceptionHandler.ServerException parseServerException(T response) {
    // Only LudoRemoteData bodies are checked here; a head status of 0 or any other response type
    // goes to the base class.
    if (response instanceof LudoRemoteData) {
      LudoRemoteData result = (LudoRemoteData) response;
      if (result.getHead().getStatus() != 0) {
        return new ExceptionHandler.ServerException(result.getHead().getCode(), result.getHead().getMsg());
      }
    }
    return super.parseServerException(response);
  }

  public static final void setInstance(ServiceApi instance) {
    ServiceApi.instance = instance;
  }

  public static final ServiceApi getInstance() {
    return Companion.getInstance();
  }

  /**
   * Both static accessors above and this one resolve to the same lazily created instance.
   */
  public static final ServiceApi instance() {
    return Companion.getInstance();
  }

  public final <T> T create(Class<T> service) {
    return getService(service);
  }

  /**
   * The REST base URL, which the link client puts before JSON config paths.
   */
  public final String getHost() {
    return getBaseUrl();
  }

  /**
   * Accessor method for get {@link #userId}.
   */
  public static final String readUserId(ServiceApi api) {
    return api.userId;
  }

  /**
   * Accessor method for get {@link #userToken}.
   */
  public static final String readUserToken(ServiceApi api) {
    return api.userToken;
  }

  /**
   * Accessor method for set {@link #requestTime}.
   */
  public static final void writeRequestTime(ServiceApi api, long value) {
    api.requestTime = value;
  }

  /**
   * Accessor method for get {@link #requestTime}.
   */
  public static final long readRequestTime(ServiceApi api) {
    return api.requestTime;
  }

  public final long getRequestTime() {
    return requestTime;
  }

  /**
   * Both credentials are replaced together; a null for either one drops that header from later
   * requests.
   */
  public final void updateHeader(String userId, String userToken) {
    Logger.d("ludo", "ServiceApi updateHeader.................");
    this.userId = userId;
    this.userToken = userToken;
  }
}
