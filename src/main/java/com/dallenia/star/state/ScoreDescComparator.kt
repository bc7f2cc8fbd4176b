/*
 * Sorts by score, highest first: scores 3 and 7 sort as 7, 3. Items must be GameEndUserInfo.
 */
package com.dallenia.star.state

import com.dallenia.star.game.data.GameEndUserInfo

internal class ScoreDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as GameEndUserInfo).score, (o1 as GameEndUserInfo).score)
    }
}
