/*
 * Drives family creation against the test backend: it gives a signed-in user 5000 coins, follows
 * the create route to the intent it starts and opens the activity from that intent. The form is
 * then submitted twice. The first submit leaves the field bound as descEdit empty, so it must show
 * a toast and send no create request. The second fills that field, so the activity must finish, a
 * family named from descEdit ("Lions") must exist with the tag upper-cased, and the price must be
 * charged. signIn is reused by the other family tests.
 */
package com.dallenia.star.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.FamilyApi;

/** Create a family from its route /app/createfamily; an empty family name is refused before any request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateFamilyActivityTest {

    @Test
    public void emptyNameIsRefusedThenTheFamilyIsCreated() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        Backend.User u = signIn(Host.user(b, "rami", "pw1234", "Rami"));
        u.goldenCoin = 5000;
        // The router starts the activity by intent, so the test waits for that intent and opens
        // the activity from it; the one-slot array lets the lambda hand the intent out.
        ARouter.getInstance().build("/app/createfamily").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        CreateFamilyActivity create = Host.open(CreateFamilyActivity.class, next[0]);
        // The form is filled only once the activity holds its pre-create response.
        assertTrue(Host.waitFor(() -> create.preCreateRsp != null));

        create.viewModel.avatarResult.setValue(b.url() + "avatar.png"); // the picked avatar's upload answered
        create.binding.tagEdit.setText("lion");
        create.binding.nameEdit.setText("We roar together");
        Host.screenshot(create, "create_family");
        Taps.tap(create.binding.cancelText);
        // The toast is compared with the string resource of that id, and the backend's call log
        // shows no create request was made.
        assertEquals(create.getString(2131886514), ShadowToast.getTextOfLatestToast());
        assertFalse(b.calls.contains("client/zalrivo/family/createfamily"));

        create.binding.descEdit.setText("Lions");
        Taps.tap(create.binding.cancelText);
        assertTrue(Host.waitFor(create::isFinishing));
        FamilyApi.Fam f = FamilyApi.familyOf(Long.parseLong(u.userId));
        assertEquals("Lions", f.name);
        // The tag typed as "lion" is stored as "LION".
        assertEquals("LION", f.tag);
        // 5000 coins minus FamilyApi.PRICE, charged once for the successful create.
        assertEquals(5000 - FamilyApi.PRICE, u.goldenCoin);
    }

    /** A stored session of the stand-in's account, as sign-in leaves it. */
    static Backend.User signIn(Backend.User u) {
        // The token is derived from the id, so user id 12 gets "token-12".
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);
        // The API header carries the same id and token, so later requests are made as this user.
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);
        return u;
    }
}
