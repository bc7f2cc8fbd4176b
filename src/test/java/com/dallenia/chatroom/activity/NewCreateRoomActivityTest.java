/*
 * Signs in with 500 coins and opens the create-room page through AppRouter. The test picks a cover
 * by answering the album request with a 40×30 PNG, then runs the real UCropActivity and feeds its
 * result back. A tap with no name must only show the name warning and add no room. With the name
 * "Night talk" and the first country row, Egypt, the tap must create the room owned by this user
 * and leave 400 coins. It must also finish the page and start RoomActivity with the new room's id.
 * The started helper drains started intents until it meets one of the wanted class.
 */
package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.RoomActivity;
import com.dallenia.star.Host;
import com.dallenia.star.MainActivity;
import com.dallenia.star.SignedIn;
import com.dallenia.star.Taps;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.router.AppRouter;
import backend.Backend;
import backend.RoomApi;

/** Create a voice room from its route (cover picked and cropped, name, country), paying its price; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCreateRoomActivityTest {

    @Test
    public void createsRoomAndEntersIt_emptyNameRefused() throws Exception {
        Backend backend = Host.backend();
        MainActivity main = SignedIn.home(backend, Host.ACCOUNT);
        Backend.User me = backend.findUser(Host.ACCOUNT);
        // 500 coins to start with; the 400 left after creation puts the room's price at 500 − 400
        // = 100.
        me.goldenCoin = 500;
        RoomApi rooms = RoomApi.of(backend);
        // Audio and bluetooth permissions are granted up front, so entering the created room does
        // not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT);

        AppRouter.openCreateRoom(main);
        NewCreateRoomActivity page = Host.open(NewCreateRoomActivity.class, started(NewCreateRoomActivity.class));
        // The create button is enabled only once the page has finished loading.
        assertTrue(Host.waitFor(() -> page.getMBinding().createText.isEnabled()));

        // the cover: picked from the album, then cropped
        Host.screenshot(page, "roompages_create_room");
        Taps.tap(page.getMBinding().headImage);
        // Tapping the cover starts a pick-for-result; the test answers that request with a PNG
        // file it writes to the cache.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File png = new File(page.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After the pick, the page starts the crop screen for a result; the real UCropActivity
        // runs, and its result code and intent are passed back to the page.
        Intent cropIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(page).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // no name: refused before anything is sent (the tap does nothing until the balance has loaded)
        int before = rooms.rooms.size();
        String refused = page.getString(R.string.newcreateroom_warn_name);
        // Taps repeatedly, because taps before the balance loads are ignored; each round idles the
        // main looper 100 ms so the toast can appear.
        assertTrue(Host.waitFor(() -> {
            Taps.tap(page.getMBinding().createText);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refused.equals(ShadowToast.getTextOfLatestToast());
        }));
        // No room was added, so the refusal happened before any request was sent.
        assertEquals(before, rooms.rooms.size());

        // a name and a country tapped on the country page: the room is created, paid and entered
        page.getMBinding().nameEdit.setText("Night talk");
        // the counter names the 10 characters a name may have
        assertEquals("10/10", page.getMBinding().charNumText.getText().toString());
        Taps.tap(page.getMBinding().countryLayout);
        Intent choose = shadowOf(page).getNextStartedActivityForResult().intent;
        ChoiceCountryActivity countries = Host.open(ChoiceCountryActivity.class, choose);
        RecyclerView rows = countries.findViewById(R.id.rcv);
        assertTrue(Host.waitFor(() -> rows.getChildCount() > 0));
        Host.screenshot(countries, "roompages_choose_country");
        // The first country row is Egypt, as the check below confirms.
        Taps.tap(rows.getChildAt(0));
        // A row tap finishes the country page at once, with its choice as the result.
        assertTrue(countries.isFinishing());
        // The country page's result is passed back to the create page by hand.
        shadowOf(page).receiveResult(choose, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("Egypt", page.getMBinding().country.getName());
        Taps.tap(page.getMBinding().createText);

        assertTrue(Host.waitFor(page::isFinishing));
        // The room is found by name, since the server assigns its id.
        RoomApi.RoomState room = rooms.rooms.values().stream().filter(r -> r.name.equals("Night talk")).findFirst().orElse(null);
        assertNotNull(room);
        assertEquals(me.userId, room.owner.userId);
        assertEquals(400, me.goldenCoin);
        // The room page is opened with the new room's id in the "roomId" extra.
        assertEquals(room.roomId, started(RoomActivity.class).getLongExtra("roomId", -1));
    }

    /** The next activity of the given class the app started (others the home started are passed over). */
    private static Intent started(Class<?> type) throws Exception {
        // Every started intent read here is consumed, so ones of other classes, such as those the
        // home starts, are passed over for good.
        Intent[] found = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            Intent i = Host.nextStarted();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        }));
        return found[0];
    }
}
