/*
 * Turns result Bundles for login, purchase, refund, reversal, reconciliation, data lookups, logout
 * and session requests into calls on SDK listeners and caller-supplied callbacks. Receipt-like
 * payloads arrive as URL-encoded JSON strings. They are decoded with URLDecoder and then
 * kotlinx.serialization, and any failure in either step becomes a null result. Health-check codes
 * arrive as an IntArray, and getHealthCheckErrors maps them to StatusCheckError values. Each
 * handler switches to Dispatchers.Main, tests Bundle flags in a fixed order and returns at the
 * first match, so that order decides which outcome wins when several flags are set.
 */
package io.weldaria.sdk

import android.os.Bundle

import io.weldaria.sdk.data.models.ReconciliationList
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.Session
import io.weldaria.sdk.data.models.TransactionBannerList
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.hiddenApp.HealthCheckTypes
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.enums.StatusCheckError
import io.weldaria.sdk.utils.enums.TransactionData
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

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Reads the "receiptJson" entry as URL-encoded JSON holding a list of receipts; URL decoding turns
 * %xx escapes and '+' into characters before the JSON parse. Anything either step throws is caught
 * and turned into null, for example a malformed escape or JSON that does not fit
 * List<TransactionReceipt>. Callers therefore cannot tell a missing payload from a bad one.
 */
fun Bundle.getTransactionReceiptsData() : List<TransactionReceipt>? {
    return try {
        val transactionReceiptJson: String = this.getString("receiptJson", "") ?: ""
        val decodedTransactionReceipt =
            URLDecoder.decode(transactionReceiptJson, StandardCharsets.UTF_8.name())

        return Json.decodeFromString<List<TransactionReceipt>>(decodedTransactionReceipt)
    } catch (ex: Throwable) {
        null
    }
}

/**
 * Decodes a single Session from the same "receiptJson" key that carries transaction receipts, so
 * the type a Bundle holds depends on the request that produced it. handleSessionResponse checks
 * "isTransactionObject" before choosing which decoder to use. Decode failures return null, as in
 * getTransactionReceiptsData.
 */
fun Bundle.getSessionData() : Session? {
    return try {
        val sessionJson: String = this.getString("receiptJson", "") ?: ""
        val decodedSession =
            URLDecoder.decode(sessionJson, StandardCharsets.UTF_8.name())

        return Json.decodeFromString<Session>(decodedSession)
    } catch (ex: Throwable) {
        null
    }
}


/**
 * Maps each code through HealthCheckTypes.valueOf and then to the matching StatusCheckError; None
 * maps to null and filterNotNull drops it. Returns null instead of an empty list when nothing is
 * left, for example when the array is empty or every code is None. Callers can then treat "no
 * health errors" with a single ?. chain. Nothing here catches exceptions, so anything
 * HealthCheckTypes.valueOf throws reaches the caller.
 */
internal fun IntArray.getHealthCheckErrors() : List<StatusCheckError>? {
    val statuses = this.map {
        when (HealthCheckTypes.valueOf(it)) {
            HealthCheckTypes.None -> null
            HealthCheckTypes.BaseLineFailed -> StatusCheckError.UNSUPPORTED_DEVICE
            HealthCheckTypes.AppUpdateRequired -> StatusCheckError.UPDATED_REQUIRED
            HealthCheckTypes.TerminalUpdating -> StatusCheckError.TERMINAL_UPDATING
            HealthCheckTypes.TerminalReconciling -> StatusCheckError.TERMINAL_RECONCILING
            HealthCheckTypes.NfcDisable -> StatusCheckError.NFC_DISABLED
            HealthCheckTypes.NfcNotFound -> StatusCheckError.NFC_NOT_FOUND
            HealthCheckTypes.LocationMissing -> StatusCheckError.LOCATION_MISSING
            HealthCheckTypes.NoConnectivity -> StatusCheckError.CONNECTIVITY_UNAVAILABLE
            HealthCheckTypes.NotSecure -> StatusCheckError.NOT_SECURE
            HealthCheckTypes.DeveloperModeOn -> StatusCheckError.DEV_MODE_ON
        }
    }.filterNotNull().also {
        if (it.isEmpty())
            return null
    }

    return statuses
}

/**
 * Routes a login result. Success passes the session UUID to onSuccess; otherwise health-check
 * errors take precedence over the server message. If UPDATED_REQUIRED is among the errors,
 * onPluginUpdateRequired runs instead of onInvalidStatus, even when other errors are present. With
 * no health errors (a missing array or only None codes), onError receives "serverMessage", or the
 * empty string when that key is absent.
 */
suspend fun handleLoginResponse(
    bundle: Bundle,
    onSuccess: suspend (loginSessionUuid: String) -> Unit,
    onInvalidStatus: suspend (statuses: List<StatusCheckError>) -> Unit,
    onError: suspend (error: String) -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
) = withContext(Dispatchers.Main) {
    // The "isLoginSucceed" key is specific to login; every other handler except logout reads
    // "isSucceed".
    val isSucceed = bundle.getBoolean("isLoginSucceed", false)
    val loginSessionUuid = bundle.getString("loginSessionUuid", null)
    if (isSucceed) return@withContext onSuccess(loginSessionUuid)
    // getHealthCheckErrors never yields an empty list, so this block runs only when at least one
    // real error exists. Its return keeps onError from also firing.
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (contains(StatusCheckError.UPDATED_REQUIRED)) {
            onPluginUpdateRequired()
        } else {
            onInvalidStatus(this)
        }
        return@withContext
    }

    val errorMessage = bundle.getString("serverMessage", "") ?: ""
    onError(errorMessage)
}

/**
 * Purchase outcomes are checked in this order: approved, declined with receipts, invalid
 * arguments, server rejection, not authenticated, health errors, then general failure. Example:
 * with isSucceed false and a decoded list of one receipt, the result is PurchaseDeclined even if
 * "serverMessage" is also set, because the receipt check comes first.
 */
suspend fun handlePurchaseResponse(
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
    listener: PurchaseListener
) = withContext(Dispatchers.Main) {
    val isSucceed = bundle.getBoolean("isSucceed", false)
    val receiptData = bundle.getTransactionReceiptsData()
    // Success does not depend on the decode working: the receipts are passed as decoded, which is
    // null if the payload was missing or could not be parsed.
    if (isSucceed) return@withContext listener.onPurchaseApproved(receiptData)


    // Only a non-null, non-empty receipt list counts as a decline; TransactionData is built from
    // the receipts with null as its second argument.
    if (!receiptData.isNullOrEmpty()) return@withContext listener.onPurchaseFailed(PurchaseFailure.PurchaseDeclined(TransactionData(receiptData, null)))

    //case mobile send invalid data
    if (bundle.getBoolean("invalidArgs", false)) return@withContext listener.onPurchaseFailed(
        PurchaseFailure.GeneralFailure()
    )

    // A null, empty or whitespace-only message counts as absent, and the check falls through to
    // the session and health checks.
    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onPurchaseFailed(
        PurchaseFailure.PurchaseRejected(serverMessage)
    )

    //case session expired
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

//device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        // UPDATED_REQUIRED is checked first, so an update request overrides any other health error
        // listed with it.
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        if (isNotEmpty()) return@withContext listener.onPurchaseFailed(
            PurchaseFailure.InvalidStatus(
                this
            )
        )
    }

    // Reached when no flag matched, including when the health array is missing or holds only None
    // codes.
    return@withContext listener.onPurchaseFailed(PurchaseFailure.GeneralFailure())

}

/**
 * Refunds check an admin-PIN flag first among the failures, then follow the purchase order without
 * the receipt-based decline. Unlike purchases, a failed refund never passes receipt data to the
 * listener.
 */
suspend fun handleRefundResponse(
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
    listener: RefundListener
) = withContext(Dispatchers.Main) {
    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) return@withContext listener.onRefundApproved(bundle.getTransactionReceiptsData())

    //case refund declined by pin
    if (bundle.getBoolean("invalidAdminPin", false)) return@withContext listener.onRefundFailed(
        RefundFailure.InvalidAdminPin
    )

    //case mobile send invalid data
    if (bundle.getBoolean("invalidArgs", false)) return@withContext listener.onRefundFailed(
        RefundFailure.GeneralFailure()
    )

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onRefundFailed(
        RefundFailure.RefundRejected(
            serverMessage
        )
    )

    //case session expired
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onRefundFailed(RefundFailure.GeneralFailure())
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onRefundFailed(RefundFailure.InvalidStatus(this))
    } ?: run {
        // A missing health array, or one whose codes all map to None, makes getHealthCheckErrors
        // return null, and this branch reports a general failure.
        return@withContext listener.onRefundFailed(RefundFailure.GeneralFailure())
    }

}

/**
 * A successful reconciliation hands the listener a single ReconciliationReceipt decoded from
 * "receiptJson". Failures go through the PIN, server-message, authentication and health checks in
 * that order. There is no "invalidArgs" check here, so that flag on its own ends in
 * GeneralFailure.
 */
suspend fun handleReconcileResponse(
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
    listener: ReconcileListener
) = withContext(Dispatchers.Main) {
    // A local helper that reads the captured bundle. getString without a default gives null for a
    // missing key, and ?: turns that into a string so a missing key still goes through the same
    // decode-and-catch path.
    fun getReconciliationData() : ReconciliationReceipt? {
        return try {
            val reconciliationJson: String = bundle.getString("receiptJson") ?: ""
            val decodedReconciliationReceipt =
                URLDecoder.decode(reconciliationJson, StandardCharsets.UTF_8.name())

            return Json.decodeFromString<ReconciliationReceipt>(decodedReconciliationReceipt)
        } catch (ex: Throwable) {
            null
        }
    }

    // If the receipt cannot be decoded, the listener still gets onReconcileFinished, with null.
    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) return@withContext listener.onReconcileFinished(getReconciliationData())

    //case reconcile declined by pin
    if (bundle.getBoolean("invalidAdminPin", false)) return@withContext listener.onReconcileFailed(
        ReconcileFailure.InvalidAdminPin
    )

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onReconcileFailed(
        ReconcileFailure.FailureMessage(
            serverMessage
        )
    )

    //case session expired
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onReconcileFailed(ReconcileFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onReconcileFailed(ReconcileFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onReconcileFailed(ReconcileFailure.GeneralFailure)
    }

}

/**
 * Fetches a stored reconciliation with the same decode as handleReconcileResponse. Failures are
 * reported as GetDataFailure, and there is no admin-PIN check.
 */
suspend fun handleGetReconcileResponse(
    listener: GetReconcileListener,
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit
) = withContext(Dispatchers.Main) {
    fun getReconciliationData() : ReconciliationReceipt? {
        return try {
            val reconciliationJson: String = bundle.getString("receiptJson") ?: ""
            val decodedReconciliationReceipt =
                URLDecoder.decode(reconciliationJson, StandardCharsets.UTF_8.name())

            return Json.decodeFromString<ReconciliationReceipt>(decodedReconciliationReceipt)
        } catch (ex: Throwable) {
            null
        }
    }

    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) return@withContext listener.onSuccess(getReconciliationData())

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onFailure(
        GetDataFailure.FailureMessage(
            serverMessage
        )
    )
    // Authentication is checked only after the server message, so a Bundle carrying both reports
    // FailureMessage and onNotAuthenticated is not called.
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onFailure(GetDataFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
    }

}

/**
 * Looks up transactions by UUID. The result is a receipt list decoded from "receiptJson"; it may
 * be null after a failed decode and still be delivered as success.
 */
suspend fun handleGetTransactionByUuidResponse(
    listener: GetTransactionListener,
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit
) = withContext(Dispatchers.Main) {
    fun getTransaction() : List<TransactionReceipt>? {
        return try {
            val transactionsJson: String = bundle.getString("receiptJson") ?: ""
            val decodedtTransactions =
                URLDecoder.decode(transactionsJson, StandardCharsets.UTF_8.name())

            return Json.decodeFromString<List<TransactionReceipt>>(decodedtTransactions)
        } catch (ex: Throwable) {
            null
        }
    }

    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) return@withContext listener.onSuccess(getTransaction())

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onFailure(
        GetDataFailure.FailureMessage(
            serverMessage
        )
    )
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onFailure(GetDataFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
    }

}

/**
 * Paged reconciliation lookups read their payload from "reconciliationPageResultJson" rather than
 * "receiptJson". The rest of the failure chain matches handleGetReconcileResponse.
 */
suspend fun handleGetReconciliationListPageResponse(
    listener: GetReconciliationPageListener,
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit
) = withContext(Dispatchers.Main) {
    fun getAllReconciliationData() : ReconciliationList? {
        return try {
            val reconciliationListJson: String = bundle.getString("reconciliationPageResultJson") ?: ""
            val decodedReconciliationList =
                URLDecoder.decode(reconciliationListJson, StandardCharsets.UTF_8.name())

            Json.decodeFromString<ReconciliationList>(decodedReconciliationList)
        } catch (ex: Throwable) {
            null
        }
    }

    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) {
        val result = getAllReconciliationData()
        // Writes the decoded page, or null, to standard output before delivering it to the
        // listener.
        print("got from PP : $result")
        return@withContext listener.onSuccess(result)
    }

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onFailure(
        GetDataFailure.FailureMessage(
            serverMessage
        )
    )
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onFailure(GetDataFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
    }

}

/**
 * Paged transaction lookups decode a TransactionBannerList from "transactionPageResultJson". The
 * success path, failure order and callbacks mirror the reconciliation page handler.
 */
suspend fun handleTransactionListPageResponse(
    listener: GetTransactionPageListener,
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit
) = withContext(Dispatchers.Main) {
    fun getAllTransactionData() : TransactionBannerList? {
        return try {
            val transactionListJson: String = bundle.getString("transactionPageResultJson") ?: ""
            val decodedTransactionList =
                URLDecoder.decode(transactionListJson, StandardCharsets.UTF_8.name())

            Json.decodeFromString<TransactionBannerList>(decodedTransactionList)
        } catch (ex: Throwable) {
            null
        }
    }

    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) {
        val result = getAllTransactionData()
        print("got from PP : $result")
        return@withContext listener.onSuccess(result)
    }

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onFailure(
        GetDataFailure.FailureMessage(
            serverMessage
        )
    )
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onFailure(GetDataFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onFailure(GetDataFailure.GeneralFailure)
    }

}

/**
 * Reversals check "invalidArgs" before the server message, as purchases do, and report
 * GeneralFailure for it. Success delivers the decoded receipt list, or null.
 */
suspend fun handleReverseResponse(
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
    listener: ReversalListener
) = withContext(Dispatchers.Main) {
    fun getReversalData() : List<TransactionReceipt>? {
        return try {
            val transactionReceiptJson: String = bundle.getString("receiptJson") ?: ""
            val decodedTransactionReceipt =
                URLDecoder.decode(transactionReceiptJson, StandardCharsets.UTF_8.name())

            return Json.decodeFromString<List<TransactionReceipt>>(decodedTransactionReceipt)
        } catch (ex: Throwable) {
            null
        }
    }

    val isSucceed = bundle.getBoolean("isSucceed", false)
    if (isSucceed) return@withContext listener.onReversalFinished(getReversalData())

    //case mobile send invalid data
    if (bundle.getBoolean("invalidArgs", false)) return@withContext listener.onReversalFailed(
        ReversalFailure.GeneralFailure
    )

    val serverMessage = bundle.getString("serverMessage", null)
    if (!serverMessage.isNullOrBlank()) return@withContext listener.onReversalFailed(
        ReversalFailure.FailureMessage(
            serverMessage
        )
    )
    // As in the other handlers, a non-blank server message above takes precedence over this
    // authentication flag.
    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onReversalFailed(ReversalFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onReversalFailed(ReversalFailure.InvalidStatus(this))
    } ?: run {
        return@withContext listener.onReversalFailed(ReversalFailure.GeneralFailure)
    }

}

/**
 * Logout ignores the health and authentication flags. Success takes precedence over "notLoggedIn",
 * and a Bundle with neither flag gives GeneralFailure.
 */
suspend fun handleLogoutResponse(
    onSuccess: suspend () -> Unit,
    bundle: Bundle,
    listener: LogoutListener
) = withContext(Dispatchers.Main) {
    val isSucceed = bundle.getBoolean("isLoggedOutSucceed", false)
    val alreadyLoggedOut = bundle.getBoolean("notLoggedIn", false)
    if (isSucceed) {
        // onSuccess is awaited before the listener is told; if it throws, onLogoutCompleted is not
        // reached.
        onSuccess()
        return@withContext listener.onLogoutCompleted()
    }
    if (alreadyLoggedOut) return@withContext listener.onLogoutFailed(LogoutFailure.AlreadyLoggedOut)
    return@withContext listener.onLogoutFailed(LogoutFailure.GeneralFailure)

}


/**
 * Session results are decided by "isTransactionObject" first: when it is set, the "receiptJson"
 * payload is treated as a receipt list and passed to onSessionOpen. Otherwise a "status" of
 * exactly "closed" passes the decoded Session, possibly null, to onSessionClosed. Any other
 * status, including a missing one, falls through to the authentication and health checks.
 */
suspend fun handleSessionResponse(
    bundle: Bundle,
    onNotAuthenticated: suspend () -> Unit,
    onPluginUpdateRequired: suspend () -> Unit,
    listener: SessionListener
) = withContext(Dispatchers.Main) {
    // getBoolean without a default returns false for a missing key, so only an explicit true takes
    // this branch.
    if (bundle.getBoolean("isTransactionObject")) {
        return@withContext listener.onSessionOpen(bundle.getTransactionReceiptsData())
    }

    val sessionStatus = bundle.getString("status", null)
    val session = bundle.getSessionData()
    // The comparison is exact and case-sensitive. The Session is decoded before the check but is
    // used only on this branch.
    if (sessionStatus == "closed") return@withContext listener.onSessionClosed(session)

    if (bundle.getBoolean("notAuth", false)) return@withContext onNotAuthenticated()

    //device is not health case
    bundle.getIntArray("healthCheckErrors")?.getHealthCheckErrors()?.apply {
        if (isEmpty()) return@withContext listener.onSessionFailed(SessionFailure.GeneralFailure)
        if (contains(StatusCheckError.UPDATED_REQUIRED)) return@withContext onPluginUpdateRequired()
        return@withContext listener.onSessionFailed(SessionFailure.InvalidStatus(this))
    } ?: run {
        // With no health errors, every result that is neither a transaction object nor closed and
        // not flagged "notAuth" ends here as a general failure.
        return@withContext listener.onSessionFailed(SessionFailure.GeneralFailure)
    }
}
