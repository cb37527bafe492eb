/*
 * Sends any uncaught coroutine exception from fetching a reconciliation list page to
 * GetReconciliationPageListener.onFailure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconciliationPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetReconciliationListPageExceptionHandler(key: CoroutineExceptionHandler.Key,private val listener: GetReconciliationPageListener):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * The coroutine machinery calls this only for exceptions that nothing caught, and it maps all
     * of them to GetDataFailure.GeneralFailure.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        listener.onFailure(error = GetDataFailure.GeneralFailure)
    }
}
