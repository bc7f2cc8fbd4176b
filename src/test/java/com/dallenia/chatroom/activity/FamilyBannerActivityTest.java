/*
 * Clears the server's families and adds one family, Lions, owned by another user. It gives the
 * test account a token and stores it in prefs, the API header and the view model, so the page's
 * requests run as that user. Then it opens the family premium list through its ARouter route. The
 * list must show exactly one row named Lions, and tapping that row's Join must record an
 * application from this user on the family.
 */
package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.R;
import com.dallenia.star.Host;
import com.dallenia.star.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.FamilyApi;

/** The family premium list from its route /chatroom/familypremium loads and shows the server's families; Join on a row applies to that family. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyBannerActivityTest {

    @Test
    public void premiumListLoadsTheServersFamilies() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // the list shows every family: none left by earlier classes
        // The family belongs to another user, so the test account can apply to join it.
        FamilyApi.Fam lions = FamilyApi.addFamily(Host.user(b, "leo", "pw1234", "Leo"), "Lions", "LION");
        Backend.User u = b.findUser(Host.ACCOUNT);
        // The same token goes into the saved user info, the request header and the view model's
        // user id, so every request the page makes is authenticated as this user.
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);

        // ARouter starts the activity; the test takes the intent from Host.nextStarted and opens
        // the page itself with Host.open.
        ARouter.getInstance().build("/chatroom/familypremium").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        FamilyBannerActivity page = Host.open(FamilyBannerActivity.class, next[0]);
        RecyclerView list = page.binding.imageList;
        // Waits for the adapter count and for the laid-out row view alike, since the name check
        // and the Join tap need the row's child views.
        assertTrue(Host.waitFor(() -> page.adapter.getItemCount() == 1 && list.getChildCount() == 1));
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Lions", name.getText().toString());
        Host.screenshot(page, "roompages_family_banner");
        // Join on the family's row sends the application
        Taps.tap(list.getChildAt(0).findViewById(R.id.tv_add));
        // The family's applications are keyed by the numeric user id.
        assertTrue(Host.waitFor(() -> lions.applies.containsKey(Long.parseLong(u.userId))));
    }
}
