/*
 * Lists the closed set of ways a reconcile can fail; being sealed, a when over it can be
 * exhaustive without an else branch.
 */
package io.weldaria.sdk.utils.enums

sealed class ReconcileFailure {
    data class FailureMessage(val message: String) : ReconcileFailure()
    data class AuthenticationFailed(val message: String) : ReconcileFailure()
    data class InvalidStatus(val status: List<StatusCheckError>) : ReconcileFailure()
    /**
     * Singleton objects carry no detail, so only their type is compared.
     */
    object InvalidAdminPin : ReconcileFailure()
    object GeneralFailure : ReconcileFailure()
}
