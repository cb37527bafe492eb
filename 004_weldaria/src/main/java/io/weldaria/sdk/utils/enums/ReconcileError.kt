/*
 * Reconciliation failures; ErrorMessage carries a free-text message and InvalidStatus a list of
 * StatusCheckError values, while the others carry nothing.
 */
package io.weldaria.sdk.utils.enums

sealed class ReconcileError {
    object NotAuthenticated : ReconcileError()
    object Unexpected : ReconcileError()
    data class ErrorMessage(val message: String) : ReconcileError()
    data class InvalidStatus(val status: List<StatusCheckError>) : ReconcileError()
}
