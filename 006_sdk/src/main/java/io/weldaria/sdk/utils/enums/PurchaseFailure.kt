/*
 * Closed set of purchase failures for an exhaustive when: declines carry the transaction data,
 * status failures carry a list of errors, and cancel or general failures may omit the message.
 */
package io.weldaria.sdk.utils.enums

sealed class PurchaseFailure {
    data class PurchaseDeclined(val transactionData: TransactionData) : PurchaseFailure()
    data class PurchaseRejected(val message: String) : PurchaseFailure()
    data class AuthenticationFailed(val message: String) : PurchaseFailure()
    data class InvalidStatus(val status: List<StatusCheckError>) : PurchaseFailure()
    data class UserCancelled(val message:String = "") :  PurchaseFailure()
    data class GeneralFailure(val message:String = "") :  PurchaseFailure()
}
