/*
 * Inflates one layout per module through DataBindingUtil, row by row from the LAYOUTS table. For
 * each row it checks that the binding has the expected class name. It also checks that each named
 * public binding field holds the same view object that findViewById returns for the paired id.
 * Fresco is initialized on the Robolectric application once, before any row inflates.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One layout of each module mapper (the room and common.data mappers map none) inflates through
 * DataBindingUtil into its binding class, whose fields hold the views of the layout's ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleMapperLayoutsTest {

    /** layout, binding class name, then pairs of binding field and view id */
    private static final Object[][] LAYOUTS = {
            {com.dallenia.star.R.layout.dialog_permission, "app.ui.binding.TitleBarBinding",
                    "contentLayout", 2131297151, "actionText", com.dallenia.star.R.id.tv_title},
            {com.dallenia.chatroom.R.layout.layout_bgmlist_empty, "app.databinding.AddButtonBinding",
                    "tvText", com.dallenia.chatroom.R.id.tv_add},
            {com.dallenia.chatroomsignal.R.layout.layout_v, "app.ui.bindings.ScrollingNameBindingImpl",
                    "scrollingText", com.dallenia.chatroomsignal.R.id.tv_desc},
            {com.dallenia.chatroomgift.R.layout.dialog_luckygift_rull, "app.gift.databinding.GiftWebBinding",
                    "tvTitle", com.dallenia.chatroomgift.R.id.tv_title, "webview", com.dallenia.chatroomgift.R.id.webview},
            {com.dallenia.chatroomweb.R.layout.dialog_webview_alert, "app.webview.binding.WebViewAlertBindingImpl",
                    "contentText", com.dallenia.chatroomweb.R.id.tv_content, "rootLayout", com.dallenia.chatroomweb.R.id.cl_content},
            {com.dallenia.star.baselib.R.layout.layout_uid, "app.base.binding.UidPidBindingImpl",
                    "tvUid", com.dallenia.star.baselib.R.id.tv_uid, "ivPid", com.dallenia.star.baselib.R.id.iv_pid},
    };

    @Test
    public void oneLayoutPerMapperBindsItsViewsById() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs once before the loop, so every row inflates with Fresco already initialized.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Object[] row : LAYOUTS) {
            // With a null parent and attachToRoot false, the root stays detached. DataBindingUtil
            // returns null for a layout that has no binding, and the next assertion reports that
            // by the layout's entry name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], null, false);
            assertNotNull("no binding for " + app.getResources().getResourceEntryName((Integer) row[0]), binding);
            // row[1] is a String matched against getName(), so each row names its binding class
            // only as text.
            assertEquals(row[1], binding.getClass().getName());
            // Pairs start at index 2: row[i] is the field name and row[i + 1] the id. The gift row
            // has length 6, so i takes 2 and then 4.
            for (int i = 2; i < row.length; i += 2) {
                // Searched from the binding's root, so the id must lie inside this inflated
                // layout.
                View byId = binding.getRoot().findViewById((Integer) row[i + 1]);
                assertNotNull(row[i] + " has no view in the layout", byId);
                // getField finds only public fields, declared or inherited. assertSame demands the
                // very same View instance, and row[i] + "" turns the field name into the failure
                // text.
                assertSame(row[i] + "", byId, binding.getClass().getField((String) row[i]).get(binding));
            }
        }
    }
}
