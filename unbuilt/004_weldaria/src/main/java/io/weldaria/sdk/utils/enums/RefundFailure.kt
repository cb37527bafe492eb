package io.weldaria.sdk.utils.enums

import io.weldaria.sdk.data.models.TransactionReceipt

/**
 * Same cases as PurchaseFailure plus InvalidAdminPin, so code that handles both types needs an
 * extra branch here. A declined refund's receipts may be null, which is distinct from an empty
 * list.
 */
sealed class RefundFailure {

    /**
     * The initiated refund was declined; the receipts, if any, are attached.
     */
    data class RefundDeclined(val receipts: List<TransactionReceipt>?) : RefundFailure()

    /**
     * The initiated refund was rejected.
     */
    data class RefundRejected(val message: String) : RefundFailure()

    /**
     * The transaction was rejected because the user provided invalid credentials
     */
    data class AuthenticationFailed(val message: String) : RefundFailure()

    /**
     * The transaction was rejected because the terminal or the health check failed.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : RefundFailure()

    /**
     * The administration PIN, provided by the merchant-application, is invalid.
     */
    object InvalidAdminPin : RefundFailure()

    /**
     * Unexpected error
     */
    object GeneralFailure : RefundFailure()

}
