/*
 * Reports uncaught coroutine exceptions to a GetTransactionListener as a general data-fetch
 * failure.
 */
package io.weldaria.sdk

import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.listeners.GetTransactionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * handleException runs only if this element is in the coroutine's context, for example when passed
 * at launch. It is found there through CoroutineExceptionHandler.Key.
 */
class GetTransactionByUuidExceptionHandler(key: CoroutineExceptionHandler.Key,private val listener: GetTransactionListener):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

        listener.onFailure(error = GetDataFailure.GeneralFailure)
    }
}
