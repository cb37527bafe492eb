/*
 * Sends uncaught exceptions from a coroutine carrying this handler to the RefundListener as a
 * refund failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.listeners.RefundListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaRefundExceptionHandler(
    private val listener: RefundListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A fresh RefundFailure.GeneralFailure is made on each call with no arguments, so the
        // listener never sees the thrown exception.
        listener.onRefundFailed(RefundFailure.GeneralFailure())
    }
}
