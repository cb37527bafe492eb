/*
 * Routes uncaught exceptions from a coroutine using this handler to the PurchaseListener as a
 * purchase failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.listeners.PurchaseListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaPurchaseExceptionHandler(
    private val listener: PurchaseListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A new PurchaseFailure.GeneralFailure is built on each call with no arguments, so no
        // exception detail is attached.
        listener.onPurchaseFailed(PurchaseFailure.GeneralFailure())
    }
}
