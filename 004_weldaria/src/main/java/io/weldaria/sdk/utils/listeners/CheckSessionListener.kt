package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.utils.enums.SessionFailure

interface CheckSessionListener {
    /**
     * Receives the login session kept by setup, or null when there is none.
     */
    fun onSessionChecked(loginSessionUuid: String?)
    fun onSessionFailed(sessionFailure: SessionFailure)
}
