package io.weldaria.sdk.utils.enums

/**
 * SessionFailure
 *
 * This sealed class defines different types of failures that can occur during a session.
 * Each subclass represents a specific failure case.
 */
sealed class SessionFailure {

    /**
     * GeneralFailure
     *
     * Represents a general error that doesn't have a specific category.
     */
    object GeneralFailure : SessionFailure()

    /**
     * AuthenticationFailed
     *
     * Represents an authentication failure during a session.
     *
     * @property message Detailed message explaining the authentication failure.
     */
    data class AuthenticationFailed(val message: String) : SessionFailure()

    /**
     * InvalidStatus
     *
     * Represents an invalid status error.
     *
     * @property status List of StatusCheckError indicating the specific issues with the status.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : SessionFailure()

    /**
     * FailureMessage
     *
     * Represents a failure message that occurs during the session.
     *
     * @property message Detailed message explaining the session failure.
     */
    data class FailureMessage(val message: String) : SessionFailure()
}
