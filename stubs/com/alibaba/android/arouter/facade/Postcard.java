// Stand-in for ARouter's Postcard (com.alibaba.android.arouter): the extras, flags and transition of
// one navigation to a route found by ARouter.findRoute. Called members only.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Uri uri;
    private final Bundle extras = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public Postcard withFlags(int flag) {
        flags = flag;
        return this;
    }

    public Postcard addFlags(int flag) {
        flags |= flag;
        return this;
    }

    public Postcard withTransition(int enter, int exit) {
        enterAnim = enter;
        exitAnim = exit;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        navigation((Context) activity, requestCode);
    }

    private Object navigation(Context context, int requestCode) {
        // Only activity routes exist here: no interceptors, NavigationCallback or degrade service
        // run, and every call returns null, where ARouter returns the instance for fragment and
        // provider routes.
        String target = ARouter.findRoute(path);
        if (target == null) {
            Log.w("ARouter", "There's no route matched! Path = [" + path + "]");
            return null;
        }
        Context c = context != null ? context : ARouter.getApplication();
        Intent intent = new Intent().setClassName(c, target).putExtras(extras).setFlags(flags);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started on the calling thread, where ARouter posts the start to the main thread.
        if (requestCode >= 0 && c instanceof Activity) {
            ((Activity) c).startActivityForResult(intent, requestCode);
        } else {
            c.startActivity(intent);
        }
        if (enterAnim != -1 && exitAnim != -1 && c instanceof Activity) {
            ((Activity) c).overridePendingTransition(enterAnim, exitAnim);
        }
        return null;
    }
}
