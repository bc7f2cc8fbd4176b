/*
 * Mutable data class holding match settings plus texts and timings for popup, retain, room-in and
 * interdict prompts.
 */
package com.common.data.game.data

/**
 * Only matchGateWay (0) and matchExpireTime (20) have defaults, so constructors must pass every
 * other field.
 */
data class MatchConfig(
    var matchGateWay: Int = 0,
    var matchExpireTime: Int = 20,
    var status: Boolean,
    var staySeconds: Int,
    var popupCountDown: Int,
    var popupContent: String,
    var popupBtnContent: String,
    var retainStatus: Boolean,
    var retainContent: String,
    var retainBtnContent: String,
    var retainCancelBtnContent: String,
    var roomInStatus: Boolean,
    var roomInContent: String,
    var interdictStatus: Boolean,
    var interdictStaySeconds: Int,
    var interdictPopupCountDown: Int,
    var interdictPopupContent: String,
)
