/*
 * Records any exception that a coroutine carrying this element leaves uncaught, then tells the
 * purchase listener that it failed.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.listeners.PurchaseListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PurchaseExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: PurchaseListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_purchase_failed", mapOf("exception" to exception))
        // A fresh GeneralFailure instance is built on each call and carries no detail from the
        // exception.
        listener.onPurchaseFailed(PurchaseFailure.GeneralFailure())
    }
}
