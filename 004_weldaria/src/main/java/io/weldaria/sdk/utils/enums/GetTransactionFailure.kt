/*
 * Sealed set of transaction-request failures with the same cases as the data-request failures, so
 * a when expression must handle each one.
 */
package io.weldaria.sdk.utils.enums

sealed class GetTransactionFailure {
    data class FailureMessage(val message: String) : GetTransactionFailure()

    data class AuthenticationFailed(val message: String) : GetTransactionFailure()

    /**
     * Can report several status check errors together.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : GetTransactionFailure()

    object InvalidAdminPin: GetTransactionFailure()

    object GeneralFailure : GetTransactionFailure()

}
