/*
 * Records an exception left uncaught by a coroutine carrying this element, then tells the reversal
 * listener that the reversal failed.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.listeners.ReversalListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReverseExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: ReversalListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Every exception, whatever its type, produces the same event name and the same failure value.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_reverse_failed", mapOf("exception" to exception))
        listener.onReversalFailed(ReversalFailure.GeneralFailure)
    }
}
