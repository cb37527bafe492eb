/*
 * Closed set of failures: a text message, an unexpected case, or a carried StatusCheck.
 */
package io.weldaria.sdk.listeners

sealed class ReconcileError {
    data class ErrorMessage(val message: String) : ReconcileError()
    object Unexpected : ReconcileError()
    data class InvalidStatus(val status: StatusCheck) : ReconcileError()
}
