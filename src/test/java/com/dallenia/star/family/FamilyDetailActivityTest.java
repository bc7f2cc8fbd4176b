/*
 * Walks one family from two sides. Noor, who is not a member, opens its home with is_mine false,
 * taps the join control, and her id must appear in the family's applies. The test then moves her
 * from applies to members by hand and opens the home again with is_mine true. There it checks that
 * the member list shows two rows, one of them Noor. Finally it leaves through the more menu and
 * its confirmation popup, and waits until she is gone from members. open goes through the router,
 * and latestPopup reads the newest PopupWindow that Robolectric's application shadow has recorded.
 */
package com.dallenia.star.family;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.chat.ui.ChatTestSupport;
import com.dallenia.star.R;
import com.zalrivo.model.pb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.family.dialog.menu.OwnerActionDialog;
import backend.Backend;
import backend.FamilyApi;

/** From the family home (/app/familydetail) a visitor asks to join; a member opens the member list and leaves through the more menu. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDetailActivityTest {

    @Test
    public void visitorAppliesAndMemberQuits() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        // Zaid creates the family, so he is its first member.
        FamilyApi.Fam f = FamilyApi.addFamily(Host.user(b, "zaid", "pw1234", "Zaid"), "Hawks", "HWK");
        // Noor is the signed-in user; her id is parsed to long because the family's maps use long
        // keys.
        long noor = Long.parseLong(CreateFamilyActivityTest.signIn(Host.user(b, "noor", "pw1234", "Noor")).userId);

        // false opens the home as a visitor, which shows the join control.
        FamilyDetailActivity visit = open(f.id, noor, false);
        assertTrue(Host.waitFor(() -> visit.binding.frameLayout.getVisibility() == View.VISIBLE));
        Host.screenshot(visit, "family_detail_visit");
        visit.binding.frameLayout.performClick();
        assertTrue(Host.waitFor(() -> f.applies.containsKey(noor)));

        f.applies.remove(noor); // the chief accepts (FamilyRequestActivityTest)
        f.members.put(noor, Constant.FamilyMembersRole.ORDINARY);
        FamilyDetailActivity mine = open(f.id, noor, true);
        assertTrue(Host.waitFor(() -> mine.familyInfo != null));
        Host.screenshot(mine, "family_detail");
        // the members count opens the member list, which shows the family's members
        mine.binding.scoreText.performClick();
        // The click starts the member list by intent, so the activity is opened from the next
        // started intent.
        FamilyMemberActivity members = Host.open(FamilyMemberActivity.class, Host.nextStarted());
        RecyclerView rows = members.findViewById(R.id.rv_member);
        // Two rows are expected: Zaid and Noor.
        assertTrue(Host.waitFor(() -> rows.getChildCount() == 2 && ChatTestSupport.shows(rows, "Noor")));
        Host.screenshot(members, "family_members");

        mine.binding.moreIcon.performClick();
        ((OwnerActionDialog) latestPopup()).mBinding.titleText.performClick();
        // The leave entry opens a second popup, now the latest one, whose positive button
        // confirms.
        latestPopup().getContentView().findViewById(R.id.btnPositive).performClick();
        assertTrue(Host.waitFor(() -> !f.members.containsKey(noor)));
        assertFalse(f.members.containsKey(noor));
    }

    private static FamilyDetailActivity open(long familyId, long userId, boolean mine) throws Exception {
        // The extras family_id, user_id and is_mine are what the detail activity is opened with.
        ARouter.getInstance().build("/app/familydetail").withLong("family_id", familyId).withLong("user_id", userId)
                .withBoolean("is_mine", mine).navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        return Host.open(FamilyDetailActivity.class, next[0]);
    }

    private static PopupWindow latestPopup() {
        // Both the menu and its confirmation are PopupWindows, so the newest one is the one just
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
