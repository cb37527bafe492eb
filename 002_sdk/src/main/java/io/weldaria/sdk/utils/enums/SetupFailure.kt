package io.weldaria.sdk.utils.enums

/**
 * SetupFailure
 *
 * This sealed class defines different types of failures that can occur during setup.
 * Each subclass represents a specific failure case.
 */
sealed class SetupFailure {

    /**
     * GeneralFailure
     *
     * Represents a general failure that doesn't fall into specific categories.
     */
    object GeneralFailure : SetupFailure()

    /**
     * NotInstalled
     *
     * Represents an error where the required component is not installed.
     */
    object NotInstalled : SetupFailure()

    /**
     * AlreadyInstalled
     *
     * Represents an error where the required component is already installed.
     */
    object AlreadyInstalled: SetupFailure()

    /**
     * AuthenticationFailed
     *
     * Represents an authentication failure during setup.
     *
     * @property message Detailed message explaining the authentication failure.
     */
    data class AuthenticationFailed(val message: String) : SetupFailure()

    /**
     * InvalidStatus
     *
     * Represents an invalid status error during setup.
     *
     * @property status List of StatusCheckError indicating the specific issues with the status.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : SetupFailure()
}
