/*
 * Payment failures as a sealed hierarchy; every case is a data-free object except InvalidStatus,
 * which holds StatusCheckError values.
 */
package io.weldaria.sdk.utils.enums

sealed class PaymentError {
    object NotAuthenticated : PaymentError()
    object PaymentCancelled : PaymentError()
    object PaymentProcessingError : PaymentError()
    object PaymentNetworkError : PaymentError()
    object PaymentTryAnotherCard : PaymentError()
    data class InvalidStatus(val status: List<StatusCheckError>) : PaymentError()
    object Unexpected : PaymentError()
}
