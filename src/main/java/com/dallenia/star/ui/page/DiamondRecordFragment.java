/*
 * Paged list of diamond transactions. DiamondViewModel holds the next page number and publishes
 * each fetched page through recordList; the observer set in onViewCreated appends the results,
 * advances the page and switches LoadingAndRetryManager between the loading, content, empty and
 * retry screens. Both the first load and the retry button reset the page to 1 and call
 * startRefresh, while the adapter's load-more listener fetches whatever page is stored.
 * initViewModels must run before initView, which reads the page size, and initView must run before
 * onViewCreated, which uses the adapter and retry manager that initView creates.
 */
package com.dallenia.star.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.base.CommonAdapter;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.DiamondViewModel;
import com.dallenia.star.user.bean.DiamondRecordItem;

import app.context.AppContext;
import app.context.StatusBarHelper;
import app.stat2.StatManager;
import app.ui.binding.DiamondRecordBinding;
import app.ui.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 钻石明细
 */
public final class DiamondRecordFragment extends BaseFragment {
    public DiamondRecordBinding mBinding;

    public AppViewModel appViewModel;

    public DiamondViewModel mDiamondViewModel;
    public DiamondRecordAdapter mAdapter;
    public LoadingAndRetryManager payRetryManager;

    public final void initViewModels() {
        appViewModel = getApplicationViewModel(AppViewModel.class);
        mDiamondViewModel = getFragmentViewModel(DiamondViewModel.class);
    }

    /**
     * Puts the given message into the empty view and hides its refresh button, so the empty state
     * offers no retry; a null view is ignored.
     */
    public final void setEmptyEvent(View emptyView, @StringRes int text) {
        if (emptyView != null) {
            TextView error_txt = emptyView.findViewById(R.id.error_txt);
            error_txt.setText(text);
            View empty_refresh_btn = emptyView.findViewById(R.id.empty_refresh_btn);
            if (empty_refresh_btn != null) {
                empty_refresh_btn.setVisibility(View.GONE);
            }
        }
    }

    public final void initView() {
        mBinding.titleLayout.setListener(new CommonTitleLayout.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                NavigateBackHandler handler = mBinding.getHandler();
                if(handler != null) {
                    handler.onBack();
                }
            }
        });
        mAdapter = new DiamondRecordAdapter(R.layout.item_diamond_record);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setCurrentLimit(mDiamondViewModel.getPageSize());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the stored page, which the observer has already moved one past the last
                // page loaded.
                mDiamondViewModel.fetchRecordList(mDiamondViewModel.getPage());
            }
        });
        mAdapter.setOnItemClickListener(new DiamondRecordItemClickListener());

        payRetryManager = LoadingAndRetryManager.generate(mBinding.recyclerView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if(retryView == null) {
                    return;
                }

                View retry = retryView.findViewById(R.id.refresh_btn);
                if(retry != null) {
                    // Retry restarts from page 1 and puts the adapter into refresh mode, so a
                    // second failure again shows the full retry screen rather than a load-more
                    // error.
                    retry.setOnClickListener(view -> {
                        payRetryManager.showLoading();
                        mDiamondViewModel.setPage(1);
                        DiamondViewModel diamondViewModel = mDiamondViewModel;
                        diamondViewModel.fetchRecordList(diamondViewModel.getPage());
                        mAdapter.startRefresh();
                    });
                }
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                DiamondRecordFragment.this.setEmptyEvent(emptyView, R.string.unrecharge);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViewModels();
        View view = inflater.inflate(R.layout.fragment_diamond_record_layout, container, false);
        mBinding = DiamondRecordBinding.bind(view);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.setHandler(new NavigateBackHandler());
        StatusBarHelper.applyStatusBarPadding(mBinding.titleLayout);
        initView();
        StatManager.INSTANCE.trackEvent("diamond_record_show", null);
        return view;
    }

    public final class NavigateBackHandler {
        public final void onBack() {
            NavHostFragment.findNavController(DiamondRecordFragment.this).navigateUp();
        }
    }

    /**
     * Binds one DiamondRecordItem per row: the name and value as the description, a formatted
     * timestamp, and a signed, colored diamond amount.
     */
    public static final class DiamondRecordAdapter extends CommonAdapter<DiamondRecordItem, BaseViewHolder> {


        public DiamondRecordAdapter(int layoutResId) {
            super(layoutResId, null);
        }

        @Override
        public void convert(BaseViewHolder helper, DiamondRecordItem item) {
            TextView desc = helper.getView(R.id.desc);
            desc.setText(item.getName() + "  " + item.getValue());
            TextView time = helper.getView(R.id.time);
            time.setText(formatTime(item.getTs()));
            TextView amount = helper.getView(R.id.amount);
            // Zero and positive amounts get a plus sign and green text, while negatives keep their
            // own minus sign and turn red; for example 50 shows +50, -30 shows -30, and 0 shows
            // +0.
            amount.setText(item.getDiamond() >= 0 ? "+" + item.getDiamond() : String.valueOf(item.getDiamond()));
            if (item.getDiamond() >= 0) {
                amount.setTextColor(AppContext.getContext().getColor(R.color.app_green));
            } else {
                amount.setTextColor(AppContext.getContext().getColor(R.color.app_red));
            }
        }

        @Override
        public void convert(BaseViewHolder helper, DiamondRecordItem item, List<? extends Object> payloads) {
            super.convert(helper, item, payloads);
        }

        /**
         * Treats tt as milliseconds since the epoch and formats it as hour:minute followed by
         * year-month-day in the device time zone; Locale.US keeps the digits ASCII. Any exception
         * yields an empty string.
         */
        public final String formatTime(long tt) {
            try {
                Date date = new Date(tt);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm yyyy-MM-dd", Locale.US);
                return formatter.format(date);
            }
            catch (Exception e) {
                return "";
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null records mean a failed fetch: during a refresh the whole list gives way to the retry
        // screen, and otherwise only the load-more footer shows the failure.
        mDiamondViewModel.getRecordList().observe(getViewLifecycleOwner(), records -> {
            if (records == null) {
                if (mAdapter.isRefresh()) {
                    payRetryManager.showRetry();
                } else {
                    mAdapter.loadDataFail();
                }
            } else if (records.isEmpty()) {
                // An empty first page means there are no records at all; an empty later page means
                // the end of the list has been reached.
                if (mDiamondViewModel.getPage() == 1) {
                    payRetryManager.showEmpty();
                } else {
                    mAdapter.stopLoadMore();
                }
            } else {
                // The page counts up only on non-empty data: after page 1 returns records, the
                // stored page becomes 2, and the next load-more requests that page.
                mDiamondViewModel.setPage(mDiamondViewModel.getPage() + 1);
                mAdapter.loadData(records,true);
                payRetryManager.showContent();
            }
        });
        // The initial load runs after the observer is registered, so its result is handled; it
        // starts from page 1 with the adapter in refresh mode.
        payRetryManager.showLoading();
        mDiamondViewModel.setPage(1);
        mDiamondViewModel.fetchRecordList(mDiamondViewModel.getPage());
        mAdapter.startRefresh();
    }

}
