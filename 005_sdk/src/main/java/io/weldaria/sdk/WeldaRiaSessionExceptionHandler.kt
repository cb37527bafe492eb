/*
 * Turns any uncaught exception from a coroutine carrying this handler into a session-failed
 * callback on the SessionListener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.SessionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaSessionExceptionHandler(
    private val listener: SessionListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        /**
         * SessionFailure.GeneralFailure is always reported, and the type and message of the thrown
         * exception are never used.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener.onSessionFailed(SessionFailure.GeneralFailure)
        }
}
