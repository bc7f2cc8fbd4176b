/*
 * A static description screen whose only action is an icon that closes it. Other screens open it
 * through the shared Companion's launch, or through the static startActivity helper, which
 * forwards to launch.
 */
package com.dallenia.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;

import app.databinding.ImageTextBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyBannerDescriptionActivity extends BaseViewDataActivity<ImageTextBinding> {
    public static final Companion companion = new Companion(null);

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ((ImageTextBinding) this.binding).iconView.setOnClickListener(view -> finish());
    }

    public static final void startActivity(Activity activity) {
        companion.launch(activity);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_family_banner2;
    }

    /**
     * Holds the launcher; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(Activity activity) {
            // Throws a NullPointerException when activity is null, before any intent is built.
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, FamilyBannerDescriptionActivity.class));
        }
    }
}
