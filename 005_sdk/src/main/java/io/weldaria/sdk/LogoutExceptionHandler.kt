/*
 * Logs any exception that escapes a coroutine running with this element, then reports a general
 * logout failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.listeners.LogoutListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Only CoroutineExceptionHandler.Key fits this parameter type, so coroutines find this handler
 * under the standard key.
 */
class LogoutExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listener: LogoutListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Tracker.event("sdk_logout_failed", mapOf("exception" to exception))
        listener.onLogoutFailed(LogoutFailure.GeneralFailure)
    }
}
