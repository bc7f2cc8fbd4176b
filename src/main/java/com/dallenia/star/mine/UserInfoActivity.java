package com.dallenia.star.mine;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dallenia.star.ui.page.BaseLanguageActivity;

import app.ui.binding.BaseBinding;
import com.dallenia.star.R;

@Route(path = "/app/userProfile")
public final class UserInfoActivity extends BaseLanguageActivity {

  public BaseBinding binding;

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    // initViews runs before setContentView, so binding is still null inside it.
    initViews();
    // R.layout.activity_user_info
    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
    binding.setLifecycleOwner(this);
    // The nav controller of view 2131298349 gets 2131689479 and the launch extras, or null when
    // there is no intent.
    Navigation.findNavController(this, R.id.user_nav_fragment).setGraph(2131689479, getIntent() != null ? getIntent().getExtras() : null);
  }

  public final void initViews() {
  }

}
