/*
 * Hears whether logging out of the payment plugin completed, or why not.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.utils.enums.LogoutFailure

interface LogoutListener {
    fun onLogoutCompleted()
    fun onLogoutFailed(logoutFailure: LogoutFailure)
}
