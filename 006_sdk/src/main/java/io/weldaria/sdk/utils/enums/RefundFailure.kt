/*
 * Closed set of refund failure cases, so a `when` over it can cover every case; each case carries
 * only the data its outcome needs.
 */
package io.weldaria.sdk.utils.enums

sealed class RefundFailure {

    data class RefundDeclined(val transactionData: TransactionData) : RefundFailure()

    data class RefundRejected(val message: String) : RefundFailure()

    data class AuthenticationFailed(val message: String) : RefundFailure()

    data class InvalidStatus(val status: List<StatusCheckError>) : RefundFailure()

    object InvalidAdminPin : RefundFailure()

    /**
     * The message may be omitted, and it then defaults to an empty string.
     */
    data class GeneralFailure(val message: String = "") : RefundFailure()
}
