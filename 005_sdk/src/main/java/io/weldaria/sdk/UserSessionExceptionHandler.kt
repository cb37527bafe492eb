/*
 * Logs an exception that escapes a coroutine carrying this element as a user-session event, then
 * reports a session failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UserSessionExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: CheckSessionListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_user_session_failed", mapOf("exception" to exception))
        // This is the same SessionFailure value that the transaction session handler sends, and
        // only the event name differs.
        listener.onSessionFailed(SessionFailure.GeneralFailure)
    }
}
