/*
 * Login outcome, including success; InvalidStatus wraps a list of StatusCheckError values.
 */
package io.weldaria.sdk.utils.enums

sealed class LoginResult {
    object Success : LoginResult()
    object Error : LoginResult()
    data class InvalidStatus(val status: List<StatusCheckError>) : LoginResult()
}
