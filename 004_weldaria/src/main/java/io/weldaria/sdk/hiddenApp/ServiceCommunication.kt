/*
 * Sends requests from the SDK to a payment plugin, each as a Bundle of string-keyed values. Every
 * public request method fills a fresh Bundle with its own fields and passes it to send, which adds
 * the shared session, client and UI fields and hands it, with the caller's result callback, to
 * CommunicationActivity. Because send reads paymentPlugin and uiConfiguration, invoke must run
 * before any request. cancelTransaction works apart from that path: it binds straight to the
 * plugin's service and posts one Messenger message.
 */
package io.weldaria.sdk.hiddenApp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.listeners.CancellationListener
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the plugin name, UI settings, shareUrl and proxyMetaData are shared by every
 * caller holding this instance.
 */
@Singleton
class ServiceCommunication @Inject constructor(
    private val context: Context
) {
    /**
     * Set only by invoke; reading it earlier throws UninitializedPropertyAccessException, so every
     * request method fails until invoke has run.
     */
    private lateinit var paymentPlugin: String
    private lateinit var uiConfiguration: UIConfiguration
    /**
     * Read on each send, so the value present when a request is built is the one sent; when null,
     * a null-valued key is still written.
     */
    var shareUrl: String? = null
    var proxyMetaData: String? = null

    /**
     * Called on the instance as serviceCommunication(plugin, config); calling it again replaces
     * both values for later requests.
     */
    operator fun invoke(setPaymentPlugin: String, setUIConfiguration: UIConfiguration) {
        paymentPlugin = setPaymentPlugin
        uiConfiguration = setUIConfiguration
    }

    /**
     * The shared keys are written after the caller's keys, so any command key reusing one of these
     * names would be overwritten. Defaulting bundle to an empty Bundle lets logout send only the
     * shared fields.
     */
    private fun send(
        loginSessionUuid: String?,
        requestCommands: RequestCommands,
        bundle: Bundle = Bundle(),
        enableUiDismiss: Boolean,
        callback: suspend (Bundle) -> Unit
    ) {
        // Nullable values such as loginSessionUuid are written as present keys holding null, not
        // left out.
        bundle.apply {
            putString("loginSessionUuid", loginSessionUuid)
            putString("clientPackageName", context.applicationContext.packageName)
            putBoolean("enableUiDismiss", enableUiDismiss)
            putString("paymentTextAr", uiConfiguration.paymentTextAr)
            putString("paymentTextEn", uiConfiguration.paymentTextEn)
            putInt("verticalUi", uiConfiguration.verticalUi.id)
            putInt("horizontalUi", uiConfiguration.horizontalUi.id)
            // The command travels as its numeric id, so the receiver tells requests apart by this
            // int, not by which method built the bundle.
            putInt("requestCommand", requestCommands.id)
            putString("paymentPlugin", paymentPlugin)
            putString("shareUrl", shareUrl)
            putString("proxyMetaData", proxyMetaData)
        }

        // send is not itself suspending, so the public suspend methods return once this call
        // returns; the result arrives later through callback as a Bundle.
        CommunicationActivity.send(context, bundle, callback)
    }

    suspend fun login(
        loginSessionUuid: String?,
        authenticationData: AuthenticationData,
        locale: Locale,
        finishTimeOut: Long,
        enableUiDismiss: Boolean,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.LOGIN
        val bundle = Bundle().apply {
            // Exactly one credential key is written, chosen by the variant. For example, an Email
            // value writes only "email". UserEnter and DeviceLinking carry no data and write the
            // flag string "true" instead.
            when (authenticationData) {
                is AuthenticationData.Jwt -> putString("jwt", authenticationData.jwt)
                is AuthenticationData.Email -> putString("email", authenticationData.email)
                is AuthenticationData.Mobile -> putString("mobile", authenticationData.mobile)
                is AuthenticationData.UserEnter -> putString("userEnter", "true")

                is AuthenticationData.DeviceLinking -> {
                    putString("DeviceConnect", "true")
                }
            }

            // finishTimeOut is passed through unchanged; its unit is set by the receiver.
            putLong("finishTimeOut", finishTimeOut)
            // Only the language code is sent, such as "ar" for an Arabic locale; the country part
            // is dropped.
            putString("localeLanguage", locale.language)
        }

        send(loginSessionUuid, commands, bundle, enableUiDismiss, callback)
    }

    suspend fun payment(
        loginSessionUuid: String?,
        transactionId: UUID?,
        paymentType: String,
        amount: Long,
        locale: Locale,
        transactionUuid: String?,
        customerReferenceNumber: String?,
        enableReceiptUi: Boolean,
        enableReversal: Boolean,
        enableEditableRefundAmountUi: Boolean,
        enableUiDismiss: Boolean,
        finishTimeOut: Long,
        adminPin: String?,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.PAYMENT
        val bundle = Bundle().apply {
            putString("paymentType", paymentType)
            // A null transactionId becomes a null string under "localTransactionId", while the
            // caller's transactionUuid travels separately under "transactionUuid".
            putString("localTransactionId", transactionId?.toString())
            putLong("amount", amount)
            putString("transactionUuid", transactionUuid)
            putLong("finishTimeOut", finishTimeOut)
            putString("customerReferenceNumber", customerReferenceNumber)
            putBoolean("enableReceiptUi", enableReceiptUi)
            putBoolean("enableReversal", enableReversal)
            putBoolean("enableEditableRefundAmountUi", enableEditableRefundAmountUi)
            putString("localeLanguage", locale.language)
            // adminPin is optional here and in reconcile; null is sent as a null-valued key.
            putString("adminPin", adminPin)
        }

        send(loginSessionUuid, commands, bundle, enableUiDismiss, callback)
    }

    suspend fun reconcile(
        reconcileId: UUID?,
        loginSessionUuid: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        adminPin: String?,
        finishTimeOut: Long,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.RECONCILE
        val bundle = Bundle().apply {
            // The caller's UUID is sent under the key "reconcileUuid", while lookups use
            // "reconciliationUuid".
            putString("reconcileUuid", reconcileId?.toString())
            putBoolean("enableReceiptUi", enableReceiptUi)
            putString("adminPin", adminPin)
            putString("localeLanguage", locale.language)
            putLong("finishTimeOut", finishTimeOut)
        }

        send(loginSessionUuid, commands, bundle, enableUiDismiss, callback)
    }

    suspend fun getReconciliationByUuid(
        loginSessionUuid: String?,
        reconciliationUuid: String,
        enableReceiptUi: Boolean,
        finishTimeOut: Long,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.GET_RECONCILIATION_BY_UUID
        val bundle = Bundle().apply {
            putString("reconciliationUuid", reconciliationUuid)
            putBoolean("enableReceiptUi", enableReceiptUi)
            putLong("finishTimeOut", finishTimeOut)
            putString("localeLanguage", locale.language)
        }

        // Lookups always send enableUiDismiss as true; callers cannot change it for these
        // commands.
        send(loginSessionUuid, commands, bundle, true, callback)
    }

    suspend fun getTransactionByUuid(
        loginSessionUuid: String?,
        transactionUuid: String,
        enableReceiptUi: Boolean,
        finishTimeOut: Long,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.GET_TRANSACTION_BY_UUID
        val bundle = Bundle().apply {
            putString("transactionUuid", transactionUuid)
            putBoolean("enableReceiptUi", enableReceiptUi)
            putLong("finishTimeOut", finishTimeOut)
            putString("localeLanguage", locale.language)
        }

        send(loginSessionUuid, commands, bundle, true, callback)
    }

    suspend fun getReconciliationListPage(
        loginSessionUuid: String?,
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.GET_RECONCILIATION_PAGE
        val bundle = Bundle().apply {
            putInt("page", page)
            putInt("pageSize", pageSize)
            // LocalDateTime.toString gives ISO-8601 text without a zone; a null bound is sent as a
            // null-valued key.
            putString("startDate", startDate?.toString())
            putString("endDate", endDate?.toString())
            putString("localeLanguage",  locale.language)
        }

        send(loginSessionUuid, commands, bundle, true, callback)
    }

    suspend fun getTransactionListPage(
        loginSessionUuid: String?,
        page: Int,
        pageSize: Int,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?,
        customerReferenceNumber: String?,
        isReconciled: Boolean?,
        isApproved: Boolean?,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.GET_TRANSACTION_PAGE
        val bundle = Bundle().apply {
            putInt("page", page)
            putInt("pageSize", pageSize)
            putString("startDate", startDate?.toString())
            putString("endDate", endDate?.toString())
            putString("customerReferenceNumber", customerReferenceNumber)
            // These filters are written only when non-null, so "not filtered" means the key is
            // absent, unlike the string fields, which are always present.
            isReconciled?.let { putBoolean("isReconciled", it) }
            isApproved?.let { putBoolean("isApproved", it) }
            putString("localeLanguage",  locale.language)
        }

        send(loginSessionUuid, commands, bundle, true, callback)
    }

    suspend fun reversal(
        loginSessionUuid: String?,
        transactionUuid: String?,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        finishTimeOut: Long,
        locale: Locale,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.REVERSE
        val bundle = Bundle().apply {
            putString("transactionUuid", transactionUuid)
            putBoolean("enableReceiptUi", enableReceiptUi)
            putString("localeLanguage",  locale.language)
            putLong("finishTimeOut", finishTimeOut)
        }

        send(loginSessionUuid, commands, bundle, enableUiDismiss, callback)
    }

    /**
     * Reports success as soon as the plugin service binds, before the cancel message is delivered.
     * The service is unbound once the message is handed over, or sending it threw. If the bind
     * fails, bindService returns false and neither callback runs.
     */
    fun cancelTransaction(
        pluginPackageName: String,
        listener: CancellationListener,
        bundle: Bundle = Bundle().apply { putBoolean("cancelTransaction", true) }
    ) {

        // One connection object per call; the same instance must go to both bindService and
        // unbindService for the unbind to match.
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

                listener.onCancellation(true)

                val mainHandler = Handler(Looper.getMainLooper())

                // The message carries only the bundle; with the default argument that is the
                // single flag cancelTransaction=true.
                val msg = Message.obtain(mainHandler)
                msg.data = bundle
                // Wraps the binder the service returned, which requires the plugin to expose a
                // Messenger-backed binder.
                val messenger = Messenger(service)
                try {
                    messenger.send(msg)
                } finally {
                    // Unbinding from inside the callback ends this one-shot connection, so it is
                    // not held open after the message.
                    context.applicationContext.unbindService(this)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {

                // Runs only if the service process goes away while still bound, and reports the
                // cancellation as failed.
                listener.onCancellation(false)
            }
        }

        // The action string alone would be an implicit intent; setPackage limits it to the given
        // plugin package, which Android requires for binding to a service.
        val intent = Intent("pluginService")
            .setPackage(pluginPackageName)

        // The boolean that bindService returns is discarded, so a plugin that cannot be bound
        // gives no signal to the listener.
        context.applicationContext.bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE // Create the service if it isn't running yet
        )
    }

    suspend fun logout(
        loginSessionUuid: String?,
        enableUiDismiss: Boolean,
        callback: suspend (Bundle) -> Unit
    ) {
        // Named arguments skip the bundle parameter, so the default empty Bundle is used and
        // logout sends only the shared fields.
        send(loginSessionUuid, RequestCommands.LOGOUT, enableUiDismiss = enableUiDismiss, callback = callback)
    }

    suspend fun session(
        loginSessionUuid: String?,
        transactionUuid: String?,
        sessionId: String,
        finishTimeOut: Long,
        enableReceiptUi: Boolean,
        enableUiDismiss: Boolean,
        enableReversal: Boolean,
        callback: suspend (Bundle) -> Unit
    ) {
        val commands = RequestCommands.SESSION
        // Unlike the other commands, session sends no "localeLanguage" key.
        val bundle = Bundle().apply {
            putString("transactionUuid", transactionUuid)
            putString("sessionId", sessionId)
            putLong("finishTimeOut", finishTimeOut)
            putBoolean("enableReceiptUi", enableReceiptUi)
            putBoolean("enableReversal", enableReversal)
        }

        send(loginSessionUuid, commands, bundle, enableUiDismiss, callback)
    }

}
