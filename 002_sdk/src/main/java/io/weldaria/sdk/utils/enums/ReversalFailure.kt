/*
 * Names each way a reversal can fail, some carrying a message or status errors, as one sealed
 * hierarchy.
 */
package io.weldaria.sdk.utils.enums

sealed class ReversalFailure {
    data class FailureMessage(val message: String) : ReversalFailure()
    data class AuthenticationFailed(val message: String) : ReversalFailure()
    /**
     * Holds the whole list of status check errors, not just the first.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : ReversalFailure()
    object GeneralFailure : ReversalFailure()
}
