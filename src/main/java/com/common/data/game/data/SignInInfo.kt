/*
 * One day's sign-in entry; coins may be null and defaults to 0.
 */
package com.common.data.game.data

data class SignInInfo(
    var day: Int,
    var coins: Int? = 0,
    var signedIn: Boolean,
    var time: Int
)
