/*
 * Holds a nullable list of sign-in entries; start and end default to 0.
 */
package com.common.data.game.data

import java.util.ArrayList

data class SignInRemoteData(
    var signInList: ArrayList<SignInInfo>?,
    var start: Long = 0,
    var end: Long = 0
)
