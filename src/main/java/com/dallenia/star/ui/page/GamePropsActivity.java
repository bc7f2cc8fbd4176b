/*
 * Shows a screen whose body is a navigation host: onCreate sets the data-bound layout, makes the
 * activity the binding's lifecycle owner, then inflates the nav_game_store graph, changes its
 * start destination to propStoreFragment and installs it on the controller of the
 * nav_props_fragment host.
 */
package com.dallenia.star.ui.page;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.dallenia.star.R;

import app.ui.binding.ActivityGamePropsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GamePropsActivity extends BaseLanguageActivity {
    /**
     * Holds the binding created in onCreate; it is unset before that call.
     */
    public ActivityGamePropsBinding binding;

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_game_props);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_game_props)");
        ActivityGamePropsBinding propsBinding = (ActivityGamePropsBinding) contentView;
        this.binding = propsBinding;
        if (propsBinding != null) {
            propsBinding.setLifecycleOwner(this);
            NavController findNavController = Navigation.findNavController(this, R.id.nav_props_fragment);
            Intrinsics.checkNotNullExpressionValue(findNavController, "findNavController(this, R.id.nav_props_fragment)");
            NavGraph inflate = findNavController.getNavInflater().inflate(R.menu.nav_game_store);
            Intrinsics.checkNotNullExpressionValue(inflate, "navController.navInflater.inflate(R.navigation.nav_game_store)");
            // The start destination has to be changed before setGraph, because setGraph opens the
            // graph's start destination when the controller has no back stack yet.
            inflate.setStartDestination(R.id.propStoreFragment);
            findNavController.setGraph(inflate);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
