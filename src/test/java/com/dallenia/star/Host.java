package com.dallenia.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.ImServer;
import backend.MoneyApi;

/**
 * The host's part of a run: the backend stand-in on a free port (star.server points the app at
 * it), the main looper run while the app's background work finishes, the activities the app
 * starts, and screenshots.
 */
public final class Host {
    public static final String ACCOUNT = "demo";
    public static final String PASSWORD = "demo123";
    private static Backend backend;

    private Host() {
    }

    /** One stand-in per JVM, with the accounts given at its first start. */
    public static synchronized Backend backend(String... accounts) throws IOException {
        if (backend == null) {
            backend = Backend.start(accounts.length > 0 ? accounts : new String[]{ACCOUNT + ":" + PASSWORD + ":Demo"});
        }
        // tests that start a stand-in of their own point the setting there: point it back
        System.setProperty("star.server", backend.url());
        // and its users' IM accounts back with the IM server stand-in (another stand-in's users reuse the same ids)
        for (Backend.User u : backend.users.values()) {
            ImServer.addAccount(u.yunXinAccount, u.yunXinToken, u.nickname);
        }
        backend.calls.clear();
        return backend;
    }

    /** Puts a coin product on sale in the backend stand-in (ludo/product/list) and, with the same price, in the
     *  store stand-in (com.android.billingclient.api.PlayStore), whose description is the product's coins. */
    public static void sell(String productId, String name, double price, int coins) {
        MoneyApi.products.add(java.util.Map.of("productId", productId, "name", name, "price", price, "goldenCoin", coins));
        com.android.billingclient.api.PlayStore.offer(productId, name, String.valueOf(coins), Math.round(price * 1000000), "USD");
    }

    /** Runs the main looper in 50 ms steps until done holds, for at most 20 s of real time. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper for ms of real time. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The first view of the given type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under root that shows words, as its text or, while empty, as its hint (what a user reads). */
    public static android.widget.TextView shown(View root, String words) {
        if (root instanceof android.widget.TextView && root.isShown()) {
            android.widget.TextView text = (android.widget.TextView) root;
            if (words.contentEquals(text.getText()) || text.length() == 0 && words.equals(String.valueOf(text.getHint()))) {
                return text;
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = shown(group.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The backend's user of account, added with password and nickname if it has none yet (the stand-in outlives test classes). */
    public static Backend.User user(Backend backend, String account, String password, String nickname) {
        Backend.User u = backend.findUser(account);
        return u != null ? u : backend.addUser(account, password, nickname);
    }

    /** The first fragment of the given type in fm or, depth first, in its fragments' child managers. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The fragment shown by the activity's navigation host. */
    public static Fragment current(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                return f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the app asked for with intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The colour a view's background shows in its middle. */
    public static int colour(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.getBackground().setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getBackground().draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Draws the activity's window into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws one window's views (an activity's, a popup's or a dialog's) into target/screens/name.png. */
    public static File screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
