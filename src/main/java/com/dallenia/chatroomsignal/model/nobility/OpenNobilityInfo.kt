/*
 * Immutable record of a nobility opening; Java callers may omit isRenew, which then defaults to
 * false.
 */
package com.dallenia.chatroomsignal.model.nobility

data class OpenNobilityInfo @JvmOverloads constructor(
    val effect: String,
    val userId: Long,
    val userName: String,
    val nobilityName: String,
    val nobilityId: Long,
    val isRenew: Boolean = false
)
