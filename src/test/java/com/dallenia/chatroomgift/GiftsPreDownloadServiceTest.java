/*
 * Checks gift pre-download end to end against the test backend. It signs a user in and registers
 * two gifts: an SVGA gift whose resource is a zip, and a GIF gift. It then takes the intent queued
 * by the service's static entry and runs the intent handler directly on the test thread.
 * Afterwards it reads the unzipped file from the app's files directory, checks that the GIF left
 * no folder and that taskState ended at 1, and asks GiftResourceFetcher for the same gift to show
 * it resolves to that file.
 */
package com.dallenia.chatroomgift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.google.gson.Gson;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.gift.anim.AnimResource;
import app.gift.anim.ResourceLoader;
import app.gift.fetch.GiftResourceFetcher;
import app.user.UserPrefs;
import backend.Backend;
import backend.GiftApi;

/**
 * The service fetches the gift list, downloads each animated gift's zip from the gift CDN
 * and unzips it under files/anim; at play time GiftResourceFetcher finds the unzipped animation.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsPreDownloadServiceTest {

    @Test
    public void downloadsAndUnzipsAnimatedGiftsThatPlayTimeThenFinds() throws Exception {
        Backend backend = Host.backend();
        Backend.User me = backend.findUser(Host.ACCOUNT);
        // The same token goes on the backend user and into UserPrefs, so the session the app saves
        // matches what the backend knows for this user.
        me.userToken = "gift-token-" + me.userId;
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"userId\":\"" + me.userId + "\",\"userToken\":\"" + me.userToken + "\"}", UserInfo.class));
        AppViewModel.Companion.setUserId(me.userId);
        GiftApi gifts = GiftApi.of(backend);
        gifts.tabs.clear();
        // Clearing the tabs and gift lists leaves only the two gifts added below, so nothing else
        // can be downloaded.
        gifts.giftsByTab.clear();
        byte[] svga = "svga-frames".getBytes();
        // The zip holds a single entry, castle.svga, with these bytes; the expected path below
        // puts it under a folder named after the zip, anim/castle.
        gifts.files.put("castle.zip", zip("castle.svga", svga));
        Gift.GiftInfo castle = gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(9001).setName("Castle").setRealPrice(500)
                .setFormat(Constant.GiftFormat.GF_SVGA).setResourceUrl(gifts.resUrl("castle.zip")).build());
        // a gift whose resource is no zip is not pre-downloaded
        gifts.addGift(0, Gift.GiftInfo.newBuilder().setId(9002).setName("Flower").setRealPrice(1)
                .setFormat(Constant.GiftFormat.GF_GIF).setResourceUrl(gifts.resUrl("flower.gif")).build());

        Application app = RuntimeEnvironment.getApplication();
        GiftsPreDownloadService.startPreload(app);
        // Under Robolectric startPreload only records the intent, so the test takes it from the
        // shadow application and builds the service itself.
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        assertEquals(GiftsPreDownloadService.class.getName(), started.getComponent().getClassName());
        GiftsPreDownloadService service = Robolectric.buildService(GiftsPreDownloadService.class, started).create().get();
        // onHandleIntent is called directly, so the download and unzip are done before the next
        // line and nothing has to wait on a worker thread.
        service.onHandleIntent(started);

        File anim = new File(app.getFilesDir(), "anim/castle/castle.svga");
        assertArrayEquals(svga, Files.readAllBytes(anim.toPath()));
        assertFalse(new File(app.getFilesDir(), "anim/flower").exists());
        assertTrue(service.taskState.get() == 1);

        AtomicReference<AnimResource> found = new AtomicReference<>();
        new GiftResourceFetcher().requestResource(PushMsg.GiftMessage.newBuilder().setGift(castle).build(), new ResourceLoader.Callback() {
            @Override
            public void onFetched(AnimResource resource) {
                found.set(resource);
            }

            // Failures are ignored; if the lookup fails, found stays null and the waitFor below
            // returns false.
            @Override
            public void onFailed(Throwable error) {
            }
        });
        assertTrue(Host.waitFor(() -> found.get() != null));
        // Canonical paths are compared so differences in how the two File objects were built
        // cannot fail the check.
        assertEquals(anim.getCanonicalPath(), found.get().getFile().getCanonicalPath());
    }

    /**
     * Builds an in-memory zip with one entry; leaving the try-with-resources closes the stream,
     * which writes the zip's central directory before the bytes are taken.
     */
    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(name));
            z.write(content);
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
