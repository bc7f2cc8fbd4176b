package app.base.lib.core.data.ads

/**
 * The advertising id, once read on a background thread.
 */
object AdIdHolder {
    var adInfoId: String? = null
        private set

    fun updateAdInfoId(id: String?) {
        adInfoId = id
    }
}
