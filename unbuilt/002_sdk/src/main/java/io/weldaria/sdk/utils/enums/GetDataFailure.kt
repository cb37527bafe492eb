/*
 * Reasons fetching data can fail: a plain message, an authentication error, a list of status-check
 * errors, or a general failure.
 */
package io.weldaria.sdk.utils.enums

sealed class GetDataFailure {
    data class FailureMessage(val message: String) : GetDataFailure()
    data class AuthenticationFailed(val message: String) : GetDataFailure()
    data class InvalidStatus(val status: List<StatusCheckError>) : GetDataFailure()
    object GeneralFailure : GetDataFailure()
}
