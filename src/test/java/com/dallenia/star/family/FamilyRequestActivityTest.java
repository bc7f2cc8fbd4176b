package com.dallenia.star.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.Host;
import com.dallenia.star.R;
import com.zalrivo.model.pb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.FamilyApi;

/** Job 4 of issue 11: the chief opens the join requests (/app/familyrequest) and accepts one; the applicant becomes a member. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequestActivityTest {

    @Test
    public void chiefAcceptsAJoinRequest() throws Exception {
        Backend b = Host.backend();
        FamilyApi.FAMILIES.clear(); // a rerun meets the family its first run made
        Backend.User chief = CreateFamilyActivityTest.signIn(Host.user(b, "omar", "pw1234", "Omar"));
        Backend.User lina = Host.user(b, "lina", "pw1234", "Lina");
        FamilyApi.Fam f = FamilyApi.addFamily(chief, "Owls", "OWL");
        f.applies.put(Long.parseLong(lina.userId), System.currentTimeMillis() / 1000);

        ARouter.getInstance().build("/app/familyrequest").withLong("family_id", f.id).withString("family_role", "Chief").navigation();
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null));
        FamilyRequestActivity requests = Host.open(FamilyRequestActivity.class, next[0]);
        RecyclerView list = requests.binding.recyclerView;
        assertTrue(Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(Long.parseLong(lina.userId), requests.requestAdapter.getItem(0).getUid());
        Host.screenshot(requests, "family_requests");

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_request_resolve).performClick();
        assertTrue(Host.waitFor(() -> requests.requestAdapter.getItemCount() == 0));
        assertEquals(Constant.FamilyMembersRole.ORDINARY, f.members.get(Long.parseLong(lina.userId)));
        assertTrue(f.applies.isEmpty());
    }
}
