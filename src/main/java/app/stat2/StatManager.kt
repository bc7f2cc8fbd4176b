package app.stat2

import android.text.TextUtils
import app.abtest.AppBuildConfig
import app.context.AppContext
import app.context.Logger
import app.context.StatLifecycle
import com.adjust.sdk.AndroidIdUtil
import com.dallenia.stat.StatEntity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Fans events out to every registered reporter. All state is static, so every user of INSTANCE
 * shares it. Java callers reach it as INSTANCE, instance or Companion, Kotlin callers as the object
 * itself or through instance / getInstance().
 */
object StatManager : StatLifecycle {

    @JvmField
    val instance: StatManager = this

    @JvmField
    val Companion: StatManager = this

    @JvmField
    val StatReporter: StatManager = this

    /**
     * When false, trackEvent, flush, trackRevenue and setUserAttribute return at once.
     * fetchDeviceId is not affected.
     */
    @JvmStatic
    var isEnabled = true

    /**
     * Empty means no id has been resolved yet. It is filled by fetchDeviceId.
     */
    @JvmStatic
    var deviceId = ""

    @JvmStatic
    var reporters: List<StatReporter>? = null

    private var config: StatConfig? = null

    // Only these entity params are forwarded to the reporters.
    @JvmField
    val paramKeys = listOf("action", "label", "refer", "extra", "extra1", "extra2", "extra3", "extra4")

    @JvmStatic
    fun getInstance(): StatManager = this

    /**
     * Replaces the reporter list. Calls made before init are dropped because reporters is still
     * null.
     */
    @JvmStatic
    fun init(statReporters: List<StatReporter>, statConfigCallback: StatConfig) {
        reporters = statReporters
        config = statConfigCallback
    }

    @JvmStatic
    fun getConfig(): StatConfig? = config

    @JvmStatic
    fun trackEvent(eventId: String) {
        trackEvent(eventId, null)
    }

    @JvmStatic
    fun trackEvent(eventId: String, entity: StatEntity?) {
        if (!isEnabled) {
            return
        }
        var params: HashMap<String, String>? = null
        if (entity != null) {
            val entityParams = entity.params
            if (entityParams != null) {
                // Only paramKeys are copied from the entity's params. A listed key whose value is
                // null throws. If the entity has no params, reporters receive null instead of an
                // empty map.
                val p = HashMap<String, String>()
                for (it in paramKeys) {
                    if (entityParams.containsKey(it)) {
                        p[it] = entityParams[it]!!
                    }
                }
                params = p
            }
        }
        // Each reporter decides through hasEvent. It gets the unfiltered entity along with the
        // filtered params.
        reporters?.forEach { reporter ->
            if (reporter.hasEvent(eventId)) {
                reporter.trackEvent(eventId, entity, params)
            }
        }
    }

    /** The same as trackEvent, under the names other callers use. */
    @JvmStatic
    @JvmOverloads
    fun onEvent(eventId: String, entity: StatEntity? = null) = trackEvent(eventId, entity)

    @JvmStatic
    fun reportEvent(eventId: String) = trackEvent(eventId, null)

    @JvmStatic
    fun trackPageEvent(eventId: String) = trackEvent(eventId, null)

    @JvmStatic
    fun flush() {
        if (!isEnabled) {
            return
        }
        reporters?.forEach { it.flush() }
    }

    @JvmStatic
    fun trackRevenue(eventId: String, amount: Double, productId: String) {
        if (!isEnabled) {
            return
        }
        // Uses the same hasEvent gate as trackEvent, with the revenue event id.
        reporters?.forEach {
            if (it.hasEvent(eventId)) {
                it.trackRevenue(eventId, amount, productId)
            }
        }
    }

    @JvmStatic
    fun setUserAttribute(key: String, value: String?) {
        if (!isEnabled) {
            return
        }
        // Not gated by hasEvent: every reporter receives every attribute.
        reporters?.forEach { it.setUserAttribute(key, value) }
    }

    /**
     * The index is 1-based into the id with dashes removed, and 0 is treated like 1. For "ab-cd":
     * 1 gives "a", 4 gives "d", 5 gives "", and 0 gives "a".
     */
    @JvmStatic
    fun getDeviceIdChar(index: Int): String {
        val dm5ID = fetchDeviceId()
        if (TextUtils.isEmpty(dm5ID)) {
            return ""
        }
        val id = dm5ID.replace("-", "", true)
        return if (index < 0 || id.length < index) {
            ""
        } else if (index == 0) {
            id.substring(0, 1)
        } else {
            id.substring(index - 1, index)
        }
    }

    @JvmStatic
    fun fetchDeviceId(): String {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        // The lookup blocks and throws on the main thread. Any exception is logged and yields ""
        // without caching, so the next call tries again.
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.get())
            deviceId = info?.id ?: ""
            // With no advertising id, the MD5 of the Android ID is used instead. Either result is
            // cached and copied to AppBuildConfig.deviceId.
            if (TextUtils.isEmpty(deviceId)) {
                val md5 = MessageDigest.getInstance("MD5").digest(AndroidIdUtil.getAndroidId(AppContext.get()).toByteArray())
                deviceId = String.format("%032x", BigInteger(1, md5))
            }
            AppBuildConfig.deviceId = deviceId
            Logger.debug("dlmu", "getM2 = $deviceId")
            return deviceId
        } catch (e: Exception) {
            Logger.debug("dlmu", "getM2 " + e.message)
        }
        return ""
    }
}
