/*
 * Links a remote connection, over Bluetooth or WebSocket, to WeldaRia payment operations. Two
 * listener objects turn connection-service callbacks into one shared MutableStateFlow of
 * ConnectionState. show() passes that flow to ShowActivity, together with two lambdas that start
 * or stop each service. Every RemoteTransaction that either service receives goes through operate,
 * which calls the matching WeldaRia method and waits until its listener writes a result. The
 * result is a status string paired with an optional list of short receipts, and disconnect and
 * session read the shared state to pick the service to stop or the live session.
 */
package io.weldaria.sdk.connect

import android.content.Context
import io.weldaria.connect.connection.bluetooth.BluetoothConnectService
import io.weldaria.connect.connection.bluetooth.BluetoothConnectionListener
import io.weldaria.connect.connection.data.RemoteTransaction
import io.weldaria.connect.connection.data.ShortReceipt
import io.weldaria.connect.connection.webSocket.WebSocketConnectService
import io.weldaria.connect.connection.webSocket.WebSocketConnectionListener
import io.weldaria.sdk.WeldaRia
import io.weldaria.sdk.connect.data.ConnectingData
import io.weldaria.sdk.connect.data.ConnectionSession
import io.weldaria.sdk.connect.data.ConnectionState
import io.weldaria.sdk.connect.ui.ShowActivity
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.listeners.PurchaseListener
import io.weldaria.sdk.utils.listeners.ReconcileListener
import io.weldaria.sdk.utils.listeners.RefundListener
import io.weldaria.sdk.utils.listeners.ReversalListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Both services are started with context.applicationContext, so the connection does not hold on to
 * the caller's own Context.
 */
internal class WeldariaMasterConnect(
    private val context: Context,
    private val weldaRia: WeldaRia
) {

    /**
     * The single source of connection status, starting at Idle. It is written by both listeners
     * and by show's closeCallback, and read by disconnect, session and the UI, so the latest
     * callback from either transport decides the value.
     */
    private val connectionState =
        MutableStateFlow<ConnectionState>(ConnectionState.Idle)

    /**
     * Maps each Bluetooth callback to a state: connecting keeps the host device, success keeps the
     * client device, failure keeps the error text, and disconnection returns to Idle.
     */
    private val bluetoothConnectionListener = object : BluetoothConnectionListener {
        override fun onConnecting(hostDevice: String) {
            connectionState.value =
                ConnectionState.Connecting(ConnectingData.Bluetooth(hostDevice))
        }

        override fun onConnectionFailed(error: String) {
            connectionState.value = ConnectionState.Failed(error)
        }

        override fun onConnectionSucceed(clientDevice: String) {
            connectionState.value =
                ConnectionState.Connected(ConnectionSession.Bluetooth(clientDevice))
        }

        override fun onDisconnected() {
            connectionState.value = ConnectionState.Idle
        }
    }

    /**
     * Same mapping as the Bluetooth listener, but the Connecting and Connected states carry the
     * IPv4 address and port strings.
     */
    private val webSocketConnectionListener = object : WebSocketConnectionListener {
        override fun onConnecting(hostIpv4Address: String, hostPort: String) {
            connectionState.value =
                ConnectionState.Connecting(ConnectingData.WebSocket(hostIpv4Address, hostPort))
        }

        override fun onConnectionFailed(error: String) {
            connectionState.value = ConnectionState.Failed(error)
        }

        override fun onConnectionSucceed(clientIpv4Address: String, clientPort: String) {
            connectionState.value =
                ConnectionState.Connected(ConnectionSession.WebSocket(clientIpv4Address, clientPort))
        }

        override fun onDisconnected() {
            connectionState.value = ConnectionState.Idle
        }

    }

    /**
     * One lambda both starts and stops the service, because the Boolean goes straight to
     * startService as enabled; true starts it and false stops it. The trailing lambda hands each
     * incoming RemoteTransaction to operate and gives back operate's result.
     */
    private val bluetoothConnection = { enabled: Boolean ->
        BluetoothConnectService.startService(
            context.applicationContext,
            enabled,
            bluetoothConnectionListener
        ) {
            // operate uses runBlocking, so the thread that delivers this callback stays blocked
            // until WeldaRia reports an outcome.
            operate(it)
        }

    }

    private val webSocketConnection = { enabled: Boolean ->
        WebSocketConnectService.startService(
            context.applicationContext,
            enabled,
            webSocketConnectionListener
        ) {
            // Same as the Bluetooth path: the thread that delivers the callback stays blocked
            // until the operation ends.
            operate(it)
        }
    }

    /**
     * Opens the connection screen with the live state flow and both toggles, so the UI can start
     * either transport and show its progress. On close, only a Failed state is reset to Idle. This
     * clears a shown error but leaves a Connecting or Connected state untouched.
     */
    fun show() {
        ShowActivity.showConnection(
            context = context.applicationContext,
            connectionState = connectionState,
            bluetoothConnection = bluetoothConnection,
            webSocketConnection = webSocketConnection,
            closeCallback = {
                if (connectionState.value is ConnectionState.Failed) connectionState.value =
                    ConnectionState.Idle
            })
    }

    /**
     * Returns false when there is nothing to stop (Idle or Failed). Otherwise it asks the matching
     * service to stop and returns true. The state is not changed here; it becomes Idle only when
     * that service calls onDisconnected.
     */
    fun disconnect(): Boolean = when (val currentConnectionState = connectionState.value) {
        is ConnectionState.Idle -> false
        is ConnectionState.Failed -> false
        is ConnectionState.Connecting -> {
            // The transport is taken from the data held in Connecting. For example, a WebSocket
            // attempt that is still in progress leads to webSocketConnection(false).
            when (currentConnectionState.connectingData) {
                is ConnectingData.Bluetooth -> bluetoothConnection(false)
                is ConnectingData.WebSocket -> webSocketConnection(false)
            }
            true
        }
        is ConnectionState.Connected -> {
            // The same choice as for Connecting, this time read from the active session.
            when (currentConnectionState.connectionSession) {
                is ConnectionSession.Bluetooth -> bluetoothConnection(false)
                is ConnectionSession.WebSocket -> webSocketConnection(false)
            }
            true
        }
    }

    /**
     * Non-null only while the state is Connected. Connecting, Failed and Idle all give null.
     */
    val session: ConnectionSession?
        get() = (connectionState.value as? ConnectionState.Connected)?.connectionSession

    // Runs the requested remote transaction and blocks until its result is available.
    private fun operate(remoteTransaction: RemoteTransaction) = runBlocking {
        // The type must match one of these exact lowercase strings. Any other value returns
        // "unsupported type" with no receipts and makes no WeldaRia call.
        when (remoteTransaction.type) {
            "purchase" -> {
                // Only the amount is used; the transaction id is ignored for purchases.
                purchase(remoteTransaction.amount)
            }

            "reconcile" -> {
                reconcile()
            }

            "reversal" -> {
                // Only the id of the transaction to reverse is used; the amount is ignored.
                reversal(remoteTransaction.id)
            }

            "refund" -> {
                refund(
                    remoteTransaction.id,
                    remoteTransaction.amount
                )
            }

            else -> {
                "unsupported type" to null
            }
        }
    }

    /**
     * Creates a flow that starts at null, starts the purchase, then suspends until a listener
     * writes a non-null pair. The call fixes no customer order id, receipt and reversal UI on, and
     * a transactionDelay of 1000L. Receipts are reduced to ShortReceipt, using transaction_uuid as
     * id and qr_code as receipt.
     */
    private suspend fun purchase(amount: Long): Pair<String, List<ShortReceipt>?> {
        val valueFlow: MutableStateFlow<Pair<String, List<ShortReceipt>?>?> =
            MutableStateFlow(null)

        weldaRia.purchase(
            amount = amount,
            customerOrderId = null,
            enableReceiptUi = true,
            enableReversalUi = true,
            transactionDelay = 1000L,
            listener = object : PurchaseListener {
                override fun onPurchaseApproved(receipts: List<TransactionReceipt>?) {
                    // A null receipt list gives a null second value, and an empty list stays
                    // empty.
                    valueFlow.value = "PurchaseApproved" to (receipts?.map {
                        ShortReceipt(
                            id = it.transaction_uuid,
                            receipt = it.qr_code
                        )
                    }?.toList())
                }

                override fun onPurchaseFailed(purchaseFailure: PurchaseFailure) {
                    // Only a decline carries receipts. The other named failures map to their own
                    // label with null, and any other subclass is reported as GeneralFailure.
                    valueFlow.value = when (purchaseFailure) {
                        is PurchaseFailure.AuthenticationFailed -> "AuthenticationFailed" to null
                        is PurchaseFailure.GeneralFailure -> "GeneralFailure" to null
                        is PurchaseFailure.InvalidStatus -> "InvalidStatus" to null
                        is PurchaseFailure.PurchaseDeclined -> "PurchaseDeclined" to purchaseFailure.receipts?.map {
                            ShortReceipt(
                                id = it.transaction_uuid,
                                receipt = it.qr_code
                            )
                        }?.toList()

                        is PurchaseFailure.PurchaseRejected -> "PurchaseRejected" to null
                        else -> "GeneralFailure" to null
                    }
                }
            }
        )
        // If no listener method is ever called, this suspends forever, and through runBlocking the
        // service thread stays blocked with it.
        return valueFlow.filterNotNull().first()
    }

    /**
     * Works the same way as purchase, but turns the reversal UI off and passes finishTimeout =
     * true alongside the 1000L delay.
     */
    private suspend fun refund(
        transactionUuid: String,
        amount: Long
    ): Pair<String, List<ShortReceipt>?> {
        val valueFlow: MutableStateFlow<Pair<String, List<ShortReceipt>?>?> =
            MutableStateFlow(null)

        weldaRia.refund(
            amount = amount,
            transactionUUID = transactionUuid,
            customerOrderId = null,
            enableReceiptUi = true,
            enableReversalUi = false,
            finishTimeout = true,
            transactionDelay = 1000L,
            listener = object : RefundListener {
                override fun onRefundApproved(receipts: List<TransactionReceipt>?) {
                    valueFlow.value = "RefundApproved" to (receipts?.map {
                        ShortReceipt(
                            id = it.transaction_uuid,
                            receipt = it.qr_code
                        )
                    }?.toList())
                }

                override fun onRefundFailed(refundFailure: RefundFailure) {
                    // Only RefundDeclined returns receipts. Unlisted failure kinds fall back to
                    // GeneralFailure.
                    valueFlow.value = when (refundFailure) {
                        is RefundFailure.AuthenticationFailed -> "AuthenticationFailed" to null
                        is RefundFailure.GeneralFailure -> "GeneralFailure" to null
                        is RefundFailure.InvalidStatus -> "InvalidStatus" to null
                        is RefundFailure.RefundDeclined -> "RefundDeclined" to refundFailure.receipts?.map {
                            ShortReceipt(
                                id = it.transaction_uuid,
                                receipt = it.qr_code
                            )
                        }?.toList()

                        is RefundFailure.RefundRejected -> "RefundRejected" to null
                        else -> "GeneralFailure" to null
                    }
                }
            }
        )
        return valueFlow.filterNotNull().first()
    }

    /**
     * Needs no amount or id. It waits on the same null-seeded flow until either listener method
     * writes a result.
     */
    private suspend fun reconcile(): Pair<String, List<ShortReceipt>?> {
        val valueFlow: MutableStateFlow<Pair<String, List<ShortReceipt>?>?> =
            MutableStateFlow(null)

        weldaRia.reconcile(
            finishTimeout = true,
            transactionDelay = 1000L,
            listener = object : ReconcileListener {
                override fun onReconcileFailed(reconcileFailure: ReconcileFailure) {
                    // FailureMessage becomes just its label; none of the failure's contents reach
                    // the remote side.
                    valueFlow.value = when (reconcileFailure) {
                        is ReconcileFailure.AuthenticationFailed -> "AuthenticationFailed" to null
                        is ReconcileFailure.FailureMessage -> "FailureMessage" to null
                        is ReconcileFailure.GeneralFailure -> "GeneralFailure" to null
                        is ReconcileFailure.InvalidStatus -> "InvalidStatus" to null
                        else -> "GeneralFailure" to null
                    }
                }

                override fun onReconcileFinished(receipt: ReconciliationReceipt?) {
                    // The status text is exactly "onReconcileFinished", with the on prefix that
                    // the other success labels lack, so a remote client that compares strings must
                    // use it as written. The single reconciliation receipt becomes a one-element
                    // list built from its id rather than transaction_uuid.
                    valueFlow.value = "onReconcileFinished" to (receipt?.let {
                        listOf(
                            ShortReceipt(
                                id = receipt.id,
                                receipt = receipt.qr_code
                            )
                        )
                    })
                }
            }
        )
        return valueFlow.filterNotNull().first()
    }

    /**
     * Calls WeldaRia.reverse with only the transaction UUID, finishTimeout = true and the 1000L
     * delay, then waits for the listener.
     */
    private suspend fun reversal(transactionUuid: String): Pair<String, List<ShortReceipt>?> {
        val valueFlow: MutableStateFlow<Pair<String, List<ShortReceipt>?>?> =
            MutableStateFlow(null)

        weldaRia.reverse(
            transactionUUID = transactionUuid,
            finishTimeout = true,
            transactionDelay = 1000L,
            listener = object : ReversalListener {
                override fun onReversalFailed(reversalFailure: ReversalFailure) {
                    // Mapping rule: each named failure becomes its label with no receipts, and any
                    // unlisted kind falls back to GeneralFailure.
                    valueFlow.value = when (reversalFailure) {
                        is ReversalFailure.AuthenticationFailed -> "AuthenticationFailed" to null
                        is ReversalFailure.FailureMessage -> "FailureMessage" to null
                        is ReversalFailure.GeneralFailure -> "GeneralFailure" to null
                        is ReversalFailure.InvalidStatus -> "InvalidStatus" to null
                        else -> "GeneralFailure" to null
                    }
                }

                override fun onReversalFinished(receipts: List<TransactionReceipt>?) {
                    // A finished reversal may return several receipts, each reduced to its uuid
                    // and QR code, or null if none were given.
                    valueFlow.value = "ReversalFinished" to (receipts?.map {
                        ShortReceipt(
                            id = it.transaction_uuid,
                            receipt = it.qr_code
                        )
                    }?.toList())
                }
            })
        // As with the other operations, the first non-null result ends the wait, and later
        // listener writes are not seen.
        return valueFlow.filterNotNull().first()
    }
}
