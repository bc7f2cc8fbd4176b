/*
 * Hands a list of strings, once, from a publisher to the observer registered under the same key,
 * through one shared instance from getInstance. observe must come first, and publish to an absent
 * key does nothing. Only getInstance takes a lock; the map itself is a plain HashMap.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveListCache private constructor() {
    private val liveDataMap = HashMap<String, MutableLiveData<List<String>>>()

    companion object {
        private var instance: LiveListCache? = null

        fun getInstance(): LiveListCache? {
            if (instance == null) {
                synchronized(LiveListCache::class.java) {
                    if (instance == null) {
                        instance = LiveListCache()
                    }
                }
            }
            return instance
        }
    }

    fun observe(key: String, observer: Observer<List<String>>) {
        // A second observe on a key that is still registered is ignored, so only the first
        // observer gets the list.
        if (!liveDataMap.containsKey(key)) {
            val liveData = MutableLiveData<List<String>>()
            liveDataMap[key] = liveData
            liveData.observeForever(observer)
        }
    }

    fun remove(key: String?) {
        if (liveDataMap.containsKey(key)) {
            liveDataMap.remove(key)
        }
    }

    /** Delivers the list once to the key's observer and then forgets the key. */
    fun publish(key: String, list: List<String>?) {
        if (liveDataMap.containsKey(key)) {
            // Assigning value must happen on the main thread, as LiveData requires.
            liveDataMap.getValue(key).value = list
            liveDataMap.remove(key)
        }
    }
}
