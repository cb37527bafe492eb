package io.weldaria.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.weldaria.sdk.utils.PaymentText
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.UIPosition
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk.utils.listeners.CancellationListener
import io.weldaria.sdk.utils.listeners.GetReconcileListener
import io.weldaria.sdk.utils.listeners.GetReconciliationPageListener
import io.weldaria.sdk.utils.listeners.GetTransactionListener
import io.weldaria.sdk.utils.listeners.GetTransactionPageListener
import io.weldaria.sdk.utils.listeners.LogoutListener
import io.weldaria.sdk.utils.listeners.PurchaseListener
import io.weldaria.sdk.utils.listeners.ReconcileListener
import io.weldaria.sdk.utils.listeners.RefundListener
import io.weldaria.sdk.utils.listeners.ReversalListener
import io.weldaria.sdk.utils.listeners.SessionListener
import io.weldaria.sdk.utils.listeners.SetupListener
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * WeldaRia SDK Class
 *
 * This class binds to the WeldaRiaService and forwards transaction requests to it.
 * It provides methods for performing various transactions.
 *
 * @property context The application context.
 * @property authenticationData The authentication data required for accessing the WeldaRia SDK.
 * @property locale The locale used for text displayed on the UI. Defaults to the default locale.
 * @property environment The environment of the SDK. Defaults to staging.
 */

class WeldaRia @JvmOverloads constructor(
    private val context: Context,
    private var authenticationData: AuthenticationData,
    private val locale: Locale = Locale.getDefault(),
    private val environment: Environments = Environments.STAGING,
    uiPosition: UIPosition = UIPosition.DEFAULT,
    paymentText: PaymentText = PaymentText()
) {

    private var weldaRiaService: WeldaRiaService? = null
    /**
     * Set together with weldaRiaService and cleared with it on disconnect.
     */
    private var isBound = false
    /**
     * Cancelling this job in close stops every pending and retrying request launched by run.
     */
    private val job = Job()
    /**
     * Service actions and listener invocations started here run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * A UI position with no horizontal mapping falls back to the default alignment.
     */
    private val horizontalUI = UIConfiguration.getHorizontalUI(uiPosition) ?: HorizontalUI.DEFAULT
    /**
     * Likewise, a missing vertical mapping falls back to the default.
     */
    private val verticalUI = UIConfiguration.getVerticalUI(uiPosition) ?: VerticalUI.DEFAULT
    val uiConfiguration = UIConfiguration(
        horizontalUI,
        verticalUI,
        paymentText.paymentTextAr,
        paymentText.paymentTextEn
    )


    /**
     * ServiceConnection for binding to the WeldaRiaService.
     *
     * This callback is invoked when the connection to the WeldaRiaService is established or disconnected.
     * It initializes the service with the provided parameters and handles service binding/unbinding.
     */
    private val serviceConnection = object : ServiceConnection {
        // ServiceConnection callbacks arrive on the main thread, the same dispatcher as the scope,
        // so reads and writes of weldaRiaService do not overlap.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast requires a local binder from a service in this process. A remote proxy
            // would throw ClassCastException here.
            val binder = service as WeldaRiaService.WeldaRiaServiceBinder
            val bindService = binder.getService()
            // authenticationData is read at connection time. A call to updateAuthentication made
            // before binding completes is therefore the one used.
            val isServiceInitialized =
                bindService.init(environment, authenticationData, locale, uiConfiguration)
            // The service is published only after a successful init. Queued requests never run
            // against an uninitialized service.
            if (isServiceInitialized) {
                weldaRiaService = bindService
                isBound = true
            }
        }

        // Clearing the reference makes new and retrying requests wait again. With BIND_AUTO_CREATE
        // the system reconnects later, and onServiceConnected runs init again.
        override fun onServiceDisconnected(name: ComponentName) {
            weldaRiaService = null
            isBound = false
        }
    }


    /**
     * Binds to the WeldaRiaService.
     *
     * This block of code is executed during the object's construction.
     * It binds the ServiceConnection to the WeldaRiaService,
     * ensuring that the service is available for use.
     */
    init {

        // Create an Intent to bind to the WeldaRiaService.
        val intent = Intent(context, WeldaRiaService::class.java)

        // Bind the service to allow communication.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

    }

    /**
     * Executes a suspending action on the WeldaRiaService instance.
     *
     * This function launches a coroutine on the provided scope. If the `weldaRiaService` is
     * available, it invokes the specified action on the service; otherwise it launches itself again.
     *
     * @param action The suspending function to execute on the WeldaRiaService instance.
     */
    private fun run(action: suspend WeldaRiaService.() -> Unit){
        // Each request becomes its own coroutine on the main scope, so requests made before the
        // service is bound are held rather than dropped. They stay held until the service is
        // connected and initialized, or until close cancels the job.
        scope.launch {
            // The property is a mutable var, so it cannot be smart-cast. The local copy lets the
            // null check and the call use the same reference.
            val service = weldaRiaService
            if (service != null) {
                service.action()
            } else {
                // While no initialized service is published, this launches a fresh attempt at
                // once. That repeats until onServiceConnected sets the field. If init returned
                // false, the field stays null and attempts continue until close.
                run(action)
            }
            // This runs after the action has suspended to completion, or after the retry was
            // launched. It does not delay the retry itself.
            delay(500)
        }
    }


    /**
     * Runs the SDK setup on the service.
     *
     * The result is delivered via the provided callback.
     *
     * @param setupListener A callback to handle the result of the setup.
     */
    fun setup(setupListener: SetupListener) {
        run {
            // Inside the run block the receiver is WeldaRiaService, so this resolves to the
            // service's setup, not to this method.
            setup(setupListener)
        }
    }


    /**
     * Updates the SDK's authentication data at runtime.
     *
     * This method allows for changing the authentication information used by the SDK
     * without needing to restart the service. It updates the AuthenticationData class object and
     * reinitializes the service if it is currently active.
     *
     * @param authenticationData The new authentication data for accessing the SDK.
     */
    fun updateAuthentication(authenticationData: AuthenticationData) {
        // The field is updated first, so a connection that completes later initializes with the
        // new data.
        this.authenticationData = authenticationData
        // When not yet connected this does nothing, and the field update above covers it. When
        // connected, init runs synchronously on the caller's thread and its result is ignored.
        weldaRiaService?.init(environment, authenticationData, locale, uiConfiguration)
    }

    /**
     * Initiates a purchase transaction with the given parameters.
     *
     * This method sends a purchase request to the service, which will handle the
     * transaction and provide the result via the provided listener.
     *
     * @param amount The total amount of the purchase.
     * @param customerReferenceNumber An optional reference number for the customer, can be null if not needed.
     * @param enableReceiptUi A flag indicating whether to enable the receipt UI after the transaction.
     * @param enableReversal Enable or disable reversal transaction during transaction time out.
     * @param finishTimeOut The time after which the current operation's result UI is dismissed.
     * @param transactionId The unique identifier for the transaction, or null if not required.
     *                     Defaults to null if not provided.
     * @param enableUiDismiss A flag indicating whether to enable the UI dismissal after the transaction.
     * @param listener A callback to handle the result of the purchase transaction, indicating success,
     *                 failure, or providing details about the transaction.
     */
    fun purchase(
        amount: Long,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean = true,
        enableReversal: Boolean,
        finishTimeOut: Long,
        transactionId: UUID? = null,
        enableUiDismiss: Boolean = true,
        listener: PurchaseListener
    ) {
        run {
            // The service takes transactionId first and enableUiDismiss before enableReversal.
            // This differs from the public parameter order, so keep positions aligned when
            // editing.
            purchase(
                transactionId,
                amount,
                customerReferenceNumber,
                enableReceiptUi,
                enableUiDismiss,
                enableReversal,
                finishTimeOut,
                listener
            )
        }
    }

    /**
 * Initiates a refund transaction with the given parameters.
 *
 * This method sends a refund request to the service, which will handle the
 * transaction and provide the result via the provided listener.
 *
 * @param amount The amount to be refunded.
 * @param transactionUuid The unique identifier of the original transaction being refunded.
 * @param customerReferenceNumber An optional reference number for the customer, which can be used
 *                              for tracking purposes. Can be null if not required.
 * @param enableReceiptUi A flag indicating whether to enable the receipt UI after the refund transaction.
 * @param enableReversal Enable or disable reversal transaction during transaction time out.
 * @param enableEditableRefundAmountUi A flag indicating whether to enable an editable UI for the refund amount.
 * @param finishTimeOut The time after which the current operation's result UI is dismissed.
 * @param transactionId The unique identifier for the transaction, or null if not required.
 *                     Defaults to null if not provided.
 * @param adminPin The admin pin required to perform this transaction
 * @param enableUiDismiss A flag indicating whether to enable the UI dismissal after the refund.
 * @param listener A callback to handle the result of the refund transaction, indicating success,
 *                 failure, or providing details about the transaction.
 */

    fun refund(
        amount: Long,
        transactionUuid: String?,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean = true,
        enableReversal: Boolean,
        enableEditableRefundAmountUi: Boolean = true,
        finishTimeOut: Long,
        transactionId: UUID? = null,
        adminPin: String? = null,
        enableUiDismiss: Boolean = true,
        listener: RefundListener
    ) {
        run {
            // Positional order differs from the public signature. transactionId comes first, and
            // enableUiDismiss sits before enableReversal and enableEditableRefundAmountUi.
            refund(
                transactionId,
                amount,
                transactionUuid,
                customerReferenceNumber,
                enableReceiptUi,
                enableUiDismiss,
                enableReversal,
                enableEditableRefundAmountUi,
                finishTimeOut,
                adminPin,
                listener
            )
        }
    }

    /**
     * Initiates a payment session.
     *
     * This method starts a payment session using the provided session ID and configuration options.
     * The payment operation results will be delivered via the provided listener.
     *
     * @param sessionId The unique identifier for the payment session.
     * @param enableReceiptUi A flag indicating whether to enable the receipt UI after the transaction.
     * @param enableReversal Enable or disable reversal transaction during transaction time out.
     * @param finishTimeOut The time after which the current operation's result UI is dismissed.
     * @param enableUiDismiss A flag indicating whether to enable the UI dismissal after the transaction.
     * @param listener A callback to handle the result of the payment session,
     *                 providing information about the success or failure of the transaction.
     */
    fun session(
        sessionId: String,
        enableReceiptUi: Boolean,
        enableReversal: Boolean,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: SessionListener
    ) {
        run {
            // finishTimeOut goes second here, ahead of the three flags, unlike the public
            // parameter order.
            paymentSession(
                sessionId,
                finishTimeOut,
                enableReceiptUi,
                enableUiDismiss,
                enableReversal,
                listener
            )
        }
    }


    /**
     * Cancels an ongoing transaction.
     *
     * This method sends a cancellation request to the payment service, allowing the current
     * transaction to be terminated. The result of the cancellation operation will be returned
     * via the provided listener.
     *
     * @param listener A callback to handle the result of the cancellation operation,
     *                 providing information about whether the cancellation was successful or not.
     */
   fun cancelTransaction(listener: CancellationListener) {
       run {
           cancelTransaction(listener)
       }
    }

    /**
     * Reverses a specific transaction.
     *
     * This method sends a request to reverse a transaction identified by the given UUID. If necessary,
     * it can also display a receipt UI after the reversal operation is completed.
     *
     * @param transactionUuid The unique identifier of the transaction to be reversed.
     * @param enableReceiptUi A flag indicating whether to enable the receipt UI after the reversal,
     *                        defaulting to true.
     * @param finishTimeOut The time after which the current operation's result UI is dismissed.
     * @param enableUiDismiss A flag indicating whether to enable the UI dismissal after the transaction
     *
     * @param listener A callback to handle the result of the reversal operation, providing information
     *                 about the success or failure of the reversal.
     */
    fun reverse(
        transactionUuid: String?,
        enableReceiptUi: Boolean = true,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: ReversalListener
    ) {
        run {
            // enableUiDismiss is passed before finishTimeOut, reversing their public order.
            reversal(
                transactionUuid,
                enableReceiptUi,
                enableUiDismiss,
                finishTimeOut,
                listener
            )
        }
    }

    /**
     * Initiates the reconciliation process.
     *
     * @param enableReceiptUi Show a reconciliation receipt UI upon reconciliation completion.
     * @param adminPin The admin pin required to perform this transaction
     * @param finishTimeOut The time after which the current operation's result UI is dismissed.
     * @param enableUiDismiss A flag indicating whether to enable the UI dismissal after the reconcile.
     * @param listener A listener to handle the outcome of the reconciliation process.
     */
    fun reconcile(
        enableReceiptUi: Boolean = true,
        adminPin: String? = null,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: ReconcileListener
    ) {
        run {
            // enableUiDismiss is passed before adminPin, unlike the public parameter order.
            reconcile(
                enableReceiptUi,
                enableUiDismiss,
                adminPin,
                finishTimeOut,
                listener
            )
        }
    }


    /**
     * Retrieves reconciliation details by its unique identifier.
     *
     * This method fetches the reconciliation data associated with the
     * specified UUID and returns it via the provided listener.
     *
     * @param reconciliationUuid The unique identifier of the reconciliation to retrieve.
     * @param listener A callback to handle the result of the reconciliation retrieval operation,
     *                 providing detailed information about the reconciliation.
     */
    fun getReconciliationByUuid(reconciliationUuid: String, listener: GetReconcileListener) {
        run {
            getReconciliationByUuid(reconciliationUuid, listener)
        }
    }

    /**
     * Retrieves transaction details by its unique identifier.
     *
     * This method fetches the transaction data associated with the
     * specified UUID and returns it via the provided listener.
     *
     * @param transactionUuid The unique identifier of the transaction to retrieve.
     * @param listener A callback to handle the result of the transaction retrieval operation,
     *                 providing detailed information about the transaction.
     */
    fun getTransactionByUuid(transactionUuid: String, listener: GetTransactionListener) {
        run {
            getTransactionByUuid(transactionUuid, listener)
        }
    }

    /**
     * Retrieves a paginated list of reconciliations.
     *
     * This method fetches a specific page of reconciliations based on the
     * provided page number and page size. The results are returned via the
     * provided listener.
     *
     * @param page The page number to retrieve.
     * @param pageSize The number of reconciliations per page.
     * @param listener A callback to handle the result of the reconciliation list retrieval operation,
     *                 providing detailed information about the list of reconciliations.
     */
    fun getReconciliationListPage(page: Int, pageSize: Int, listener: GetReconciliationPageListener) {
        run {
            getReconciliationListPage(page, pageSize, listener)
        }
    }

    /**
     * Retrieves a paginated list of transactions.
     *
     * This method fetches a specific page of transactions based on the
     * provided page number and page size. The results are returned via the
     * provided listener.
     *
     * @param page The page number to retrieve.
     * @param pageSize The number of transactions per page.
     * @param listener A callback to handle the result of the transaction list retrieval operation,
     *                 providing detailed information about the list of transactions.
     */
    fun getTransactionListPage(page: Int, pageSize: Int, listener: GetTransactionPageListener) {
        run {
            getTransactionListPage(page, pageSize, listener)
        }
    }

    /**
     * Logs out from the service.
     *
     * This method sends a logout request to the payment service, allowing the current
     * session to be terminated. The result of the logout operation will be returned
     * via the provided listener.
     *
     * @param listener A callback to handle the result of the logout operation,
     *                 providing information about whether the logout was successful or not.
     */
    fun logout(listener: LogoutListener) {
        run {
            logout(listener)
        }
    }

    /**
     * Closes the service.
     *
     * This method cancels pending work and unbinds the service. It should be called when
     * the service is no longer needed to avoid memory leaks.
     */
    fun close() {
        // Cancelling before unbinding stops queued retries from reading the service while the
        // connection is torn down.
        job.cancel()
        context.unbindService(serviceConnection)
    }

    /**
     * If the object is collected without an explicit close, this cancels pending work and releases
     * the binding.
     */
    protected fun finalize() {
        close()
    }


}
