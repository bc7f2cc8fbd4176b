/*
 * Builds a ConfirmDialog on a Robolectric activity with two recorders: a positive action that
 * records the clicked view's id, and a dismiss listener that records each Boolean it gets. The
 * test then taps the root, the action view and the icon view in turn, showing the dialog again
 * before each tap. Each tap closes the dialog, but only the two id-checked views add to the
 * recorded positives.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared confirm dialog runs its positive action for the two confirm ids only, and closes on any tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {

    @Test
    public void positiveActionRunsOnConfirmIdsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> positives = new ArrayList<>();
        List<Boolean> dismissals = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setPositiveBtn("ok", v -> positives.add(v.getId()))
                .setDismissListener(dismissals::add)
                .create(activity);
        // The literal ids are checked first, so the later id lists are tied to the views actually
        // tapped.
        assertEquals(2131297044, dialog.binding.mActionView.getId());
        assertEquals(2131297151, dialog.binding.mIconView.getId());

        dialog.show();
        // bindings run on the next frame; the click guard wants a second since the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The root's id is not one of the two confirm ids, so the dialog closes but positives
        // stays empty.
        dialog.binding.getRoot().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(positives.isEmpty());

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.mActionView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(2131297044), positives);

        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.mIconView.performClick();
        assertEquals(List.of(2131297044, 2131297151), positives);
        // The last dismissal reaches the listener only after the main looper runs again, hence
        // this idle before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // One Boolean per close, in tap order: false for the root tap, then true for each of the
        // two confirm taps.
        assertEquals(List.of(false, true, true), dismissals);
    }
}
