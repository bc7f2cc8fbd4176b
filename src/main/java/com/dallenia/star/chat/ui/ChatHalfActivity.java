/*
 * Shows the same chat layout and navigation host as the routed chat activity, but it has no route
 * path and does not handle new intents. Its navigation graph is set once in onCreate from the
 * launching intent's arguments. A press outside the focused text field posts true to the flag view
 * model, and statistics are flushed on each pause.
 */
package com.dallenia.star.chat.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.NavController;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.dallenia.star.ui.page.BaseLanguageActivity;

import app.stat2.StatManager;
import app.star.main.R;
import app.chat.viewmodel.ChatFlagViewModel;
import app.ui.adapter2.UiStateViewModel;
import app.ui.binding.ContainerBinding;
import app.lifecycle.ChatKeyboardUtils;

public final class ChatHalfActivity extends BaseLanguageActivity {

    public ContainerBinding binding;

    public UiStateViewModel chatViewModel;
    public ChatFlagViewModel chatActivityViewModel;
    public final void initViewModels() {
        chatViewModel = getActivityScopeViewModel(UiStateViewModel.class);
        chatActivityViewModel = getActivityScopeViewModel(ChatFlagViewModel.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one gesture posts the flag at most once; postValue
        // delivers the value to observers on the main thread afterwards.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && ChatKeyboardUtils.INSTANCE.isTouchOutsideEditText(view, ev)) {
                chatActivityViewModel.getFlag().postValue(true);
            }
        }
        // Passed on in every case, so the touched view still receives the event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is bound, so chatActivityViewModel is set before any touch can
        // reach dispatchTouchEvent.
        initViewModels();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        binding.setLifecycleOwner(this);
        NavController controller = Navigation.findNavController(this, R.id.chat_nav_fragment);
        // Uses the full extras bundle when present, otherwise the route_bundle extra, and null
        // when there is no intent.
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : getIntent() != null ? getIntent().getBundleExtra("route_bundle") : null;
        // Start the chat navigation with the routed arguments
        controller.setGraph(2131689474, bundle);
    }

    @Override
    public void onPause() {
        StatManager.INSTANCE.flush();
        super.onPause();
    }
}
