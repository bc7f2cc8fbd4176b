package app.net;

import lib.network.core.interceptor.CommonInterceptor;
import okhttp3.Response;

/**
 * The app's common interceptor: recordResponse keeps how long the last call took on the wire.
 */
public abstract class TimingInterceptor extends CommonInterceptor {
    public static final Companion Companion = new Companion();
    public long lastCallMillis;

    public void recordResponse(Response response) {
        lastCallMillis = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
    }

    public static final class Companion {
        public String getTag() {
            return "TimingInterceptor";
        }
    }
}
