package io.weldaria.sdk.utils

import android.util.Log

/**
 * Records the SDK's events and shown screens in its own log; nothing leaves the device.
 */
object Tracker {
    private const val TAG = "WeldaRiaTracker"

    fun event(name: String, params: Map<String, Any?> = emptyMap()) {
        Log.i(TAG, if (params.isEmpty()) name else "$name $params")
    }

    fun screen(name: String) {
        Log.i(TAG, "screen $name")
    }
}
