/*
 * Sends any uncaught exception from a coroutine holding this handler to the GetReconcileListener
 * as GetDataFailure.GeneralFailure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetReconcileListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * This handler is registered under the CoroutineExceptionHandler key, so adding it to a context
 * replaces any handler already there.
 */
internal class WeldaRiaGetReconciliationByUuidExceptionHandler(
    private val listener: GetReconcileListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onFailure(GetDataFailure.GeneralFailure)
    }
}
