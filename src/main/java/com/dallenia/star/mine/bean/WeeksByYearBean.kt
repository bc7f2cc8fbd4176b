/*
 * Holds a startTime and finishTime pair, both stored as plain strings.
 */
package com.dallenia.star.mine.bean

data class WeeksByYearBean(
    val finishTime: String,
    val startTime: String
)
