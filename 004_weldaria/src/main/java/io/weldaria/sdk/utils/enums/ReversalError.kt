/*
 * Reversal failures, with the same cases as ReconcileError plus InvalidArgs, which carries no
 * data.
 */
package io.weldaria.sdk.utils.enums

sealed class ReversalError {
    object InvalidArgs : ReversalError()
    object NotAuthenticated : ReversalError()
    object Unexpected : ReversalError()
    data class ErrorMessage(val message: String) : ReversalError()
    data class InvalidStatus(val status: List<StatusCheckError>) : ReversalError()
}
