package com.dallenia.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.chatroom.R;
import com.dallenia.star.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ServiceApi;
import app.user.UserPrefs;
import backend.Backend;
import backend.FamilyApi;

/** Job 44: the family premium list from its route /chatroom/familypremium loads and shows the server's families. */
@RunWith(RobolectricTestRunner.class)
public class FamilyBannerActivityTest {

    @Test
    public void premiumListLoadsTheServersFamilies() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // the list shows every family: none left by earlier classes
        FamilyApi.Fam lions = FamilyApi.addFamily(b.addUser("leo", "pw1234", "Leo"), "Lions", "LION");
        Backend.User u = b.findUser(Host.ACCOUNT);
        u.userToken = "token-" + u.userId;
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setUserToken(u.userToken);
        UserPrefs.saveUserInfo(info);
        ServiceApi.getInstance().updateHeader(u.userId, u.userToken);
        AppViewModel.Companion.setUserId(u.userId);

        ARouter.getInstance().build("/chatroom/familypremium").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        FamilyBannerActivity page = Host.open(FamilyBannerActivity.class, next[0]);
        RecyclerView list = page.binding.imageList;
        assertTrue(Host.waitFor(() -> page.adapter.getItemCount() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Lions", name.getText().toString());
    }
}
