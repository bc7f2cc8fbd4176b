/*
 * Hosts the chat screen: the activity creates two activity-scoped view models, binds its layout
 * and starts a navigation host with arguments taken from the launching intent. A press outside the
 * focused text field posts true to the flag view model. When a new intent reaches the running
 * instance, the view models are cleared, the navigation back stack is emptied and the chat
 * fragment is shown with the new arguments. Buffered statistics are flushed on every pause.
 */
package com.dallenia.star.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.NavController;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.star.ui.page.BaseLanguageActivity;

import app.stat2.StatManager;
import app.star.main.R;
import app.chat.viewmodel.ChatFlagViewModel;
import app.ui.adapter2.UiStateViewModel;
import app.ui.binding.ContainerBinding;
import app.lifecycle.ChatKeyboardUtils;

/**
 * Registers this activity with ARouter under this path, so other code can start it by path instead
 * of by class.
 */
@Route(path = "/personalchat/enterim")
public final class ChatActivity extends BaseLanguageActivity {

    public ContainerBinding binding;

    public UiStateViewModel chatViewModel;
    public ChatFlagViewModel chatActivityViewModel;
    /**
     * onCreate calls this before the layout is set, so chatActivityViewModel is filled before
     * dispatchTouchEvent can read it.
     */
    public final void initViewModels() {
        chatViewModel = getActivityScopeViewModel(UiStateViewModel.class);
        chatActivityViewModel = getActivityScopeViewModel(ChatFlagViewModel.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press of a gesture is checked, so moving or lifting the finger does not
        // post the flag again.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && ChatKeyboardUtils.INSTANCE.isTouchOutsideEditText(view, ev)) {
                chatActivityViewModel.getFlag().postValue(true);
            }
        }
        // The event is passed on in every case, so the touched view still receives it whether or
        // not the flag was posted.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        binding.setLifecycleOwner(this);
        NavController controller = Navigation.findNavController(this, R.id.chat_nav_fragment);
        // Prefers the intent's whole extras bundle, then tries the route_bundle extra, and passes
        // null when there is no intent.
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : getIntent() != null ? getIntent().getBundleExtra("route_bundle") : null;
        // Start the chat navigation with the routed arguments
        controller.setGraph(2131689474, bundle);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this launch rather than
        // the first one.
        setIntent(intent);
        // Empties this activity's view model store, so the next lookup through the store builds
        // fresh instances instead of keeping the previous chat's state.
        getViewModelStore().clear();
        Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : intent != null ? intent.getBundleExtra("route_bundle") : null;
        NavController controller = Navigation.findNavController(this, R.id.chat_nav_fragment);
        // Clear the whole back stack before navigating again
        for (int i = 1, backStackCount = controller.getCurrentBackStack().getValue().size(); i <= backStackCount; i++) {
            // The count is read once before the loop, so this pops exactly as many entries as the
            // stack held when the loop started.
            controller.popBackStack();
        }
        // Single-top launch reuses the chat fragment if it is already on top instead of stacking a
        // second copy.
        controller.navigate(R.id.item_chat_with_someone_fragment, bundle, new NavOptions.Builder().setLaunchSingleTop(true).build());
    }

    @Override
    public void onPause() {
        // The flush runs before the base class handles the pause.
        StatManager.INSTANCE.flush();
        super.onPause();
    }

}
