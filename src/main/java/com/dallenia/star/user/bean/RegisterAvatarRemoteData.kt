/*
 * Holds three String lists, profileMan, profileOth and profileFem, all required with no defaults.
 */
package com.dallenia.star.user.bean

data class RegisterAvatarRemoteData(
    var profileMan: ArrayList<String>,
    var profileOth: ArrayList<String>,
    var profileFem: ArrayList<String>
)
