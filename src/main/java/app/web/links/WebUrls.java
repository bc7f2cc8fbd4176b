package app.web.links;

/**
 * Each screen has a test URL over http and a production URL over https, but the family pages have
 * only a production URL. None of the fields is final, so any code can reassign them at runtime.
 */
public class WebUrls {

    // contribution list url
    public static String contributionListTestUrl = "http://testh5.chatapp.example/rank.html#/contributionList";
    public static String contributionListUrl = "https://h5.chatapp.example/rank.html#/contributionList";

    // charm list url
    public static String charmListTestUrl = "http://testh5.chatapp.example/rank.html#/charmList";
    public static String charmListUrl = "https://h5.chatapp.example/rank.html#/charmList";

    //nobility
    public static String nobilityTestUrl = "http://test.m.chatapp.example/nobility";
    public static String nobilityUrl = "https://m.chatapp.example/nobility";

    // family recommend list url
    public static String familyRecommendListUrl = "https://h5.chatapp.example/rank.html#/family/recommendList";

    // family ranking list
    public static String familyRankListUrl = "https://h5.chatapp.example/rank.html#/family/rankList";

    // family rank rule url
    public static String familyRankRuleUrl = "https://h5.chatapp.example/rank.html#/family/staticPage/rankRule";

    // family level reward rule
    public static String familyLevelRewardRuleUrl = "https://h5.chatapp.example/rank.html#/family/staticPage/levelRewardRule";

    // family member rule
    public static String familyMemberRuleUrl = "https://h5.chatapp.example/rank.html#/family/staticPage/memberRule";

    // family head divided rule
    public static String familyHeadDividedUrl = "https://h5.chatapp.example/rank.html#/family/staticPage/faHeadDivided";

}
