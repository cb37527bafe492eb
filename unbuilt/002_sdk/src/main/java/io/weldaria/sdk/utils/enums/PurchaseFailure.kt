/*
 * Models purchase outcomes that fail; callers can branch on the subtype to tell declines,
 * rejections and status errors apart.
 */
package io.weldaria.sdk.utils.enums

sealed class PurchaseFailure {
    /**
     * A decline keeps the full transaction data, while a rejection below keeps only message text.
     */
    data class PurchaseDeclined(val transactionData: TransactionData) : PurchaseFailure()
    data class PurchaseRejected(val message: String) : PurchaseFailure()
    data class AuthenticationFailed(val message: String) : PurchaseFailure()
    data class InvalidStatus(val status: List<StatusCheckError>) : PurchaseFailure()
    object GeneralFailure : PurchaseFailure()
}
