/*
 * Seeds a family whose chief is Omar, with one pending application from Lina. It opens the
 * requests route with the family id and the role "Chief" and checks that the first row is Lina's.
 * Tapping that row's resolve icon must empty the list, make Lina an ORDINARY member and clear
 * applies. With the list empty, the test finds the "Applications" title and taps the back arrow
 * beside it, which must finish the activity.
 */
package com.dallenia.star.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.dallenia.star.Taps;
import com.zalrivo.model.pb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.FamilyApi;

/** The chief opens the join requests (/app/familyrequest) and accepts one; the applicant becomes a member, and the page left empty keeps its title and back arrow. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequestActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chiefAcceptsAJoinRequest() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        Backend.User chief = CreateFamilyActivityTest.signIn(Host.user(b, "omar", "pw1234", "Omar"));
        Backend.User lina = Host.user(b, "lina", "pw1234", "Lina");
        FamilyApi.Fam f = FamilyApi.addFamily(chief, "Owls", "OWL");
        // Applications store their time in seconds: 12,345,000 ms becomes 12,345.
        f.applies.put(Long.parseLong(lina.userId), System.currentTimeMillis() / 1000);

        // The role is passed as the string "Chief".
        ARouter.getInstance().build("/app/familyrequest").withLong("family_id", f.id).withString("family_role", "Chief").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        FamilyRequestActivity requests = Host.open(FamilyRequestActivity.class, next[0]);
        RecyclerView list = requests.binding.recyclerView;
        // Row 0 has a view holder only after the list has loaded and bound Lina's application.
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(Long.parseLong(lina.userId), requests.requestAdapter.getItem(0).getUid());
        Host.screenshot(requests, "family_requests");

        // The resolve icon inside row 0 accepts the request.
        Taps.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_request_resolve));
        assertTrue(Host.waitFor(() -> requests.requestAdapter.getItemCount() == 0));
        assertEquals(Constant.FamilyMembersRole.ORDINARY, f.members.get(Long.parseLong(lina.userId)));
        assertTrue(f.applies.isEmpty());

        // with no request left the page shows its title and a back arrow that closes it
        View screen = requests.getWindow().getDecorView();
        // Host.shown gives the view showing that text, or null while the empty page is not yet
        // drawn.
        assertTrue(Host.waitFor(() -> Host.shown(screen, "Applications") != null));
        Host.screenshot(requests, "family_requests_empty");
        // The back arrow is looked up in the title's parent, the bar that holds both.
        Taps.tap(((View) Host.shown(screen, "Applications").getParent()).findViewById(R.id.iv_title_back));
        assertTrue(requests.isFinishing());
    }
}
