/*
 * Turns any uncaught exception from a coroutine holding this handler into a session-failed
 * callback on the CheckSessionListener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaGetUserSessionExceptionHandler(
    private val listener: CheckSessionListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        /**
         * The exception is discarded and SessionFailure.GeneralFailure is always the reported
         * reason, whatever was thrown.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener.onSessionFailed(SessionFailure.GeneralFailure)
        }
}
