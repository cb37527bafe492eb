/*
 * Connects the SDK's public operations to the payment plugin. Each suspend operation sends its
 * request through ServiceCommunication and waits in request for the one Bundle answer. It then
 * passes that answer to a matching handle*Response function along with two callbacks. One callback
 * clears the stored login session and reports an authentication failure; the other, from
 * onUpdateRequired, sets updateNeeded. The login session lives in SharedPreferences, so every
 * operation sends whatever session setup last stored, which is null before any login.
 * requestCancel and dismiss talk to the plugin's service directly and throw when the plugin is not
 * installed.
 */
package io.weldaria.sdk_internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.weldaria.sdk.handleGetReconcileResponse
import io.weldaria.sdk.handleGetReconciliationListPageResponse
import io.weldaria.sdk.handleGetTransactionByUuidResponse
import io.weldaria.sdk.handleLoginResponse
import io.weldaria.sdk.handleLogoutResponse
import io.weldaria.sdk.handlePurchaseResponse
import io.weldaria.sdk.handleReconcileResponse
import io.weldaria.sdk.handleRefundResponse
import io.weldaria.sdk.handleReverseResponse
import io.weldaria.sdk.handleSessionResponse
import io.weldaria.sdk.handleTransactionListPageResponse
import io.weldaria.sdk.hiddenApp.ServiceCommunication
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk_internal.data.DataEnvironments
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.CompatibilityFailure
import io.weldaria.sdk.utils.enums.DevApi
import io.weldaria.sdk.utils.enums.DeviceCompatibility
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.enums.NetworkConfiguration
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk.utils.enums.StatusCheckError
import io.weldaria.sdk.utils.listeners.CancelListener
import io.weldaria.sdk.utils.listeners.CancellationListener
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
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SDK's own logic behind WeldaRia: keeps the login session, carries each operation to the
 * payment plugin through ServiceCommunication and hands the answer to the ResultHandling reader.
 * A plugin that asks for an update marks updateNeeded, so the next setup installs it.
 */
open class WeldaRiaLogicBase(
    private val context: Context,
    private val authenticationData: AuthenticationData,
    private val locale: Locale,
    dataEnvironment: DataEnvironments,
    uiConfiguration: UIConfiguration,
    loadingUi: Boolean,
    networkConfiguration: NetworkConfiguration,
    devApi: DevApi,
) {
    /**
     * Package name of the plugin. It is used for the install check and as the target of cancel and
     * dismiss.
     */
    val paymentPlugin: String = PAYMENT_PLUGIN

    /**
     * Set by onUpdateRequired. While it is true, setup always goes through install, even when the
     * plugin is present.
     */
    var updateNeeded = false
    /**
     * Read only by setup. When install reports failure but an older plugin is present, this flag
     * alone decides whether setup stops.
     */
    var isForceUpdate = false

    /**
     * App-private preferences file; in the code shown it holds only the login session.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Invoked with the plugin name and the UI configuration as soon as it is built, so that setup
     * happens before any request is sent.
     */
    private val serviceCommunication =
        ServiceCommunication(context).also { it(paymentPlugin, uiConfiguration) }

    /**
     * Listener of the share that is running, if any. It is told onStopped once, when the share
     * ends.
     */
    private var shareUrlListener: ShareUrlServiceListener? = null
    /**
     * Posts the share timeout onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Not cached. Each read goes to the preferences, so a session stored by setup is still there
     * after the process restarts.
     */
    private var loginSessionUuid: String?
        get() = sharedPreferences.getString(KEY_LOGIN_SESSION, null)
        set(value) {
            // Storing null removes the key, so later reads return null; apply updates the
            // in-memory value at once.
            sharedPreferences.edit().putString(KEY_LOGIN_SESSION, value).apply()
        }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. Any other exception
     * passes through to the caller.
     */
    fun isPackageExist(): Boolean = try {
        context.packageManager.getPackageInfo(paymentPlugin, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Installs the plugin; returns whether it is installed afterwards.
     */
    open suspend fun install(): Boolean = isPackageExist()

    /**
     * Turns a callback call into a suspend call. The callback completes the deferred, and await
     * resumes with that Bundle. Completing it again has no effect, and if the callback never
     * fires, the caller stays suspended.
     */
    private suspend fun request(send: suspend (callback: suspend (Bundle) -> Unit) -> Unit): Bundle {
        val answer = CompletableDeferred<Bundle>()
        send { answer.complete(it) }
        return answer.await()
    }

    /**
     * Waits for a version check started when the logic was built; setup decides after it.
     */
    protected open suspend fun awaitVersionCheck() = Unit

    /** A plugin that asks for an update fails the call with [fail] and is updated by the next setup. */
    private fun onUpdateRequired(fail: (List<StatusCheckError>) -> Unit): suspend () -> Unit = {
        updateNeeded = true
        fail(listOf(StatusCheckError.UPDATED_REQUIRED))
    }

    /**
     * Clears the stored session, so the next setup sends a null session and logs in afresh.
     * Returns the message carried by the AuthenticationFailed result.
     */
    private fun notAuthenticated(): String {
        loginSessionUuid = null
        return NOT_AUTHENTICATED
    }

    /**
     * Runs the listener call on the main dispatcher, for results that do not go through a response
     * handler.
     */
    private suspend fun onMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

    suspend fun setup(enableUiDismiss: Boolean, setupListener: SetupListener) {
        awaitVersionCheck()
        // Example: the plugin is present and updateNeeded is false, so installed is true and
        // install is skipped. If the plugin is present and updateNeeded is true, install runs; if
        // it returns false and isForceUpdate is false, setup still logs in with the old plugin.
        val installed = (isPackageExist() && !updateNeeded) || install()
        // A skipped optional update keeps the installed plugin usable.
        if (!installed && (!isPackageExist() || isForceUpdate)) {
            // Returning here ends setup without any login attempt.
            return onMain { setupListener.onSetupFailed(SetupFailure.NotInstalled) }
        }
        // Sends the stored session, which is null on the first run or after it was cleared. The
        // plugin can reuse a session instead of starting a new one.
        val bundle = request {
            serviceCommunication.login(
                loginSessionUuid, authenticationData, locale, LOGIN_TIMEOUT, enableUiDismiss, it
            )
        }
        // On success, the session id from the answer replaces the stored one; later operations
        // send it.
        handleLoginResponse(
            bundle,
            onSuccess = {
                loginSessionUuid = it
                setupListener.onSetupCompleted()
            },
            onInvalidStatus = { setupListener.onSetupFailed(SetupFailure.InvalidStatus(it)) },
            onError = { setupListener.onSetupFailed(SetupFailure.AuthenticationFailed(it)) },
            onPluginUpdateRequired = onUpdateRequired {
                // The update callback gives an InvalidStatus whose list holds UPDATED_REQUIRED. It
                // also sets updateNeeded, so the next setup installs.
                setupListener.onSetupFailed(SetupFailure.InvalidStatus(it))
            },
        )
    }

    /**
     * Reads only the preferences and does not contact the plugin.
     */
    suspend fun getUserSession(listener: CheckSessionListener) {
        val session = loginSessionUuid
        onMain { listener.onSessionChecked(session) }
    }

    suspend fun purchase(
        requestId: UUID?,
        amount: Long,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean,
        enableReversal: Boolean,
        enableUiDismiss: Boolean,
        finishTimeOut: Long,
        purchaseListener: PurchaseListener,
    ) {
        // A purchase sends no transaction uuid and no admin pin, and the editable-amount flag is
        // false.
        val bundle = request {
            serviceCommunication.payment(
                loginSessionUuid, requestId, PAYMENT_PURCHASE, amount, locale, null,
                customerReferenceNumber, enableReceiptUi, enableReversal, false,
                enableUiDismiss, finishTimeOut, null, it
            )
        }
        // The second argument handles the plugin rejecting the session, and the third handles a
        // required plugin update.
        handlePurchaseResponse(bundle, {
            purchaseListener.onPurchaseFailed(PurchaseFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { purchaseListener.onPurchaseFailed(PurchaseFailure.InvalidStatus(it)) },
            purchaseListener)
    }

    suspend fun refund(
        requestId: UUID?,
        amount: Long,
        transactionUuid: String?,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        enableEditableRefundAmountUi: Boolean,
        enableReversal: Boolean,
        finishTimeOut: Long,
        adminPin: String?,
        refundListener: RefundListener,
    ) {
        // Same channel as purchase, but with the refund type, the original transaction uuid, the
        // editable-amount flag and the admin pin.
        val bundle = request {
            serviceCommunication.payment(
                loginSessionUuid, requestId, PAYMENT_REFUND, amount, locale, transactionUuid,
                customerReferenceNumber, enableReceiptUi, enableReversal,
                enableEditableRefundAmountUi, enableUiDismiss, finishTimeOut, adminPin, it
            )
        }
        handleRefundResponse(bundle, {
            refundListener.onRefundFailed(RefundFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { refundListener.onRefundFailed(RefundFailure.InvalidStatus(it)) },
            refundListener)
    }

    suspend fun paymentSession(
        sessionID: String,
        requestId: UUID?,
        finishTimeOut: Long,
        enableReceiptUi: Boolean,
        enableReversal: Boolean,
        enableUiDismiss: Boolean,
        sessionListener: SessionListener,
    ) {
        // requestId is sent as its string form in the transactionUuid slot; a null requestId stays
        // null.
        val bundle = request {
            serviceCommunication.session(
                loginSessionUuid = loginSessionUuid,
                transactionUuid = requestId?.toString(),
                sessionId = sessionID,
                finishTimeOut = finishTimeOut,
                enableReceiptUi = enableReceiptUi,
                enableUiDismiss = enableUiDismiss,
                enableReversal = enableReversal,
                callback = it
            )
        }
        handleSessionResponse(bundle, {
            sessionListener.onSessionFailed(SessionFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { sessionListener.onSessionFailed(SessionFailure.InvalidStatus(it)) },
            sessionListener)
    }

    suspend fun reversal(
        transactionUuid: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        finishTimeOut: Long,
        listener: ReversalListener,
    ) {
        // The reversal targets transactionUuid, which may be null; how a null is handled is up to
        // the plugin.
        val bundle = request {
            serviceCommunication.reversal(
                loginSessionUuid, transactionUuid, enableReceiptUi, enableUiDismiss,
                finishTimeOut, locale, it
            )
        }
        handleReverseResponse(bundle, {
            listener.onReversalFailed(ReversalFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onReversalFailed(ReversalFailure.InvalidStatus(it)) }, listener)
    }

    suspend fun reconcile(
        reconcileId: UUID,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        adminPin: String?,
        finishTimeOut: Long,
        listener: ReconcileListener,
    ) {
        // reconcileId is always present here, unlike the nullable requestId of payments.
        val bundle = request {
            serviceCommunication.reconcile(
                reconcileId, loginSessionUuid, enableReceiptUi, enableUiDismiss, adminPin,
                finishTimeOut, locale, it
            )
        }
        handleReconcileResponse(bundle, {
            listener.onReconcileFailed(ReconcileFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onReconcileFailed(ReconcileFailure.InvalidStatus(it)) }, listener)
    }

    suspend fun getReconciliationByUuid(
        reconciliationUuid: String,
        enableReceiptUi: Boolean,
        finishTimeOut: Long,
        listener: GetReconcileListener,
    ) {
        val bundle = request {
            serviceCommunication.getReconciliationByUuid(
                loginSessionUuid, reconciliationUuid, enableReceiptUi, finishTimeOut, locale, it
            )
        }
        // This handler takes the listener first, then the bundle, then the two failure callbacks;
        // the payment handlers take the listener last.
        handleGetReconcileResponse(listener, bundle, {
            listener.onFailure(GetDataFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onFailure(GetDataFailure.InvalidStatus(it)) })
    }

    suspend fun getTransactionByUuid(
        transactionUuid: String,
        enableReceiptUi: Boolean,
        finishTimeOut: Long,
        listener: GetTransactionListener,
    ) {
        val bundle = request {
            serviceCommunication.getTransactionByUuid(
                loginSessionUuid, transactionUuid, enableReceiptUi, finishTimeOut, locale, it
            )
        }
        handleGetTransactionByUuidResponse(listener, bundle, {
            listener.onFailure(GetDataFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onFailure(GetDataFailure.InvalidStatus(it)) })
    }

    suspend fun getReconciliationListPage(
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        listener: GetReconciliationPageListener,
    ) {
        // The page, page size and optional date bounds are passed on unchanged; the plugin does
        // the filtering.
        val bundle = request {
            serviceCommunication.getReconciliationListPage(
                loginSessionUuid, page, pageSize, startDate, endDate, locale, it
            )
        }
        handleGetReconciliationListPageResponse(listener, bundle, {
            listener.onFailure(GetDataFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onFailure(GetDataFailure.InvalidStatus(it)) })
    }

    suspend fun getTransactionsList(
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        customerReferenceNumber: String?,
        isReconciled: Boolean?,
        isApproved: Boolean?,
        listener: GetTransactionPageListener,
    ) {
        // Each null filter, such as customerReferenceNumber, isReconciled or isApproved, is passed
        // through as null.
        val bundle = request {
            serviceCommunication.getTransactionListPage(
                loginSessionUuid, page, pageSize, startDate, endDate, customerReferenceNumber,
                isReconciled, isApproved, locale, it
            )
        }
        handleTransactionListPageResponse(listener, bundle, {
            listener.onFailure(GetDataFailure.AuthenticationFailed(notAuthenticated()))
        }, onUpdateRequired { listener.onFailure(GetDataFailure.InvalidStatus(it)) })
    }

    suspend fun logout(enableUiDismiss: Boolean, listener: LogoutListener) {
        // Logout is refused without the plugin, and the stored session is kept in that case.
        if (!isPackageExist()) return onMain { listener.onLogoutFailed(LogoutFailure.NotInstalled) }
        val bundle = request { serviceCommunication.logout(loginSessionUuid, enableUiDismiss, it) }
        // The first argument clears the stored session; handleLogoutResponse decides when it runs.
        handleLogoutResponse({ loginSessionUuid = null }, bundle, listener)
    }

    /**
     * Asks the plugin's service to cancel the running request; the listener hears whether the
     * service took the request. Without the plugin it throws, for the caller's exception handler.
     */
    fun requestCancel(cancelWithReverse: Boolean, requestId: String, listener: CancelListener) {
        // check throws an IllegalStateException carrying PLUGIN_MISSING, before anything is sent.
        check(isPackageExist()) { PLUGIN_MISSING }
        // These keys tell the plugin's service to cancel the request with this requestId,
        // optionally reversing it.
        val bundle = Bundle().apply {
            putBoolean("cancelTransaction", true)
            putBoolean("cancelWithReverse", cancelWithReverse)
            putString("requestId", requestId)
        }
        // The service's status Boolean is forwarded unchanged to onCancel.
        serviceCommunication.cancelTransaction(paymentPlugin, object : CancellationListener {
            override fun onCancellation(status: Boolean) = listener.onCancel(status)
        }, bundle)
    }

    fun dismiss(listener: DismissListener) {
        check(isPackageExist()) { PLUGIN_MISSING }
        // Uses the same cancel channel, but this bundle carries only the dismiss flag.
        val bundle = Bundle().apply { putBoolean("dismiss", true) }
        serviceCommunication.cancelTransaction(paymentPlugin, object : CancellationListener {
            override fun onCancellation(status: Boolean) = listener.onDismiss(status)
        }, bundle)
    }

    suspend fun deviceCompatibility(listener: CompatibilityListener) {
        // Every failing check is collected, not just the first. Example: an Android version below
        // O, no NFC hardware and developer mode on gives three entries.
        val failed = mutableListOf<DeviceCompatibility>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            failed += DeviceCompatibility.UNSUPPORTED_SDK_VERSION
        }
        // NFC_DISABLED is checked only when the hardware exists. A null default adapter counts as
        // disabled.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            failed += DeviceCompatibility.NFC_NOT_FOUND
        } else if (NfcAdapter.getDefaultAdapter(context)?.isEnabled != true) {
            failed += DeviceCompatibility.NFC_DISABLED
        }
        // A missing setting reads as 0, which means developer mode is off.
        val devMode = Settings.Global.getInt(
            context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        )
        if (devMode != 0) failed += DeviceCompatibility.DEV_MODE_ON
        onMain {
            if (failed.isEmpty()) listener.onDeviceCompatible()
            else listener.onDeviceIncompatible(CompatibilityFailure.Incompatible(failed))
        }
    }

    /**
     * Sends [url] to the plugin with every request until stopShareUrlService or, when given,
     * until timeoutMillis has passed.
     */
    fun startShareUrlService(url: String, timeoutMillis: Long?, listener: ShareUrlServiceListener) {
        // Stopping first tells the previous listener onStopped and removes its pending timeout
        // before the new share starts.
        stopShareUrlService()
        serviceCommunication.shareUrl = url
        shareUrlListener = listener
        listener.onStarted(url)
        // With a null timeout, the share runs until stopShareUrlService is called.
        timeoutMillis?.let { mainHandler.postDelayed({ stopShareUrlService() }, it) }
    }

    fun stopShareUrlService() {
        // Clears every pending message on this handler; only share timeouts are posted to it.
        mainHandler.removeCallbacksAndMessages(null)
        serviceCommunication.shareUrl = null
        // Calling this when no share is running just clears the URL and notifies nobody.
        shareUrlListener?.onStopped()
        shareUrlListener = null
    }

    fun setProxyMetaData(metaData: String?) {
        // Kept on ServiceCommunication; null clears it.
        serviceCommunication.proxyMetaData = metaData
    }

    companion object {
        /**
         * Public so that other code can refer to the plugin package by name.
         */
        const val PAYMENT_PLUGIN = "io.weldaria.weldaria"
        private const val PREFERENCES = "weldaria_sdk"
        private const val KEY_LOGIN_SESSION = "loginSessionUuid"
        /**
         * Passed to login as its timeout.
         */
        private const val LOGIN_TIMEOUT = 30L
        private const val PAYMENT_PURCHASE = "purchase"
        private const val PAYMENT_REFUND = "refund"
        private const val NOT_AUTHENTICATED = "Not authenticated"
        private const val PLUGIN_MISSING = "Payment plugin is not installed"
    }
}
