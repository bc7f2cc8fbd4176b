package com.dallenia.star.mine;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dallenia.chatroomsignal.base.BaseViewDataActivity;

import app.ui.binding.ToolbarBinding;
import app.context.StatusBarHelper;

import java.util.ArrayList;

import xiaofei.library.hermes.R;

/**
 * @ClassName AnchorDataActivity
 * @Description 主播数据统计页
 */

@Route(path = "/app/anchordata")
public final class AnchorDataActivity extends BaseViewDataActivity<ToolbarBinding> {

  /**
   * Index 0 is work data, 1 game data and 2 gift data; currentTab and the casts below depend on
   * this order.
   */
  public ArrayList<Fragment> fragments = new ArrayList<>();

  public int currentTab = 0;

  @Override
  public int getLayoutId(Bundle bundle) {
    return R.layout.activity_anchor_data;
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  @SuppressWarnings("ConstantConditions")
  @Override
  public void initView() {
    StatusBarHelper.fitStatusBar(binding.topBar);
    fragments.add(new AnchorWorkDatasFragment());
    fragments.add(new AnchorGameDataFragment());
    fragments.add(new AnchorGiftDataFragment());
    // Only the fragment at currentTab goes to container 2131296790 here. The others reach it on
    // their first selectTab, guarded by isAdded().
    getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragments.get(currentTab)).commit();
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  @SuppressWarnings("ConstantConditions")
  @Override
  public void initData() {
    binding.ivBack.setOnClickListener(v -> finish());

    // Each tab handler first resets all three tabs through selectTab, then highlights its own tab
    // and sets both date icons.
    binding.tvWorkTab.setOnClickListener(v -> {

      selectTab(0);

      Resources resources = getResources();
      binding.ivWorkDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231177));
      binding.ivGameDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231176));
      binding.tvWorkTab.setBackground(resources == null ? null : resources.getDrawable(2131231951));
      binding.tvWorkTab.setTextColor(getColor(R.color.white));
    });

    binding.tvGameTab.setOnClickListener(v -> {

      selectTab(1);

      Resources resources = getResources();
      binding.ivWorkDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231176));
      binding.ivGameDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231177));
      binding.tvGameTab.setBackground(resources == null ? null : resources.getDrawable(2131231951));
      binding.tvGameTab.setTextColor(getColor(R.color.white));
    });

    binding.tvGiftTab.setOnClickListener(v -> {
      selectTab(2);

      Resources resources = getResources();
      binding.ivWorkDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231176));
      // On the gift tab both date icons get 2131231176, the drawable the other tabs give their
      // unselected date icon.
      binding.ivGameDate.setImageDrawable(resources == null ? null : resources.getDrawable(2131231176));
      binding.tvGiftTab.setBackground(resources == null ? null : resources.getDrawable(2131231951));
      binding.tvGiftTab.setTextColor(getColor(R.color.white));
    });

    binding.ivWorkDate.setOnClickListener(v -> {
      AnchorWorkDatasFragment fragment = (AnchorWorkDatasFragment)fragments.get(0);
      // The picker opens only once the fragment's view exists. A date icon of another tab also
      // switches to that tab via performClick.
      if (fragment.mViewCreated){
        fragment.showDatePicker();
      }
      if (currentTab != 0){
        binding.tvWorkTab.performClick();
      }
    });

    binding.ivGameDate.setOnClickListener(v -> {
      AnchorGameDataFragment fragment = (AnchorGameDataFragment)fragments.get(1);
      if (fragment.mViewCreated){
        fragment.showDatePicker();
      }
      if (currentTab != 1){
        binding.tvGameTab.performClick();
      }
    });

    // Export follows currentTab; the work tab calls exportWorkData, the others exportData. Any
    // other index does nothing.
    binding.btnExport.setOnClickListener(v -> {
      switch (currentTab){
        case 2:
          ((AnchorGiftDataFragment)fragments.get(2)).exportData();
          break;
        case 1:
          ((AnchorGameDataFragment)fragments.get(1)).exportData();
          break;

        case 0:
          ((AnchorWorkDatasFragment)fragments.get(0)).exportWorkData();
          break;

      }
    });

  }

  /**
   * Styles are reset even when index equals currentTab, so the handlers can restyle the active
   * tab; only the fragment transaction is skipped.
   */
  @SuppressWarnings("ConstantConditions")
  public final void selectTab(int index) {
    resetTabStyles();
    if (index == currentTab){
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.hide(fragments.get(currentTab));
    if (!fragments.get(index).isAdded()) {
      transaction.add(R.id.fl_container, fragments.get(index));
      transaction.show(fragments.get(index));
    } else {
      transaction.show(fragments.get(index));
    }
    transaction.commit();
    // currentTab changes last, after the transaction has been given the outgoing and incoming
    // fragments.
    currentTab = index;
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  public final void resetTabStyles(){
    Resources resources = getResources();
    // Without Resources the current tab styles are left unchanged.
    if (resources == null){
      return;
    }
    binding.tvWorkTab.setBackground(resources.getDrawable(2131231952));
    binding.tvGameTab.setBackground(resources.getDrawable(2131231952));
    binding.tvGiftTab.setBackground(resources.getDrawable(2131231952));

    binding.tvWorkTab.setTextColor(getColor(2131099754));
    binding.tvGameTab.setTextColor(getColor(2131099754));
    binding.tvGiftTab.setTextColor(getColor(2131099754));
    
  }
}
