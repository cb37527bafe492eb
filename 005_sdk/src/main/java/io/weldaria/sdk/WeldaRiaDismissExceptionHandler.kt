/*
 * Turns an uncaught exception from a coroutine that uses this handler into a failure callback on
 * the DismissListener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.DismissFailure
import io.weldaria.sdk.utils.listeners.DismissListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaDismissExceptionHandler(
    private val listener: DismissListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception's toString, its class name plus any message, goes into the failure so the
     * cause reaches the listener.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onDismissFailure(DismissFailure.GeneralFailure(exception.toString()))
    }
}
