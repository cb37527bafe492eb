/*
 * Forwards uncaught exceptions from a coroutine carrying this handler to the
 * GetTransactionPageListener as a general data failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaGetTransactionListPageExceptionHandler(
    private val listener: GetTransactionPageListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Every exception type gives the same failure value, so the listener cannot tell one cause
     * from another.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
