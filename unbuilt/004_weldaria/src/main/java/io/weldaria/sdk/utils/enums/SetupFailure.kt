package io.weldaria.sdk.utils.enums

/**
 * Sealed. Unlike the purchase and refund failures it has no general-failure case, so any
 * SetupFailure is one of these four.
 */
sealed class SetupFailure {

    /**
     * The terminal is already installed and set up.
     */
    object AlreadyInstalled : SetupFailure()

    /**
     * The terminal is not installed on the device.
     */
    object NotInstalled : SetupFailure()

    /**
     * Authentication failed during setup.
     */
    data class AuthenticationFailed(val message: String) : SetupFailure()

    /**
     * The device does not meet the requirements to run the SDK.
     */
    data class InvalidStatus(val status: List<StatusCheckError>) : SetupFailure()
}
