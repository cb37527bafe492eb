/*
 * Error cases given to PaymentListener.onPaymentError, while declines go through other callbacks.
 * Only InvalidStatus carries data; the rest are singletons.
 */
package io.weldaria.sdk.listeners

sealed class PaymentError {
    object PaymentCancelled : PaymentError()
    object PaymentProcessingError :
        PaymentError()
    object PaymentDisconnected : PaymentError()
    object PaymentTerminalReconciling : PaymentError()
    object PaymentTerminalUpdating : PaymentError()
    object PaymentTryAnotherCard : PaymentError()
    data class InvalidStatus(val status: StatusCheck) : PaymentError()
}
