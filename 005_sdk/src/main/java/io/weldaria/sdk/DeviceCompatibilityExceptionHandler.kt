/*
 * Reports any exception a coroutine running with this element leaves uncaught as a general
 * device-incompatibility result to the given listener, after recording it.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.CompatibilityFailure
import io.weldaria.sdk.utils.listeners.CompatibilityListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeviceCompatibilityExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: CompatibilityListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Tracking runs first, so an exception thrown here would keep the listener from being
        // called.
        Tracker.event("sdk_device_compatibility_failed", mapOf("exception" to exception))
        listener.onDeviceIncompatible(CompatibilityFailure.GeneralFailure)
    }
}
