/*
 * Screen reached through the ARouter path /webview/family that shows family recommend and ranking
 * web pages in two tabs. onCreate asks the repository whether the current user has joined a
 * family. When that result arrives, setupViews finds the views and builds two page URLs, whose
 * order depends on the join state, and getPageTitle uses the same order for the tab labels. The
 * view fields stay null until that result comes back, which is why onResume checks scrollTabBar.
 * Messages that the web pages send over EventBus as JsBridgeEvent open family details, open family
 * creation or record stats.
 */
package com.dallenia.chatroomweb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalrivo.model.pb.Family;
import com.common.data.AppViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.widgets.ViewPagerScrollTabBar;
import com.dallenia.star.baselib.event.JsBridgeEvent;
import com.dallenia.stat.StatEntity;

import app.web.links.WebUrls;
import app.router.AppRouter;
import app.user.info.UserManager;
import app.util.DisplayUtils;
import app.stat2.StatManager;
import app.context.StatusBarHelper;
import app.family.request.FamilyMembersRepository;
import app.feature.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/webview/family")
public class FamilyRecommendActivity extends BaseCompatActivity {
    /**
     * setupViews appends two URLs on each run, and the adapter reads this same list.
     */
    public List<String> pageUrls = new ArrayList<>();
    public ViewPager viewPager;
    public FamilyPagerAdapter pagerAdapter;
    public ViewPagerScrollTabBar scrollTabBar;
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public ImageView ruleButton;
    /**
     * Read from the "from" intent extra, with 1 as the default.
     */
    public int from;
    public String roomId;
    public FamilyMembersRepository viewModel;
    public boolean flag = true;
    /**
     * Starts true but onCreate sets it to false before the load. It then decides the URL order,
     * the tab titles and whether the ranking-show event is sent.
     */
    public boolean isJoined = true;
    /**
     * -1 means no family is known; stat labels then use "empty".
     */
    public long familyId = -1L ;

    /**
     * Each page is a WebViewFragment loading the URL at the same index, and there is one page per
     * URL.
     */
    public class FamilyPagerAdapter extends FragmentStatePagerAdapter {
        public List<String> pageUrls;

        public FamilyPagerAdapter(FragmentManager fragmentManager, List<String> pageUrls) {
            super(fragmentManager);
            this.pageUrls = pageUrls;
        }

        @Override
        public int getCount() {
            return pageUrls.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return WebViewFragment.newInstance(pageUrls.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the URL order. A joined user sees rank then recommend, any other user
            // sees recommend then rank. Any position other than 0 gets the second title.
            if (position == 0) {
                if(isJoined) {
                    return getString(R.string.family_h5_title_rank);
                }else {
                    return getString(R.string.family_h5_title_recommond);
                }

            } else {
                if(isJoined) {
                    return getString(R.string.family_h5_title_recommond);
                }else {
                    return getString(R.string.family_h5_title_rank);
                }

            }
        }
    }


    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_rank);
        // The repository is scoped to this activity through ViewModelProvider.
        viewModel = new ViewModelProvider(this).get(FamilyMembersRepository.class);
        // Reset before loading, so a failed check leaves the not-joined layout in place.
        isJoined = false;
        familyId = -1;
        loadJoinStatus();
    }

    public final void loadJoinStatus() {
        showLoading();
        // LiveData delivers the result on the main thread while the activity is at least started.
        viewModel.checkJoinFamily(UserManager.getInstance().getUserId()).observe(this, result -> onJoinStatusLoaded(result));
    }

    private void onJoinStatusLoaded(DataResult<Family.CheckJoinFamilyRsp> result) {
        hideLoading();
        // The views are built even when the check fails; the family id is read only for a joined
        // user.
        if (result.isSucceed()) {
            isJoined = result.getData().getIsJoin();
            if (isJoined) {
                familyId = result.getData().getFamilyInfo().getId();
            }
        }
        setupViews();
    }

    public final void setupViews() {
        viewPager = findViewById(R.id.vpContent);
        toolbarLayout = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.ivBack);
        ruleButton = findViewById(R.id.ivRule);
        initToolbar();

        scrollTabBar = findViewById(R.id.scrollbar);
        // The tab bar uses a custom tab layout, an indicator drawable and dimensions taken from
        // resources.
        scrollTabBar.setCustomTabView(R.layout.item_tab_rank, R.id.tv_content);
        scrollTabBar.setmLineResource(getDrawable(R.drawable.ic_family_recommend_indicator));
        scrollTabBar.setLineColor(getResources().getColor(R.color.color_222B45));
        scrollTabBar.setTabStripWidth(getResources().getDimensionPixelOffset(R.dimen.view_dimen_105));
        scrollTabBar.setTabStripHeight(getResources().getDimensionPixelOffset(R.dimen.view_dimen_18));
        scrollTabBar.setTitleSize(getResources().getDimensionPixelOffset(R.dimen.text_font_size_50));
        scrollTabBar.setmLineBottom(getResources().getDimensionPixelOffset(R.dimen.view_dimen_21));

        from = getIntent().getIntExtra("from", 1);
        // roomId comes from the intent and may be null if the extra is absent.
        roomId = getIntent().getStringExtra("roomId");
        String language = AppViewModel.getLanguage();
        String familyRecommendListUrl = WebUrls.familyRecommendListUrl;
        String familyRankListUrl = WebUrls.familyRankListUrl;
        // With language "en" and user id 42, the first joined URL ends in
        // "?isJoined=true&lang=en&userId=42".
        if (isJoined) {
            pageUrls.add(familyRankListUrl + "?isJoined=true&" + "lang=" + language+"&userId="+UserManager.getInstance().getUserId());
            pageUrls.add(familyRecommendListUrl + "?isJoined=true&" + "lang=" + language+"&userId="+UserManager.getInstance().getUserId());
        } else {
            pageUrls.add(familyRecommendListUrl + "?isJoined=false&" + "lang=" + language+"&userId="+UserManager.getInstance().getUserId());
            pageUrls.add(familyRankListUrl + "?isJoined=false&" + "lang=" + language+"&userId="+UserManager.getInstance().getUserId());
        }
        pagerAdapter = new FamilyPagerAdapter(getSupportFragmentManager(), pageUrls);
        // With two pages, a limit of 1 keeps both fragments alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // The pager is linked to the tab bar once its adapter is set, so the tabs can read the
        // titles.
        scrollTabBar.setViewPager(viewPager, true);
        // rank_type 0 (the default) opens page 0 and any other value opens page 1. Page 0 is the
        // ranking only for a joined user.
        if(getIntent().getIntExtra("rank_type",0) == 0 ){
            viewPager.setCurrentItem(0);
            onTabSelected(0);
        }else {
            viewPager.setCurrentItem(1);
            onTabSelected(1);
        }
        backButton.setOnClickListener(this::onBackClicked);
        ruleButton.setOnClickListener(this::onRuleClicked);
        // The listener is added after the first page is chosen, which is why onTabSelected is
        // called directly just above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The id as text, or "empty" for -1; the event is sent only for a joined user.
        String fid = familyId != -1 ? familyId+"":"empty";
        StatEntity entity = new StatEntity();
        if(isJoined) {
            StatManager.INSTANCE.trackEvent("h5_family_ranking_show",  new StatEntity("","",fid));
        }
    }

    public void onPageChanged(int position) {
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRuleClicked(View view) {
           // Opens the family rules web page with type 2, then sends an event that includes the
           // user's follower count.
           ARouter.getInstance().build("/app/familyweb")
                    .withInt("type", 2)
                    .navigation();
        String fid = familyId != -1 ? familyId+"":"empty";
        StatManager.INSTANCE.trackEvent("h5_family_rule_click",new StatEntity(UserManager.getInstance().getFollowerCount()+"","",fid));

    }

    private void refreshTabTitles() {
        scrollTabBar.refreshTitle();
    }

    public final void initToolbar() {
        // The status bar is made translucent with light icons. The toolbar is then padded down by
        // the bar height, or by 24 dp when the helper reports 0.
        StatusBarHelper.setTranslucentStatus(this);
        StatusBarHelper.setLightStatusBar(this, true);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = DisplayUtils.dipToPx(24.0F);
        }
        toolbarLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // scrollTabBar is null until the join check returns. Titles are refreshed 200 ms after
        // each resume.
        if (scrollTabBar != null) {
            getRootView().postDelayed(this::refreshTabTitles, 200L);
        }
    }

    public final void onTabSelected(int position) {
    }

    /**
     * Runs on the main thread; needEventBus returning true opts this activity into these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsBridgeEvent event) {
        if (event != null) {
            // Type 7 opens a family's detail page, type 8 opens family creation and closes this
            // screen, and type 9 records detail-view stats.
            switch (event.getType()) {
                case 7:
                    // params must be a decimal family id, since Long.parseLong throws otherwise.
                    Long faID =  Long.parseLong(event.getParams());
                    // faID is unboxed for the comparison, so this checks by value whether the
                    // opened family is the user's own.
                    AppRouter.openFamilyDetailWithStat(faID, UserManager.getInstance().getUserId(),familyId == faID,"推荐家族recommend",
                            "","");
                    if(faID != -1){
                        String fid = faID+"";
                    }
                    break;
                case 8:
                    ARouter.getInstance().build("/app/createfamily")
                            .navigation();
                    StatManager.INSTANCE.trackEvent("h5_family_create_click",new StatEntity());
                    finish();
                    break;
                case 9:
                    // params should be a JSON object with "source" and "faID". Any parse error,
                    // missing key or other exception is caught, and then no event is sent.
                    String params = event.getParams();
                    JsonParser parser = new JsonParser();
                    try {
                        JsonElement element = parser.parse(params);
                        if (element.isJsonObject()) {
                            JsonObject obj = element.getAsJsonObject();
                            JsonElement source = obj.get("source");
                            String faId = obj.get("faID").getAsString();
                            String detail_fid = familyId != -1 ? familyId+"":"empty";
                            // "faRankList" sends the ranking events and "faRecommend" sends the
                            // recommend events; any other source sends nothing.
                            if(source.getAsString().equals("faRankList")){
                                StatManager.INSTANCE.trackEvent("family_detail_show",new StatEntity(detail_fid, "ranking"));
                                StatManager.INSTANCE.trackEvent("h5_family_ranking_detail_click",new StatEntity(faId,"",detail_fid));
                                StatManager.INSTANCE.trackEvent("otherfamily_detail_show",new StatEntity(faId,"","","7_days_ranking"));
                            }else if(source.getAsString().equals("faRecommend")){
                                StatManager.INSTANCE.trackEvent("family_detail_show",new StatEntity(detail_fid, "recommend"));
                                StatManager.INSTANCE.trackEvent("h5_family_recommend_detail_click",new StatEntity(faId,"",detail_fid));
                                StatManager.INSTANCE.trackEvent("otherfamily_detail_show",new StatEntity(faId,"","","recommend"));
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Other event types are ignored.
                default:
                    break;
            }

        }
    }
}
