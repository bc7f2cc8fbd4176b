package app.stat2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.dallenia.star.Host;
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

/** Issue 15 job 4: an event the app records reaches each reporter; a DEV (offline) channel keeps them off. */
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
        SignedIn.home(b, Host.ACCOUNT); // MainFragment records home_show as the home shows
        assertTrue(Host.waitFor(() -> AppEventsLogger.LOGGED.contains("home_show")));
        assertTrue(adjustGot("home_show"));
        // The default reporter's broadcast queues it in the Aliyun uploader, sent at a flush (MainActivity.onPause)
        // with the upload token the uploader fetched from the server.
        assertTrue(Host.waitFor(() -> {
            StatManager.flush();
            return uploaded("home_show");
        }));
    }
}
