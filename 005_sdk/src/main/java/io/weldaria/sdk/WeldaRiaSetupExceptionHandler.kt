/*
 * Forwards any uncaught exception from a coroutine using this handler to the SetupListener as a
 * general setup failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk.utils.listeners.SetupListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class WeldaRiaSetupExceptionHandler(
    private val setupListener: SetupListener
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        /**
         * The callback gets no exception details, so every setup error looks the same to the
         * listener.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            setupListener.onSetupFailed(SetupFailure.GeneralFailure)
        }
}
