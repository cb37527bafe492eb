package io.weldaria.sdk.listeners

/**
 * A listener interface for receiving callbacks related to terminal login operations.
 *
 * This interface extends [WeldaRiaResultListener] to handle login related callbacks.
 */
interface LoginListener : WeldaRiaResultListener {

    /**
     * Called when the login operation is successful.
     */
    fun onLoginSucceed()

    /**
     * Called when the login operation fails.
     *
     * @param loginError The type of error that caused the login failure
     */
    fun onLoginFailed(loginError: LoginError)
}
