package app.net;

import app.common.AppInfo;
import lib.network.core.interceptor.RequestInterceptor;
import okhttp3.Request;

/**
 * The app's request interceptor: a service supplies its own headers in addHeaders.
 */
public abstract class HeaderInterceptor extends RequestInterceptor {

    public HeaderInterceptor(AppInfo appInfo) {
        super(appInfo);
    }

    @Override
    public abstract void addHeaders(Request.Builder builder);
}
