/*
 * Turns an exception that a coroutine carrying this element leaves uncaught into a tracking event
 * and a general session failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.SessionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SessionExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: SessionListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_transaction_session_failed", mapOf("exception" to exception))
        // Nothing here switches threads, so the listener is called on the thread where the handler
        // runs.
        listener.onSessionFailed(SessionFailure.GeneralFailure)
    }
}
