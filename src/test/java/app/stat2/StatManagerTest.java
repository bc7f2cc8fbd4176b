package app.stat2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.utils.RpcType;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.lifecycle.ChannelConfig;
import backend.Backend;

/** An event the app records reaches each reporter; a DEV (offline) channel keeps them off. */
@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {

    static boolean adjustGot(String event) {
        return ShadowLog.getLogsForTag("adjust").stream().anyMatch(l -> ("onEvent " + event).equals(l.msg));
    }

    static boolean uploaded(String event) {
        return LogProducerClient.SENT.stream().anyMatch(l -> event.equals(l.getContent().get("key")));
    }

    @Test
    public void homeShowReachesEachReporter() throws Exception {
        Backend b = Host.backend();
        AppEventsLogger.LOGGED.clear();
        LogProducerClient.SENT.clear();
        ShadowLog.clear();
        MainActivity main = SignedIn.home(b, Host.ACCOUNT); // MainFragment records home_show as the home shows
        assertTrue(Host.waitFor(() -> AppEventsLogger.LOGGED.contains("home_show")));
        assertTrue(adjustGot("home_show"));
        // The default reporter's broadcast queues it in the Aliyun uploader, sent at a flush (MainActivity.onPause)
        // with the upload token the uploader fetched from the server.
        assertTrue(Host.waitFor(() -> {
            StatManager.flush();
            return uploaded("home_show");
        }));
        // close the home window: a late room-list load would lay it out (binding rows records events) during the
        // next test's set-up, before that test's App and ActivityThread exist
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
    }

    @Test
    public void devChannelKeepsReportersOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String installed = app.getApplicationInfo().sourceDir;
        app.getApplicationInfo().sourceDir = devChannelApk().getPath();
        try {
            ChannelConfig.initChannel(app);
            assertFalse(ChannelConfig.isOnline);
            StatManager.setEnabled(ChannelConfig.statEnabled); // as App.onCreate sets it
            AppEventsLogger.LOGGED.clear();
            ShadowLog.clear();
            shadowOf(app).clearBroadcastIntents();
            StatManager.trackEvent("purchase");
            StatManager.setUserAttribute("uid", "7");
            StatManager.flush();
            Host.idle(200);
            assertFalse(AppEventsLogger.LOGGED.contains("purchase")); // (the App start's own activation may land any time)
            assertFalse(adjustGot("purchase"));
            assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> String.valueOf(i.getAction()).startsWith("com.dallenia.star.stat")));
        } finally {
            app.getApplicationInfo().sourceDir = installed;
            ChannelConfig.isOnline = true;
            ChannelConfig.envName = "formal";
            ChannelConfig.billingEnabled = true;
            ChannelConfig.statEnabled = true;
            ChannelConfig.rpcType = RpcType.DEV;
            StatManager.setEnabled(true);
        }
    }

    /** An APK whose signing block carries the channel entry {"channel":"DEV"} (an empty archive otherwise). */
    static File devChannelApk() throws Exception {
        byte[] json = "{\"channel\":\"DEV\",\"name\":\"dev\"}".getBytes(StandardCharsets.UTF_8);
        long blockSize = 12 + json.length + 24;
        ByteBuffer apk = ByteBuffer.allocate((int) (8 + blockSize + 22)).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(blockSize).putLong(4 + json.length).putInt(0x71777777).put(json);
        apk.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirectory = apk.position();
        apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = File.createTempFile("dev-channel", ".apk");
        Files.write(file.toPath(), apk.array());
        return file;
    }
}
