/*
 * Converts any uncaught exception in a transaction-page coroutine into a call to
 * GetTransactionPageListener.onFailure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetTransactionListPageExceptionHandler  (key: CoroutineExceptionHandler.Key,private val listener: GetTransactionPageListener):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Neither the context nor the exception affects the result, so the listener always gets
     * GetDataFailure.GeneralFailure.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        listener.onFailure(error = GetDataFailure.GeneralFailure)
    }
}
