/*
 * Singleton whose init only sets a flag once; later calls return immediately.
 */
package io.weldaria.sdk.utils

object TimberPlant {
    private var isInitialized = false

    fun init() {
        if (isInitialized) {
            return
        }

        isInitialized = true
    }
}
