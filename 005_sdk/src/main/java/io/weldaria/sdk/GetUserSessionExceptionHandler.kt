/*
 * Reports uncaught coroutine exceptions to a CheckSessionListener as a failed session check.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class  GetUserSessionExceptionHandler(key: CoroutineExceptionHandler.Key,private val listener: CheckSessionListener):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Each uncaught exception, whatever its type, produces one onSessionFailed call carrying
     * SessionFailure.GeneralFailure.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        listener.onSessionFailed(SessionFailure.GeneralFailure)
    }
}
