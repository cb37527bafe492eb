/*
 * Extends WeldaRiaResultListener with one callback that receives the outcome as a LoginResult.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.listeners.WeldaRiaResultListener
import io.weldaria.sdk.utils.enums.LoginResult

interface LoginListener : WeldaRiaResultListener {
  fun onLoginResult(loginResult: LoginResult)
}
