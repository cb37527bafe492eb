package io.weldaria.sdk.listeners

/**
 * Listener for handling SDK Login results.
 */
interface DemoSDKLoginListener : WeldaRiaResultListener {
    /**
     * Callback for successful login.
     *
     * @param jwt JSON Web Token.
     * @param uuid UUID.
     */
    fun onSuccess(jwt: String, uuid: String)

    /**
     * Callback for login errors.
     *
     * @param demoSdkLoginError Error details.
     */
    fun onError(demoSdkLoginError: DemoSdkLoginError)
}
