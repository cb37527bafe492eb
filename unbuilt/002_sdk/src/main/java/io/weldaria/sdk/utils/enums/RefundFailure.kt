/*
 * Defines sealed refund failure cases, mirroring purchase failures with an added admin PIN case
 * that has no payload.
 */
package io.weldaria.sdk.utils.enums

sealed class RefundFailure {
    /**
     * Declined wraps the transaction data; Rejected only carries a message.
     */
    data class RefundDeclined(val transactionData: TransactionData) : RefundFailure()
    data class RefundRejected(val message: String) : RefundFailure()
    data class AuthenticationFailed(val message: String) : RefundFailure()
    data class InvalidStatus(val status: List<StatusCheckError>) : RefundFailure()
    /**
     * Object, so every invalid PIN failure is the same instance.
     */
    object InvalidAdminPin : RefundFailure()
    object GeneralFailure : RefundFailure()
}
