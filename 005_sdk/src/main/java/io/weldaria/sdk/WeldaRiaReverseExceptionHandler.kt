/*
 * Reports uncaught exceptions from a coroutine holding this handler to the ReversalListener as a
 * general reversal failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.listeners.ReversalListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaReverseExceptionHandler(
    private val listener: ReversalListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception is dropped, so every failure reaches the listener as the same general reason.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onReversalFailed(ReversalFailure.GeneralFailure)
    }
}
