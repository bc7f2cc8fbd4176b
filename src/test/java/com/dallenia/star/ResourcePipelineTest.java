/*
 * Checks under Robolectric that raw resource numbers used in code still lead to the intended
 * resources. One test inflates a layout by its bare number and finds a child by a bare view id.
 * The other matches a string's generated constant against its literal number and compares the text
 * both give.
 */
package com.dallenia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resource table keeps the numbers the code holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void confirmDialogLayoutInflatesUnderItsPinnedNumber() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(2131492975, null);
        // The root's tag names the layout file, so this ties the bare number to that one layout
        // and not merely to some layout.
        assertEquals("layout/dialog_du_game_guide_0", root.getTag());
        assertNotNull(root.findViewById(2131297044));
        assertEquals("iv_ok", app.getResources().getResourceEntryName(2131297044));
    }

    @Test
    public void pinnedStringResolvesByItsShippedNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // Fails as soon as a resource build gives Share_to a different id than the literal the
        // code carries.
        assertEquals(R.string.Share_to, 0x7f120001);
        assertEquals("Share_to", app.getResources().getResourceEntryName(0x7f120001));
        assertEquals(app.getString(R.string.Share_to), app.getString(0x7f120001));
    }
}
