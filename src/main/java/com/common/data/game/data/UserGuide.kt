/*
 * Mutable holder for a guide text with left and right text and URL pairs.
 */
package com.common.data.game.data

data class UserGuide(
    var text: String,
    var leftUrl: String,
    var leftText: String,
    var rightUrl: String,
    var rightText: String
) {

}
