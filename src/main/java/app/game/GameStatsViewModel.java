/*
 * Exposes game statistics as observable strings for data binding. setMatchCount caps the displayed
 * count. updateWinRate turns wins and rounds from GameData into a localized "win rate" label
 * holding a percentage with one decimal place. Every field starts as an empty string until the
 * matching setter runs.
 */
package app.game;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.chatroom.mic.base.BaseObservableViewModel;

import com.common.data.user.data.GameData;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class GameStatsViewModel extends BaseObservableViewModel {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> matchCount = new ObservableField<>("");
    public ObservableField<String> winRateText = new ObservableField<>("");


    public final ObservableField<String> getTitle() {
        return title;
    }


    public final ObservableField<String> getMatchCount() {
        return matchCount;
    }


    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public final ObservableField<String> getWinRateText() {
        return winRateText;
    }


    public final void setMatchCount(final long count) {
        // Counts above 99999999 are shown as that cap, so the text never exceeds eight digits.
        // Negative values are shown unchanged.
        if (count > 99999999) {
            matchCount.set("99999999");

        } else {
            matchCount.set(String.valueOf(count));
        }

    }


    public final void updateWinRate(final Context context, final GameData gameData) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Null data, zero rounds or zero wins all fall to the else branch and show 0.0%, which
        // also keeps the division below away from zero rounds.
        if (gameData != null && gameData.getRounds() > 0 && gameData.getVictory() > 0) {
            // Example: 3 wins in 7 rounds gives 300 / 7 = 42.857…
            double winRate = (double) gameData.getVictory() * 100 / (double) gameData.getRounds();
            // Example: 1 win in 2000 rounds gives 0.05, which is raised to 0.1, so a player with
            // any win never sees 0.0%.
            if (winRate < 0.1 && gameData.getVictory() > 0) {
                winRate = 0.1;
            }

            // Truncates rather than rounds, so 42.857 becomes 42.8 and 0.1 stays 0.1.
            BigDecimal setScale = BigDecimal.valueOf(winRate).setScale(1, BigDecimal.ROUND_DOWN);
            Intrinsics.checkNotNullExpressionValue(setScale, "winDecimal.setScale(1, BigDecimal.ROUND_DOWN)");
            String string = setScale + "%";
            string = context.getString(R.string.win_rate) + " \u202a" + string;

            winRateText.set(string);

        } else {
            String s = context.getString(R.string.win_rate) + " \u202a0.0%";
            winRateText.set(s);
        }
    }


    public GameStatsViewModel() {


    }
}
