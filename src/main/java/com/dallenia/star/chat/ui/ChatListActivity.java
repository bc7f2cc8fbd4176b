/*
 * Hosts the chat list screen: it binds its layout and starts the navigation host's graph once in
 * onCreate, with arguments taken from the launching intent. Unlike the chat activities, it creates
 * no view models and handles no touch or new-intent events.
 */
package com.dallenia.star.chat.ui;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.star.ui.page.BaseLanguageActivity;

import app.star.main.R;
import app.ui.binding.ConstraintRootBinding;

/**
 * Registered with ARouter under this path, so it can be opened by route.
 */
@Route(path = "/personalchat/enterimlist")
public final class ChatListActivity extends BaseLanguageActivity {

    public ConstraintRootBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_list);
        binding.setLifecycleOwner(this);
        NavController controller = Navigation.findNavController(this, R.id.chat_list_nav_fragment);


        // Takes the whole extras bundle when present, otherwise the route_bundle extra.
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : getIntent() != null ? getIntent().getBundleExtra("route_bundle") : null;
        // Start the chat list navigation with the routed arguments
        controller.setGraph(2131689475, bundle);
    }
}
