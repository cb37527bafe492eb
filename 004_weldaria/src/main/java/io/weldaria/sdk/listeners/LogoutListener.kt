package io.weldaria.sdk.listeners

/**
 * A listener interface for receiving callbacks related to terminal logout operations.
 *
 * This interface extends [WeldaRiaResultListener] to handle logout related callbacks.
 */
interface LogoutListener : WeldaRiaResultListener {

    /**
     * Called when the logout operation is successful.
     */
    fun onLogoutSuccess()

    /**
     * Called when the logout operation fails.
     *
     * @param logoutError The type of error that caused the logout failure
     */
    fun onLogoutFailed(logoutError: LogoutError)
}
