package io.weldaria.sdk.utils.enums

import io.weldaria.sdk.data.models.TransactionReceipt

/**
 * Sealed, so a `when` over the result can cover every case without an else. Adding a case breaks
 * such `when` expressions until they handle it.
 */
sealed class PurchaseFailure {

    /**
     * The transaction was declined; the receipts, if any, are attached.
     */
    data class PurchaseDeclined(val receipts: List<TransactionReceipt>?) : PurchaseFailure()

    /**
     * The transaction was rejected.
     */
    data class PurchaseRejected(val message : String) : PurchaseFailure()

    /**
     * The transaction was rejected because the user provided invalid credentials
     */
    data class AuthenticationFailed(val message : String) : PurchaseFailure()

    /**
     * The transaction was rejected because the terminal or the health check failed.
     */
    data class InvalidStatus(val status : List<StatusCheckError>) : PurchaseFailure()

    /**
     * Unexpected error
     */
    object GeneralFailure : PurchaseFailure()

}
