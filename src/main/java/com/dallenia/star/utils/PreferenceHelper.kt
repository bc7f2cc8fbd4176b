/*
 * Reads and writes single DataStore preference values, and exposes each read as a Flow that falls
 * back to a default value.
 */
package com.dallenia.star.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

object PreferenceHelper {
    fun <T : Any?> getValueFlow(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        // A read failure becomes empty preferences, so collectors get defaultValue instead of an
        // error; a missing key also yields defaultValue.
        return dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[key] ?: defaultValue }
    }

    suspend fun <T : Any?> setValue(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }
}
