/*
 * Reports uncaught exceptions from a coroutine carrying this handler to the
 * GetReconciliationPageListener as a general data failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconciliationPageListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaGetReconciliationListPageExceptionHandler(
    private val listener: GetReconciliationPageListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * This runs once for each uncaught failure in a coroutine whose context holds this element,
     * and it drops the exception's details.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
