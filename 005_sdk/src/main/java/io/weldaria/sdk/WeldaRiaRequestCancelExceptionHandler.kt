/*
 * Converts any uncaught exception from a coroutine using this handler into a cancel-failure
 * callback on the CancelListener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.CancelFailure
import io.weldaria.sdk.utils.listeners.CancelListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaRequestCancelExceptionHandler(
    private val listener: CancelListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The failure carries the exception's toString, its class name plus any message, which
        // tells the listener what went wrong.
        listener.onCancelFailure(CancelFailure.GeneralFailure(exception.toString()))
    }
}
