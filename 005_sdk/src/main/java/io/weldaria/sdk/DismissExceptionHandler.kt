/*
 * Catches exceptions left uncaught by coroutines whose context holds this element and reports them
 * to the dismiss listener as a general failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.DismissFailure
import io.weldaria.sdk.utils.listeners.DismissListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DismissExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: DismissListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // No tracking event is sent here, and the exception's toString text is the only detail
        // passed on.
        listener.onDismissFailure(DismissFailure.GeneralFailure(exception.toString()))
    }
}
