/*
 * Logs exceptions that escape a coroutine carrying this element and reports them to the cancel
 * listener as a general failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.CancelFailure
import io.weldaria.sdk.utils.listeners.CancelListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RequestCancelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: CancelListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_requestCancel_failed", mapOf("exception" to exception))
        // Unlike the fixed failures sent elsewhere, this one carries exception.toString(), which
        // gives the listener the class name and message.
        listener.onCancelFailure(CancelFailure.GeneralFailure(exception.toString()))
    }
}
