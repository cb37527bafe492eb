/*
 * Maps an uncaught failure in a reconciliation-by-UUID coroutine to the listener's onFailure
 * callback.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconcileListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetReconciliationByUuidExceptionHandler(key: CoroutineExceptionHandler.Key,private val listener: GetReconcileListener):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Whatever type is thrown, the listener always receives GetDataFailure.GeneralFailure, and the
     * exception itself goes no further.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        listener.onFailure(error = GetDataFailure.GeneralFailure)
    }
}
