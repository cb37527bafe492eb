/*
 * Reports any uncaught exception from a coroutine that carries this handler to the LogoutListener
 * as a general logout failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.listeners.LogoutListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaLogoutExceptionHandler(
    private val listener: LogoutListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Nothing from the exception reaches the listener; only the general failure is signalled.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        listener.onLogoutFailed(LogoutFailure.GeneralFailure)
    }
}
