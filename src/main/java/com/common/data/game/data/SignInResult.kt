/*
 * Holds sign-in reward values; every field is nullable and defaults to 0 or "".
 */
package com.common.data.game.data

data class SignInResult(
    var coins: Int? = 0,
    var goldenCoin: Int? = 0,
    var imageUrl: String? = "",
    var desc: String? = "",
    var duration: Int? = 0
)
