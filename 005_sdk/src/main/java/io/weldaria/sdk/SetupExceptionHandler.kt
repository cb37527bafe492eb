/*
 * Reports an uncaught exception from a setup coroutine to SetupListener.onSetupFailed.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk.utils.listeners.SetupListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Like the other handlers, it is registered under CoroutineExceptionHandler.Key, and every
 * uncaught failure becomes SetupFailure.GeneralFailure whatever was thrown.
 */
class SetupExceptionHandler(key: CoroutineExceptionHandler.Key,private val setupListener: SetupListener) : CoroutineExceptionHandler,AbstractCoroutineContextElement(key)   {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        setupListener.onSetupFailed(SetupFailure.GeneralFailure)

    }

}
