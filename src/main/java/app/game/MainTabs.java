/*
 * Builds the main screen's tabs. createFragments and createTabs each return four entries in the
 * same order: home, game, message, mine. Index i in one list is meant to pair with index i in the
 * other, so reordering one list requires the same change in the other. createTabs also overwrites
 * the static tab-name fields with localized strings. Because these fields are static, they are
 * shared by all instances, and their getters return the built-in English defaults until createTabs
 * has run once.
 */
package app.game;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.gift2.MineFragment;
import app.ui.adapter2.UiStateViewModel;

import com.dallenia.star.chat.ui.MessageFragment;
import com.dallenia.star.home.HomeFragment;
import com.dallenia.star.ui.page.GameFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermes.R;

public final class MainTabs extends UiStateViewModel {

    public static final Companion Companion = new Companion(null);
    public static String gameTabName = "Game";
    public static String matchTabName = "Match";
    public static String messageTabName = "Message";
    public static String chatTabName = "Chat";
    public static String mineTabName = "Mine";


    /**
     * The order here must stay aligned with the order of entries in createTabs.
     */
    public final List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new GameFragment());

        list.add(new MessageFragment());

        list.add(new MineFragment());

        return list;
    }


    public final List<MainTabInfo> createTabs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<MainTabInfo> arrayList = new ArrayList<>();

        String homeTitle = context.getString(R.string.tab_home);
        Intrinsics.checkNotNullExpressionValue(homeTitle, "context.getString(R.string.tab_home)");
        // The home title is stored in chatTabName, so after this call getChatTabName returns the
        // home tab's label.
        chatTabName = homeTitle;
        arrayList.add(new MainTabInfo(homeTitle, 2131232107, 2131232108));

        String gameTitle = context.getString(R.string.tab_game);
        Intrinsics.checkNotNullExpressionValue(gameTitle, "context.getString(R.string.tab_game)");
        gameTabName = gameTitle;
        arrayList.add(new MainTabInfo(gameTitle, 2131232105, 2131232106));



        String messageTitle = context.getString(R.string.tab_message);
        Intrinsics.checkNotNullExpressionValue(messageTitle, "context.getString(R.string.tab_message)");
        messageTabName = messageTitle;
        arrayList.add(new MainTabInfo(messageTitle, 2131232112, 2131232113));

        String mineTitle = context.getString(R.string.tab_mine);
        Intrinsics.checkNotNullExpressionValue(mineTitle, "context.getString(R.string.tab_mine)");
        mineTabName = mineTitle;
        arrayList.add(new MainTabInfo(mineTitle, 2131232110, 2131232111));

        return arrayList;
    }


    /**
     * Forwards to the static getters, so callers can read the shared tab names either through
     * MainTabs.Companion or directly.
     */
    public static final class Companion {
        public Companion() {
        }

        public final String getChatTabName() {
            return MainTabs.getChatTabName();
        }

        public final String getMessageTabName() {
            return MainTabs.getMessageTabName();
        }

        /**
         * The marker argument is ignored; this constructor simply delegates to the no-argument
         * one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final String getChatTabName() {
        return MainTabs.chatTabName;
    }

    public static final String getMessageTabName() {
        return MainTabs.messageTabName;
    }
}
