/*
 * Gives the rest of the program one facade for payment operations: a WeldaRia instance, built
 * through Builder or the deprecated constructor, turns its settings into the values WeldaRiaLogic
 * needs and forwards every public call to that object. The WeldaRiaLogic lives in the companion
 * object. It is created on first use and shared by all WeldaRia instances until close, finalize or
 * updateAuthentication clears it. Most operations are launched as coroutines on this instance's
 * background scope, each paired with a context element built from the caller's listener, so they
 * return at once and report through the listener. A few calls run directly on the caller's thread
 * instead.
 */
package io.weldaria.sdk

import android.annotation.SuppressLint
import android.content.Context
import io.weldaria.sdk.utils.PaymentText
import io.weldaria.sdk.utils.SecondDisplayConfiguration
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.DevApi
import io.weldaria.sdk.utils.enums.NetworkConfiguration
import io.weldaria.sdk.utils.enums.SupportSecondDisplay
import io.weldaria.sdk.utils.enums.UIPosition
import io.weldaria.sdk.utils.listeners.CancelListener
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import io.weldaria.sdk.utils.listeners.CompatibilityListener
import io.weldaria.sdk.utils.listeners.DismissListener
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
import io.weldaria.sdk.utils.listeners.ShareUrlServiceListener
import io.weldaria.sdk_internal.data.DataEnvironments
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so it is reached only through Builder or the deprecated
 * secondary constructor. The settings are not used to build WeldaRiaLogic here. They are kept so
 * that the weldariaLogic getter can pass them in whenever the shared instance must be created.
 * authenticationData is a var because updateAuthentication replaces it.
 */
class WeldaRia private constructor(
    private val context: Context,
    private var authenticationData: AuthenticationData,
    private val locale: Locale,
    environment: Environments,
    uiPosition: UIPosition,
    private val supportSecondDisplay: SupportSecondDisplay?,
    private val secondDisplayUIConfiguration: SecondDisplayConfiguration,
    paymentText: PaymentText,
    private val loadingUi: Boolean,
    private val networkConfiguration: NetworkConfiguration,
    private val devApi: DevApi,
) {

    /**
     * This is the parent job of every operation this instance launches, and close cancels it
     * through scope. A supervisor, so one failed operation does not cancel the later ones.
     */
    private val job = SupervisorJob()

    /**
     * Work is dispatched on Dispatchers.Default, so each public call returns before its work runs.
     * The scope belongs to this instance alone, unlike the shared WeldaRiaLogic.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Maps the public Environments value one-to-one onto DataEnvironments. Because this is a when
     * expression over an enum, adding an Environments constant will not compile until a branch is
     * added here.
     */
    private val dataEnvironments = when (environment) {
        Environments.STAGING -> DataEnvironments.STAGING
        Environments.SANDBOX -> DataEnvironments.SANDBOX
        Environments.TESTING -> DataEnvironments.TESTING
        Environments.PRODUCTION -> DataEnvironments.PRODUCTION
    }
    /**
     * The horizontal and vertical values both derive from the single uiPosition setting, through
     * helpers on UIConfiguration.
     */
    private val horizontalUI = UIConfiguration.getHorizontalUI(uiPosition)
    private val verticalUI = UIConfiguration.getVerticalUI(uiPosition)

    /**
     * Combines the two positions with the Arabic and English texts taken from paymentText. This
     * value, not the PaymentText object, is what reaches WeldaRiaLogic when it is created.
     */
    val uiConfiguration = UIConfiguration(
        horizontalUI,
        verticalUI,
        paymentText.paymentTextAr,
        paymentText.paymentTextEn,
    )


    @JvmOverloads
    @Deprecated("Use WeldaRia.Builder() instead.")
    constructor(
        context: Context,
        authenticationData: AuthenticationData,
        locale: Locale = Locale.getDefault(),
        environment: Environments = Environments.STAGING,
        uiPosition: UIPosition = UIPosition.DEFAULT,
        secondDisplayUIConfiguration: SecondDisplayConfiguration,
        paymentText: PaymentText = PaymentText(),
        supportSecondDisplay: SupportSecondDisplay? = null,
        loadingUi: Boolean = true
    ) : this(
        context,
        authenticationData,
        locale,
        environment,
        uiPosition,
        supportSecondDisplay,
        secondDisplayUIConfiguration,
        paymentText,
        loadingUi,
        NetworkConfiguration.DEFAULT,
        DevApi(null, null)
    )

    /**
     * Holds the one WeldaRiaLogic shared by every WeldaRia in the process. It is created on demand
     * and dropped by close, finalize or updateAuthentication.
     */
    companion object {
        // The shared instance is built with a Context and kept in a static field, so that Context
        // stays reachable until deleteWeldariaLogic clears the field.
        @SuppressLint("StaticFieldLeak")
        private var weldaRiaLogic: WeldaRiaLogic? = null

        // Only drops the reference. The next access through any instance's weldariaLogic getter
        // builds a fresh object from that instance's current settings.
        @Synchronized
        private fun deleteWeldariaLogic() {
            weldaRiaLogic = null
        }


        // Returns the existing shared instance when there is one and ignores every argument; the
        // arguments are used only when none exists. Example: instance A (STAGING) calls setup
        // first, then instance B (PRODUCTION) calls purchase. B's purchase runs on the object
        // built with STAGING until something clears it. Synchronized, so operations launched
        // together on the background threads share one instance.
        @Synchronized
        private fun getWeldaRiaLogicOrCreate(
            context: Context,
            authenticationData: AuthenticationData,
            locale: Locale,
            dataEnvironments: DataEnvironments,
            uiConfiguration: UIConfiguration,
            secondDisplayUIConfiguration: SecondDisplayConfiguration,
            supportSecondDisplay: SupportSecondDisplay?,
            loadingUi: Boolean,
            networkConfiguration: NetworkConfiguration,
            devApi: DevApi,
        ): WeldaRiaLogic {
            // The new instance is stored in the companion field before it is returned, so later
            // calls from any WeldaRia reuse it.
            return weldaRiaLogic ?: WeldaRiaLogic(
                context,
                authenticationData,
                locale,
                dataEnvironments,
                uiConfiguration,
                loadingUi,
                networkConfiguration = networkConfiguration,
                devApi = devApi
            ).also {
                weldaRiaLogic = it
            }
        }
    }

    /**
     * Computed on every read rather than cached in a field. This way an instance notices when the
     * shared object was cleared and rebuilds it with the authenticationData it holds at that
     * moment.
     */
    private val weldariaLogic: WeldaRiaLogic
        get() {
            return getWeldaRiaLogicOrCreate(
                context,
                authenticationData,
                locale,
                dataEnvironments,
                uiConfiguration,
                secondDisplayUIConfiguration,
                supportSecondDisplay,
                loadingUi,
                networkConfiguration = networkConfiguration,
                devApi = devApi
            )
        }

    /**
     * @param setupListener The [SetupListener] callback to receive the setup result.
     */
    open fun setup(setupListener: SetupListener) {
        // setup and the asynchronous operations below share one pattern. The work is launched on
        // scope with an element built from the same listener, and the weldariaLogic lookup happens
        // inside the coroutine. Creating the shared instance therefore also happens off the
        // calling thread.
        scope.launch(WeldaRiaSetupExceptionHandler(setupListener)) {
            weldariaLogic.setup(true, setupListener)
        }
    }

    /**
     * @param authenticationData The [AuthenticationData] object containing authentication details.
     */
    open fun updateAuthentication(authenticationData: AuthenticationData) {
        // The new credentials are stored before the shared instance is cleared, so the next
        // weldariaLogic access rebuilds it with them. Clearing affects every WeldaRia, since the
        // instance is shared. A coroutine that has already read weldariaLogic keeps the old object
        // it fetched.
        this.authenticationData = authenticationData
        deleteWeldariaLogic()
    }

    /**
     * @param listener The [CheckSessionListener] callback to receive the session status.
     */
    open fun getUserSession(listener: CheckSessionListener) {
        // The session status is not returned here; it arrives only through the listener.
        scope.launch(WeldaRiaGetUserSessionExceptionHandler(listener)) {
            weldariaLogic.getUserSession(listener)
        }
    }


    /**
     * This function processes a purchase transaction, requiring all important parameters to be set by the user.
     * By default, the receipt UI is shown. If the user does not want it,
     * they can set the `enableReceiptUi` parameter to `false`.
     * <p>
     * The user can also control the automatic reversal of a transaction by setting the `enableReversal` parameter.
     * <p>
     * The `enableUiDismiss` parameter provides control over showing or hiding the feedback UI after the transaction is completed.
     * If set to `true`, the feedback UI will be automatically closed after the transaction is finished.
     * If set to `false`, the developer can decide when to close the UI by using the [dismiss] method, allowing more control over the UI flow.
     * By default, `enableUiDismiss` is set to `true`.
     * <p>
     * The [PurchaseListener] provides callbacks for various purchase events.
     *
     * @param amount The amount for the purchase transaction.
     * @param customerReferenceNumber A reference number for the customer.
     * @param enableReceiptUi Whether to show the receipt UI after the transaction. Default is `true`.
     * @param enableReversal Whether to allow automatic reversal of the transaction.
     * @param finishTimeOut The maximum time allowed for the transaction to be completed.
     * @param requestId An identifier for the request. Default is `null`.
     * @param enableUiDismiss Whether to automatically dismiss the UI after the transaction finishes. Default is `true`.
     * @param listener The [PurchaseListener] callback to receive purchase event results.
     */
    open fun purchase(
        amount: Long,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean = true,
        enableReversal: Boolean,
        finishTimeOut: Long,
        requestId: UUID? = null,
        enableUiDismiss: Boolean = true,
        listener: PurchaseListener,
    ) {
        // A null requestId is forwarded unchanged to WeldaRiaLogic.purchase, unlike reconcile,
        // which fills in a missing id itself.
        scope.launch(WeldaRiaPurchaseExceptionHandler(listener)) {
            weldariaLogic.purchase(
                requestId = requestId,
                amount = amount,
                customerReferenceNumber = customerReferenceNumber,
                enableReceiptUi = enableReceiptUi,
                enableReversal = enableReversal,
                enableUiDismiss = enableUiDismiss,
                finishTimeOut = finishTimeOut,
                purchaseListener = listener,
            )
        }
    }

    /**
     * Processes a refund transaction with the provided parameters.
     * By default, the receipt UI is shown. If the user does not want it,
     * they can set the `enableReceiptUi` parameter to `false`.
     * <p>
     * The `enableUiDismiss` parameter controls whether the feedback UI is automatically closed after the refund transaction.
     * If set to `true`, the UI will be automatically closed after the transaction. If set to `false`, the developer has to manually
     * close the UI using the [dismiss] method, giving more control over the UI flow. By default, `enableUiDismiss` is set to `true`.
     * <p>
     * The [RefundListener] provides callbacks for various refund transaction events.
     *
     * @param amount The amount for the refund transaction.
     * @param transactionUuid The unique identifier of the transaction to refund.
     * @param customerReferenceNumber A reference number for the customer.
     * @param enableReceiptUi Whether to show the receipt UI after the transaction. Default is `true`.
     * @param enableReversal Whether to allow automatic reversal of the transaction.
     * @param enableEditableRefundAmountUi Whether the refund amount can be edited in the UI. Default is `true`.
     * @param finishTimeOut The maximum time allowed for the transaction to be completed.
     * @param requestId An identifier for the request. Default is `null`.
     * @param adminPin The admin PIN for processing the refund. Default is `null`.
     * @param enableUiDismiss Whether to automatically dismiss the UI after the transaction finishes. Default is `true`.
     * @param listener The [RefundListener] callback to receive refund event results.
     */
    open fun refund(
        amount: Long,
        transactionUuid: String?,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean = true,
        enableReversal: Boolean,
        enableEditableRefundAmountUi: Boolean = true,
        finishTimeOut: Long,
        requestId: UUID? = null,
        adminPin: String? = null,
        enableUiDismiss: Boolean = true,
        listener: RefundListener,
    ) {
        // Forwards the same values as purchase, plus transactionUuid, adminPin and the
        // editable-amount flag. A null transactionUuid or adminPin is passed on without checks.
        scope.launch(WeldaRiaRefundExceptionHandler(listener)) {
            weldariaLogic.refund(
                requestId = requestId,
                amount = amount,
                transactionUuid = transactionUuid,
                customerReferenceNumber = customerReferenceNumber,
                enableReceiptUi = enableReceiptUi,
                enableUiDismiss = enableUiDismiss,
                enableEditableRefundAmountUi = enableEditableRefundAmountUi,
                enableReversal = enableReversal,
                finishTimeOut = finishTimeOut,
                adminPin = adminPin,
                refundListener = listener,
            )
        }
    }

    /**
     * Initiates a payment session. The session ID is required to start the process.
     * The [finishTimeOut] defines the maximum time allowed for the payment session to complete.
     * <p>
     * The `enableReceiptUi` parameter determines whether the receipt UI will be displayed after the
     * payment transaction is completed.
     * <p>
     * The `enableReversal` parameter controls whether an automatic reversal of the transaction is allowed.
     * <p>
     * The optional `requestId` parameter is an identifier for the request. The `enableUiDismiss` parameter controls
     * whether the feedback UI should automatically close after the payment session finishes. By default, it is set to `true`.
     * <p>
     * The [SessionListener] provides callbacks for various payment session event results.
     *
     * @param sessionId The unique identifier for the payment session.
     * @param enableReceiptUi Whether to show the receipt UI after the session is completed.
     * @param finishTimeOut The maximum time allowed for the session to be completed.
     * @param requestId An identifier for the request. Default is `null`.
     * @param enableUiDismiss Whether to automatically dismiss the UI after the session finishes. Default is `true`.
     * @param enableReversal Whether to allow automatic reversal of the transaction.
     * @param listener The [SessionListener] callback to receive session event results.
     */
    open fun session(
        sessionId: String,
        requestId: UUID? = null,
        enableReceiptUi: Boolean,
        enableReversal: Boolean,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: SessionListener,
    ) {
        // The public name session maps to WeldaRiaLogic.paymentSession, and sessionId is passed as
        // sessionID. It must be non-null, but its content is not checked here.
        scope.launch(WeldaRiaSessionExceptionHandler(listener)) {
            weldariaLogic.paymentSession(
                sessionID = sessionId,
                requestId = requestId,
                finishTimeOut = finishTimeOut,
                enableReceiptUi = enableReceiptUi,
                enableReversal = enableReversal,
                enableUiDismiss = enableUiDismiss,
                sessionListener = listener,
            )
        }
    }

    /**
     * Cancels a working request (e.g., a transaction in progress) based on the request ID.
     *
     * @param requestId The unique identifier of the request to cancel.
     * @param listener A callback to receive the result of the cancel request.
     */
    open fun requestCancel(cancelWithReverse: Boolean, requestId: String, listener: CancelListener) {
        // requestId is a String here, while purchase, refund and session take a UUID?, so callers
        // convert the value themselves. cancelWithReverse is forwarded first, ahead of that id.
        scope.launch(WeldaRiaRequestCancelExceptionHandler(listener)) {
            weldariaLogic.requestCancel(cancelWithReverse, requestId, listener)
        }
    }

    /**
     * This function closes any open dialog or UI element associated with the SDK.
     * Developers can use this method when they need more control over when the UI is dismissed,
     * such as when manually managing the close operation of transactions with UI feedback.
     * <p>
     * If `enableUiDismiss` is set to `false` for a transaction, the UI will not close automatically and this method must be called
     * manually to close it.
     *
     * @param listener A callback to receive the result of the dismiss operation.
     */
    open fun dismiss(listener: DismissListener) {
        // Launched like the other operations, so the dismiss happens after this call returns.
        scope.launch(WeldaRiaDismissExceptionHandler(listener)) {
            weldariaLogic.dismiss(listener)
        }
    }

    /**
     * This function processes a reversal transaction with the provided parameters.
     * By default, the receipt UI is shown. If the user does not want it,
     * they can set the `enableReceiptUi` parameter to `false`.
     * <p>
     * The `enableUiDismiss` parameter controls whether the feedback UI is automatically closed after the reversal transaction.
     * If set to `true`, the UI will be automatically closed after the transaction. If set to `false`, the developer has to manually
     * close the UI using the [dismiss] method, giving more control over the UI flow. By default, `enableUiDismiss` is set to `true`.
     * <p>
     * The [ReversalListener] provides callbacks for various reversal transaction events.
     *
     * @param transactionUuid The unique identifier of the transaction to reverse.
     * @param enableReceiptUi Whether to show the receipt UI after the transaction. Default is `true`.
     * @param finishTimeOut The maximum time allowed for the transaction to be completed.
     * @param enableUiDismiss Whether to automatically dismiss the UI after the transaction finishes. Default is `true`.
     * @param listener The [ReversalListener] callback to receive reversal event results.
     */
    open fun reverse(
        transactionUuid: String?,
        enableReceiptUi: Boolean = true,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: ReversalListener,
    ) {
        // Arguments are forwarded by position in the order transactionUuid, enableReceiptUi,
        // enableUiDismiss, finishTimeOut, listener. This differs from the method's own parameter
        // order, so reordering either side must keep this mapping intact.
        scope.launch(WeldaRiaReverseExceptionHandler(listener)) {
            weldariaLogic.reversal(transactionUuid, enableReceiptUi, enableUiDismiss, finishTimeOut, listener)
        }
    }

    /**
     * This function processes a reconciliation transaction with the provided parameters.
     * By default, the receipt UI is shown. If the user does not want it,
     * they can set the `enableReceiptUi` parameter to `false`.
     * <p>
     * The `enableUiDismiss` parameter controls whether the feedback UI is automatically closed after the reconciliation transaction.
     * If set to `true`, the UI will be automatically closed after the transaction. If set to `false`, the developer has to manually
     * close the UI using the [dismiss] method, giving more control over the UI flow. By default, `enableUiDismiss` is set to `true`.
     * <p>
     * The [ReconcileListener] provides callbacks for various reconciliation transaction events.
     *
     * @param reconcileId Unique identifier for the reconciliation transaction. If null, a random UUID is generated.
     * @param enableReceiptUi Whether to show the receipt UI after the transaction. Default is `true`.
     * @param adminPin Optional admin PIN for accessing administrative features.
     * @param finishTimeOut The maximum time allowed for the transaction to be completed.
     * @param enableUiDismiss Whether to automatically dismiss the UI after the transaction finishes. Default is `true`.
     * @param listener The [ReconcileListener] callback to receive reconciliation event results.
     */
    open fun reconcile(
        reconcileId: UUID? = null,
        enableReceiptUi: Boolean = true,
        adminPin: String? = null,
        finishTimeOut: Long,
        enableUiDismiss: Boolean = true,
        listener: ReconcileListener,
    ) {
        scope.launch(WeldaRiaReconcileExceptionHandler(listener)) {
            // The id is chosen inside the coroutine. A null reconcileId yields a new random UUID
            // on each call, so two calls with null never share an id, and this method does not
            // hand the generated value back to the caller.
            val id = reconcileId ?: UUID.randomUUID()
            // The positional order is id, enableReceiptUi, enableUiDismiss, adminPin,
            // finishTimeOut, listener, which again differs from the parameter list above.
            weldariaLogic.reconcile(id, enableReceiptUi, enableUiDismiss, adminPin, finishTimeOut, listener)
        }
    }

    /**
     * @param reconciliationUuid The unique identifier for the reconciliation transaction.
     * @param enableReceiptUi Whether to show the receipt UI after the transaction.
     * @param finishTimeOut The maximum time allowed to be completed.
     * @param listener The [GetReconcileListener] callback to receive reconciliation event results.
     */
    open fun getReconciliationByUuid(
        reconciliationUuid: String,
        enableReceiptUi: Boolean = false,
        finishTimeOut: Long = 30,
        listener: GetReconcileListener,
    ) {
        // With the defaults, the receipt UI is off and finishTimeOut is 30. The uuid string is
        // forwarded as given, without any format check.
        scope.launch(WeldaRiaGetReconciliationByUuidExceptionHandler(listener)) {
            weldariaLogic.getReconciliationByUuid(
                reconciliationUuid,
                enableReceiptUi,
                finishTimeOut,
                listener
            )
        }
    }

    /**
     * Retrieves details of a transaction by using the transaction's unique identifier (UUID).
     *
     * @param transactionUuid The unique identifier of the transaction to retrieve.
     * @param enableReceiptUi Whether to show the receipt UI for the transaction. Default is `false`.
     * @param finishTimeOut The maximum time allowed for the retrieval process to complete. Default is `30`.
     * @param listener The [GetTransactionListener] callback to receive transaction event results.
     */
    open fun getTransactionByUuid(
        transactionUuid: String,
        enableReceiptUi: Boolean = false,
        finishTimeOut: Long = 30,
        listener: GetTransactionListener,
    ) {
        // Follows the same defaults and positional forwarding as getReconciliationByUuid, with a
        // transaction id in place of a reconciliation id.
        scope.launch(WeldaRiaGetTransactionByUuidExceptionHandler(listener)) {
            weldariaLogic.getTransactionByUuid(
                transactionUuid,
                enableReceiptUi,
                finishTimeOut,
                listener
            )
        }
    }

    /**
     * Requests a paginated list of reconciliations.
     *
     * @param page Page: the page number
     * @param pageSize PageSize: limit of the items in the page
     * @param startDate The start date for filtering reconciliations
     * @param endDate The end date for filtering reconciliations
     * @param listener The [GetReconciliationPageListener] callback to receive the paginated reconciliation data.
     */
    open fun getReconciliationListPage(
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        listener: GetReconciliationPageListener,
    ) {
        // page and pageSize are forwarded without range checks. A null start or end date is passed
        // on as null rather than replaced with a default bound.
        scope.launch(WeldaRiaGetReconciliationListPageExceptionHandler(listener)) {
            weldariaLogic.getReconciliationListPage(page, pageSize, startDate, endDate, listener)
        }
    }

    /**
     * Requests a paginated list of transactions.
     *
     * @param page The page number
     * @param pageSize limit of the items in the page
     * @param startDate The start date for filtering transactions
     * @param endDate The end date for filtering transactions
     * @param customerReferenceNumber Customer reference number that used in the transaction
     * @param isReconciled only return filtered transaction result with the isReconciled param
     * @param isApproved only return filtered transaction result with the isApproved param
     * @param listener The [GetTransactionPageListener] callback to receive the paginated transaction data.
     */
    open fun getTransactionListPage(
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        customerReferenceNumber: String? = null,
        isReconciled: Boolean? = null,
        isApproved: Boolean? = null,
        listener: GetTransactionPageListener,
    ) {
        // The public name getTransactionListPage maps to WeldaRiaLogic.getTransactionsList. The
        // three optional filters default to null and are forwarded unchanged, in the same order as
        // they are declared.
        scope.launch(WeldaRiaGetTransactionListPageExceptionHandler(listener)) {
            weldariaLogic.getTransactionsList(
                page,
                pageSize,
                startDate,
                endDate,
                customerReferenceNumber,
                isReconciled,
                isApproved,
                listener
            )
        }
    }

    /**
     * Checks the device compatibility.
     *
     * @param listener A callback to receive the result of the device compatibility check.
     */
    open fun deviceCompatibility(listener: CompatibilityListener) {
        // The compatibility check also runs on the background scope, so its result comes only
        // through the listener.
        scope.launch(WeldaRiaDeviceCompatibilityExceptionHandler(listener)) {
            weldariaLogic.deviceCompatibility(listener)
        }
    }

    /**
     * Logs out the user.
     *
     * @param listener A callback to receive the logout result.
     */
    open fun logout(listener: LogoutListener) {
        scope.launch(WeldaRiaLogoutExceptionHandler(listener)) {
            // Passes true as the first argument, as setup does. Logout does not clear the shared
            // WeldaRiaLogic, so the next operation reuses the same object.
            weldariaLogic.logout(true, listener)
        }
    }


    /**
     * Starts a service that shares the provided URL.
     *
     * @param url The URL to be shared.
     * @param listener A callback to receive the result of the URL sharing operation.
     */
    open fun startShareUrlService(
        url: String,
        timeoutMillis: Long? = null,
        listener: ShareUrlServiceListener,
    ) {
        // Unlike the operations above, this runs directly on the calling thread, with no launch
        // and no listener-backed element. If needed, the getter creates the shared WeldaRiaLogic on
        // that thread, and any exception thrown here reaches the caller.
        weldariaLogic.startShareUrlService(url, timeoutMillis, listener)
    }

    /**
     * Stops the running service that shares the URL.
     */
    open fun stopShareUrlService() {
        // Also synchronous. Calling it after close makes the getter build a new shared instance
        // just to receive this stop request.
        weldariaLogic.stopShareUrlService()
    }

    /**
     * Sets the metadata string used for the API services proxy.
     *
     * @param metaData The metadata string. Can be null.
     */
    open fun setProxyMetaData(metaData: String?) {
        // Also synchronous, and applied only to the current shared instance. The value is not
        // among the arguments used to create WeldaRiaLogic, so nothing here re-applies it after the
        // instance is cleared and rebuilt.
        weldariaLogic.setProxyMetaData(metaData)
    }

    /**
     * Closes the SDK and cancels its scope.
     */
    open fun close() {
        // The scope is cancelled first. After that, launch on this scope does not run its block,
        // so later asynchronous calls on this instance never reach their listeners. The
        // synchronous calls still work through a rebuilt shared instance.
        scope.cancel()
        // Clears the shared instance for every WeldaRia, not only this one.
        deleteWeldariaLogic()
    }

    /**
     * Ensures that the SDK is properly closed when this object is garbage collected.
     */
    protected fun finalize() {
        // Runs when the garbage collector finalizes this object. Dropping one WeldaRia can
        // therefore clear the WeldaRiaLogic another live instance is using, and that instance's
        // next call rebuilds it.
        close()
    }

    /**
     * Use this builder to set all the required WeldaRia logic values.
     */
    class Builder {

        /**
         * The required values start as null and are checked in build. The rest start with the same
         * defaults as the deprecated constructor, except environment, which has no default here.
         */
        private var _context: Context? = null
        private var _authenticationData: AuthenticationData? = null
        private var _locale: Locale = Locale.getDefault()
        private var _environment: Environments? = null
        private var _uiPosition: UIPosition = UIPosition.DEFAULT
        private var _secondDisplayConfiguration: SecondDisplayConfiguration = SecondDisplayConfiguration()
        private var _supportSecondDisplay: SupportSecondDisplay? = null
        private var _paymentText: PaymentText = PaymentText()
        private var _loadingUi: Boolean = true
        private var _networkConfiguration: NetworkConfiguration = NetworkConfiguration.DEFAULT
        private var _devApi: DevApi = DevApi(null, null)

        /**
         * Each setter stores its value and returns this same builder via apply. Calls therefore
         * chain, and a later call to the same setter overwrites an earlier one.
         */
        fun context(context: Context) = apply { this._context = context }

        fun authenticationData(authenticationData: AuthenticationData) =
            apply { this._authenticationData = authenticationData }

        fun locale(locale: Locale) = apply { this._locale = locale }

        fun environment(environments: Environments) = apply { this._environment = environments }

        fun uiPosition(uiPosition: UIPosition) = apply { this._uiPosition = uiPosition }

        fun secondDisplayConfiguration(secondDisplayConfiguration: SecondDisplayConfiguration) =
            apply { this._secondDisplayConfiguration = secondDisplayConfiguration }

        /**
         * This is the only way to make supportSecondDisplay non-null; without it, build passes
         * null.
         */
        fun supportSecondDisplay(supportSecondDisplay: SupportSecondDisplay) =
            apply { this._supportSecondDisplay = supportSecondDisplay }

        fun paymentText(paymentText: PaymentText) =
            apply { this._paymentText = paymentText }

        fun loadingUi(loadingUi: Boolean) =
            apply { this._loadingUi = loadingUi }

        /**
         * This is the only path that can choose a non-default NetworkConfiguration, since the
         * deprecated constructor always uses DEFAULT.
         */
        fun networkConfiguration(connectionSelection: NetworkConfiguration) =
            apply { this._networkConfiguration = connectionSelection }

        // The given value is not applied; build() always uses an empty DevApi.
        fun internalDevApi(devApi: DevApi) =
            apply { }

        /**
         * Throws a plain Throwable, not an Exception, when the context, authentication data or
         * environment is missing, checked in that order, so the first missing value names the
         * error. A catch block for Exception does not catch it. Each call returns a new WeldaRia,
         * but all of them share the companion's WeldaRiaLogic.
         */
        @Throws
        fun build(): WeldaRia = WeldaRia(
            context = _context ?: throw Throwable("_context can not be null"),
            authenticationData = _authenticationData
                ?: throw Throwable("_authenticationData can not be null"),
            locale = _locale,
            environment = _environment ?: throw Throwable("_environment can not be null"),
            uiPosition = _uiPosition,
            secondDisplayUIConfiguration = _secondDisplayConfiguration,
            supportSecondDisplay = _supportSecondDisplay,
            paymentText = _paymentText,
            loadingUi = _loadingUi,
            networkConfiguration = _networkConfiguration,
            devApi = DevApi(null, null)
        )

    }

}
