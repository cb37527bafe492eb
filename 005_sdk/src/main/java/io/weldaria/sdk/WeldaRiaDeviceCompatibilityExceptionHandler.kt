/*
 * Reports any uncaught exception from a coroutine that carries this handler to the
 * CompatibilityListener as a general failure, so the caller gets a callback rather than a crash.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.CompatibilityFailure
import io.weldaria.sdk.utils.listeners.CompatibilityListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaDeviceCompatibilityExceptionHandler(
    private val listener: CompatibilityListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception itself is dropped, so every failure looks the same to the listener.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onDeviceIncompatible(CompatibilityFailure.GeneralFailure)
    }
}
