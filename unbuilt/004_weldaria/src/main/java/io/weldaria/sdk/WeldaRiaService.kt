/*
 * Exposes a payment SDK as an Android service that clients bind to, and hands them the service
 * object itself through a local binder. A client calls init first, which builds a dependency
 * component and takes a WeldaRiaLogic instance from it. Every suspend method after that forwards
 * its arguments to this one logic object and reports results through the listener it was given.
 * The component and logic fields are the only state, and both stay unset until an init call
 * succeeds.
 */
package io.weldaria.sdk

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.weldaria.sdk.di.DaggerInjector
import io.weldaria.sdk.di.SDKComponent
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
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

class WeldaRiaService : Service() {
    /**
     * One binder instance is created per service and returned to every bind request.
     */
    private val binder = WeldaRiaServiceBinder()

    override fun onBind(intent: Intent): IBinder {
        // Also started, so it keeps running while bound; stopped again on unbind.
        startService(intent)
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Ends the started state begun in onBind, so the service can be destroyed once no clients
        // remain bound.
        stopSelf()
        return super.onUnbind(intent)
    }

    inner class WeldaRiaServiceBinder : Binder() {
        /**
         * Returns the outer service instance directly, so this works only for callers in the same
         * process.
         */
        fun getService(): WeldaRiaService = this@WeldaRiaService
    }

    /**
     * Held only so init can reach the logic object; no other method here reads it.
     */
    private lateinit var component: SDKComponent
    private lateinit var weldaRiaLogic: WeldaRiaLogic

    /**
     * Builds the dependency graph and the logic object every other method delegates to. It must
     * succeed before any other call. Until then weldaRiaLogic is unset, and use throws
     * UninitializedPropertyAccessException. A repeated call rebuilds both and replaces the earlier
     * instances.
     */
    fun init(
        environments: Environments,
        authenticationData: AuthenticationData,
        locale: Locale,
        uiConfiguration: UIConfiguration
    ): Boolean {

        return try {
            component = DaggerInjector.buildComponent(
                applicationContext,
                applicationContext.packageName,
                environments,
                authenticationData,
                locale,
                uiConfiguration
            )
            weldaRiaLogic = component.weldariaLogic()
            true
        } catch (e: Exception) {
            // Any failure while building is reported only as false and the exception is dropped.
            // If weldariaLogic() throws after the component is built, component is set but
            // weldaRiaLogic keeps its previous state.
            false
        }
    }

    /**
     * Always passes true as the first argument; callers cannot choose that flag.
     */
    suspend fun setup(setupListener: SetupListener) =
        weldaRiaLogic.setup(true, setupListener)


    /**
     * Arguments are passed by name, so the different order of enableReversal and enableUiDismiss
     * here does not change which value goes where.
     */
    suspend fun purchase(
        transactionId: UUID?,
        amount: Long,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        enableReversal: Boolean,
        finishTimeAfterSleep: Long,
        listener: PurchaseListener
    ) = weldaRiaLogic.purchase(
        transactionId = transactionId,
        amount = amount,
        customerReferenceNumber = customerReferenceNumber,
        enableReceiptUi = enableReceiptUi,
        enableReversal = enableReversal,
        enableUiDismiss = enableUiDismiss,
        finishTimeAfterSleep = finishTimeAfterSleep,
        listener = listener
    )

    /**
     * Only enableEditableRefundAmountUi has a default, so callers that leave it out get true, and
     * every other argument must be given.
     */
    suspend fun refund(
        transactionId: UUID?,
        amount: Long,
        transactionUuid: String?,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        enableReversal: Boolean,
        enableEditableRefundAmountUi: Boolean = true,
        finishTimeAfterSleep: Long,
        adminPin: String?,
        listener: RefundListener
    ) = weldaRiaLogic.refund(
        transactionId = transactionId,
        amount = amount,
        transactionUuid = transactionUuid,
        customerReferenceNumber = customerReferenceNumber,
        enableReceiptUi = enableReceiptUi,
        enableUiDismiss = enableUiDismiss,
        enableEditableRefundAmountUi = enableEditableRefundAmountUi,
        enableReversal = enableReversal,
        finishTimeAfterSleep = finishTimeAfterSleep,
        adminPin = adminPin,
        listener = listener
    )

    /**
     * Arguments are passed by position in the order enableReceiptUi, enableReversal,
     * enableUiDismiss, which differs from this method's parameter order. Any change to either
     * signature must keep the positions matched to the logic method.
     */
    suspend fun paymentSession(
        sessionId: String,
        finishTimeAfterSleep: Long,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        enableReversal: Boolean,
        listener: SessionListener
    ) = weldaRiaLogic.session(
        sessionId,
        finishTimeAfterSleep,
        enableReceiptUi,
        enableReversal,
        enableUiDismiss,
        listener
    )

    /**
     * Takes only a listener, so whatever is cancelled is chosen by the logic object, not by an
     * identifier from the caller.
     */
    suspend fun cancelTransaction(listener: CancellationListener) =
        weldaRiaLogic.cancelTransaction( listener)


    /**
     * transactionUuid is nullable here and is passed on unchecked; any handling of null is left to
     * the logic object.
     */
    suspend fun reversal(
        transactionUuid: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        finishTimeAfterSleep: Long,
        listener: ReversalListener
    ) = weldaRiaLogic.reversal(
        transactionUuid,
        enableReceiptUi,
        enableUiDismiss,
        finishTimeAfterSleep,
        listener
    )

    /**
     * adminPin may be null and is forwarded as it stands; no PIN check happens in this class.
     */
    suspend fun reconcile(
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        adminPin: String?,
        finishTimeAfterSleep: Long,
        listener: ReconcileListener
    ) = weldaRiaLogic.reconcile(enableReceiptUi, enableUiDismiss, adminPin, finishTimeAfterSleep, listener)

    suspend fun getReconciliationByUuid(
        reconciliationUuid: String,
        listener: GetReconcileListener
    ) = weldaRiaLogic.getReconciliationByUuid(reconciliationUuid, listener)

    suspend fun getTransactionByUuid(
        transactionUuid: String,
        listener: GetTransactionListener
    ) = weldaRiaLogic.getTransactionByUuid(transactionUuid, listener)

    /**
     * page and pageSize are not range-checked here, so zero or negative values reach the logic
     * object unchanged.
     */
    suspend fun getReconciliationListPage(
        page: Int,
        pageSize: Int,
        listener: GetReconciliationPageListener
    ) = weldaRiaLogic.getReconciliationListPage(page, pageSize, listener)

    suspend fun getTransactionListPage(
        page: Int,
        pageSize: Int,
        listener: GetTransactionPageListener
    ) = weldaRiaLogic.getTransactionListPage(page, pageSize, listener)


    /**
     * Like setup, always passes true as the first argument to the logic call.
     */
    suspend fun logout( listener: LogoutListener) =
        weldaRiaLogic.logout(true, listener)

}
