/*
 * Full-screen avatar viewer: onCreate inflates the data-bound layout, then loadAvatar shows the
 * image whose address arrives in the url intent extra.
 */
package com.dallenia.star.ui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dallenia.star.R;

import app.context.Logger;
import app.ui.binding.AvatarBinding;

public final class AvatarActivity extends BaseLanguageActivity {
    public AvatarBinding mBinding;

    public final void loadAvatar() {
        Intent intent = getIntent();
        String mIntentUrl = intent == null ? null : intent.getStringExtra("url");
        // With no intent or no url extra, nothing is logged and the view keeps its layout default.
        if (mIntentUrl != null) {
            Logger.d("appclient","AvatarActivity url" + mIntentUrl);
            mBinding.mAvatarView.setImageURI(mIntentUrl);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_avatar);
        mBinding.setLifecycleOwner(this);

        loadAvatar();
    }
}
