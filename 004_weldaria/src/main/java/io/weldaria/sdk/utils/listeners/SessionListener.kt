/*
 * Callbacks for session events: opening delivers a nullable receipt list, closing a nullable
 * Session, and failure a SessionFailure.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.Session
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.SessionFailure

interface SessionListener {

    fun onSessionClosed(session: Session?)
    fun onSessionOpen(receipts : List<TransactionReceipt>?)
    fun onSessionFailed(sessionFailure: SessionFailure)
}
