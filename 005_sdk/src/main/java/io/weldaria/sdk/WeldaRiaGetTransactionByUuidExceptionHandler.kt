/*
 * Maps any uncaught exception from a coroutine using this handler to GetDataFailure.GeneralFailure
 * on the GetTransactionListener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaGetTransactionByUuidExceptionHandler(
    private val listener: GetTransactionListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * The listener is told only that a failure happened; the exception's type and message are
     * never passed on.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
