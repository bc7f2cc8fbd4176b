package app.data.prefs.store

import app.context.SpUtils

/** Ids of users whose profile page hides its "more" menu, kept comma-separated in the ludo_config prefs. */
object HiddenUsers {
    fun getUserIds(): List<String> =
        SpUtils.getNamed("ludo_config").getString("hidden_users", "").split(',').filter { it.isNotEmpty() }
}
