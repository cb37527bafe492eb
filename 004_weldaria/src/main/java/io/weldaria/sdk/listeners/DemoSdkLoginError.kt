package io.weldaria.sdk.listeners

/**
 * Sealed class representing login errors.
 */
sealed class DemoSdkLoginError {
    /**
     * Error indicating an invalid status.
     *
     * @param status Status
     */
    data class InvalidStatus(val status: StatusCheck) : DemoSdkLoginError()
    /**
     * Error with a custom message.
     *
     * @param message Error message
     */
    data class ErrorMessage(val message: String): DemoSdkLoginError()
}
