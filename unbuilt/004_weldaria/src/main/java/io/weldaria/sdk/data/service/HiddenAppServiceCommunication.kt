/*
 * Sends numbered commands to a bound service through ServiceBinder and hands each reply Bundle
 * back to the caller, one request at a time. Each public method builds a Bundle with a commandID
 * and its own fields, then calls send. The shared runningTaskResultAction marks a request as
 * pending, and send refuses new work while it is set. It is cleared on every reply, connect and
 * disconnect. When a send fails, the binder is set up again and the same request goes out once it
 * connects.
 */
package io.weldaria.sdk.data.service

import android.os.Bundle
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class HiddenAppServiceCommunication @Inject constructor(
    private val serviceBinder: ServiceBinder,
) {
    /**
     * Non-null only between a successful send and the reply, connect or disconnect that clears it.
     */
    private var runningTaskResultAction: ((Bundle) -> Unit)? = null

    /**
     * Setup runs once at construction with no retry action, so the first connect only clears the
     * pending callback.
     */
    init {
        initServiceCommunication()
    }

    /**
     * retryAction runs after the pending callback is cleared, so a re-sent request passes the busy
     * check in send.
     */
    private fun initServiceCommunication(retryAction: (() -> Unit)? = null) {
        // A (re)connect and a disconnect drop the pending callback, so it never fires and the next
        // send is accepted; a reconnect after a failed send then re-sends it.
        serviceBinder.init(_onConnected = {
            runningTaskResultAction = null
            retryAction?.invoke()
        }, _onDisconnect = {
            runningTaskResultAction = null
        }, _onResult = { reply ->
            // Clear the pending action before running it so it can start a new task
            val action = runningTaskResultAction
            runningTaskResultAction = null
            action?.invoke(reply)
        })
    }

    private fun send(bundle: Bundle, onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        // A request made while another is pending is refused, not queued. For example, calling
        // purchase before login's reply arrives only invokes purchase's onServiceNotIdeal.
        if (runningTaskResultAction != null) {
            onServiceNotIdeal.invoke()
            return
        }
        // The reply callback is stored only after the bundle is handed over; on failure the binder
        // is set up again, and the same request is re-sent once that setup connects.
        serviceBinder.send(
            bundle,
            onSent = { runningTaskResultAction = onResultAction },
            onFailure = {
                initServiceCommunication { send(bundle, onServiceNotIdeal, onResultAction) }
            }
        )
    }

    /**
     * Only login carries the package name, token and the UUID as a string.
     */
    fun login(clientPackageName: String, jwt: String, client_uuid: UUID, onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putString("clientPackageName", clientPackageName)
            putInt("commandID", Commands.LOGIN.id)
            putString("jwt", jwt)
            putString("uuid", client_uuid.toString())
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    fun loadConfig(onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.LOAD_CONFIG.id)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    fun checkStatus(onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.CHECK_DEVICE.id)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    fun purchase(amount: Long, onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.PAYMENT.id)
            // Purchase and refund share PAYMENT's id and are told apart by paymentType. The amount
            // is put unchanged as a Long.
            putString("paymentType", "purchase")
            putLong("amount", amount)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    fun refund(amount: Long, transactionId: String, onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.PAYMENT.id)
            putString("paymentType", "refund")
            // Refund alone adds the transactionId of the payment it refers to.
            putString("transactionId", transactionId)
            putLong("amount", amount)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    fun reconcile(onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.RECONCILE.id)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }
    fun logout(onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        val bundle = Bundle().apply {
            putInt("commandID", Commands.LOGOUT.id)
        }
        send(bundle, onServiceNotIdeal, onResultAction)
    }

    /**
     * These ids are the commandID ints written into each Bundle, so changing one changes what
     * every matching call sends.
     */
    private enum class Commands(val id: Int) {
        LOGIN(1), LOGOUT(2), LOAD_CONFIG(3), CHECK_DEVICE(4), PAYMENT(5), RECONCILE(6)
    }
}
