/*
 * Sealed set of data-request failures, so a when over it can be exhaustive without an else branch.
 */
package io.weldaria.sdk.utils.enums

sealed class GetDataFailure {
    data class FailureMessage(val message: String) : GetDataFailure()

    data class AuthenticationFailed(val message: String) : GetDataFailure()

    /**
     * Holds a list, so several status check errors can be reported at once.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : GetDataFailure()

    object GeneralFailure : GetDataFailure()

    object InvalidAdminPin: GetDataFailure()
}
