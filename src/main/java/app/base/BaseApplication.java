/*
 * Keeps the running Application reachable through static fields and acts as an application-wide
 * ViewModelStoreOwner. onCreate stores the context, records the instance through Companion, then
 * creates the shared ViewModelStore. Until onCreate has run, context, INSTANCE and
 * getViewModelStore() are all null.
 */
package app.base;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class BaseApplication extends Application implements ViewModelStoreOwner {

    public static final Companion companion = new Companion();
    public static BaseApplication INSTANCE;
    /**
     * The application context, set when the application is created.
     */
    public static android.content.Context context;
    public ViewModelStore mAppViewModelStore;

    @Override
    public ViewModelStore getViewModelStore() {
        return this.mAppViewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        companion.setInstance(this);
        // Created once per process, so view models kept here outlive any single activity or
        // fragment.
        this.mAppViewModelStore = new ViewModelStore();
    }

    public static final class Companion {
        public Companion() {
        }

        public final BaseApplication getInstance() {
            return BaseApplication.INSTANCE;
        }

        public final void setInstance( BaseApplication baseApplication) {
            BaseApplication.INSTANCE = baseApplication;
        }
    }
}
