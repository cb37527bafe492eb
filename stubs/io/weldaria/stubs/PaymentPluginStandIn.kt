/*
 * Stand-in for the payment plugin app (a host program): answers each request command the SDK
 * sends with a bundle computed from the request and from the transactions it holds, and records
 * the cancel and dismiss messages sent to its "pluginService" Messenger service.
 */
package io.weldaria.stubs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import io.weldaria.sdk.data.models.LabelField
import io.weldaria.sdk.data.models.LocalizationField
import io.weldaria.sdk.data.models.Merchant
import io.weldaria.sdk.data.models.NameField
import io.weldaria.sdk.data.models.ReconciliationItem
import io.weldaria.sdk.data.models.ReconciliationLabelField
import io.weldaria.sdk.data.models.ReconciliationList
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.ReconciliationSchemes
import io.weldaria.sdk.data.models.ReconciliationSchemesDetails
import io.weldaria.sdk.data.models.Session
import io.weldaria.sdk.data.models.TransactionBanner
import io.weldaria.sdk.data.models.TransactionBannerList
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.hiddenApp.HealthCheckTypes
import io.weldaria.sdk.hiddenApp.RequestCommands
import java.net.URLEncoder
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PaymentPluginStandIn {

    class Record(
        val uuid: String,
        val type: String,
        val amount: Long,
        val customerReferenceNumber: String?,
        val time: LocalDateTime,
        val original: String? = null,
        var isReversed: Boolean = false,
        var isRefunded: Boolean = false,
        var reconciliation: String? = null,
    )

    private val sessions = mutableSetOf<String>()
    val transactions = mutableListOf<Record>()
    private val reconciliations = linkedMapOf<String, ReconciliationReceipt>()

    /** Data bundles of every message the bound "pluginService" received, in order; a cancel with
     *  reverse reverses the held transaction of that request id. */
    val serviceMessages = mutableListOf<Bundle>()

    val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        val data = Bundle(msg.data)
        serviceMessages += data
        if (data.getBoolean("cancelTransaction") && data.getBoolean("cancelWithReverse")) {
            transactions.find { it.uuid == data.getString("requestId") }?.isReversed = true
        }
        true
    })

    /** Bundles of every request received, in order. */
    val requests = mutableListOf<Bundle>()

    /** Failed health checks (e.g. AppUpdateRequired for an outdated plugin); while any is set,
     *  every request is answered with them instead of being run. */
    var healthCheckErrors = emptyList<HealthCheckTypes>()

    fun answer(request: Bundle): Bundle {
        requests += request
        val command = RequestCommands.valueOf(request.getInt("requestCommand"))
        val out = Bundle()
        if (healthCheckErrors.isNotEmpty()) {
            return out.apply { putIntArray("healthCheckErrors", healthCheckErrors.map { it.id }.toIntArray()) }
        }
        if (command == RequestCommands.LOGIN) return login(request, out)
        val session = request.getString("loginSessionUuid").orEmpty()
        if (command == RequestCommands.LOGOUT) {
            if (sessions.remove(session)) out.putBoolean("isLoggedOutSucceed", true)
            else out.putBoolean("notLoggedIn", true)
            return out
        }
        if (session !in sessions) return out.apply { putBoolean("notAuth", true) }
        when (command) {
            RequestCommands.PAYMENT -> payment(request, out)
            RequestCommands.REVERSE -> reverse(request.getString("transactionUuid"), out)
            RequestCommands.RECONCILE -> reconcile(request.getString("reconcileUuid"), out)
            RequestCommands.GET_TRANSACTION_BY_UUID ->
                transactions.find { it.uuid == request.getString("transactionUuid") }
                    ?.let { succeed(out, "receiptJson", encode(listOf(receipt(it)))) }
                    ?: out.putString("serverMessage", "Transaction not found")
            RequestCommands.GET_RECONCILIATION_BY_UUID ->
                reconciliations[request.getString("reconciliationUuid").orEmpty()]
                    ?.let { succeed(out, "receiptJson", encode(it)) }
                    ?: out.putString("serverMessage", "Reconciliation not found")
            RequestCommands.GET_TRANSACTION_PAGE -> transactionPage(request, out)
            RequestCommands.GET_RECONCILIATION_PAGE -> reconciliationPage(request, out)
            RequestCommands.SESSION -> paymentSession(request, out)
            else -> out.putBoolean("invalidArgs", true)
        }
        return out
    }

    private fun login(request: Bundle, out: Bundle): Bundle {
        val credential = listOf("jwt", "email", "mobile", "userEnter", "DeviceConnect")
            .firstNotNullOfOrNull { request.getString(it) }
        if (credential.isNullOrBlank()) {
            out.putString("serverMessage", "Invalid credentials")
            return out
        }
        val session = UUID.randomUUID().toString()
        sessions += session
        out.putBoolean("isLoginSucceed", true)
        out.putString("loginSessionUuid", session)
        return out
    }

    private fun payment(request: Bundle, out: Bundle) {
        val amount = request.getLong("amount")
        if (amount <= 0) return out.putBoolean("invalidArgs", true)
        val crn = request.getString("customerReferenceNumber")
        val uuid = request.getString("localTransactionId") ?: UUID.randomUUID().toString()
        if (request.getString("paymentType") == "refund") {
            val original = transactions.find {
                it.uuid == request.getString("transactionUuid") && it.type == "purchase"
            }
            if (original == null || original.isReversed) {
                return out.putString("serverMessage", "Transaction not found")
            }
            val refunded = transactions.filter { it.original == original.uuid }.sumOf { it.amount }
            if (refunded + amount > original.amount) {
                return out.putString("serverMessage", "Refund exceeds the purchase amount")
            }
            original.isRefunded = true
            val refund = Record(uuid, "refund", amount, crn, LocalDateTime.now(), original.uuid)
            transactions += refund
            succeed(out, "receiptJson", encode(listOf(receipt(refund))))
        } else {
            val purchase = Record(uuid, "purchase", amount, crn, LocalDateTime.now())
            transactions += purchase
            succeed(out, "receiptJson", encode(listOf(receipt(purchase))))
        }
    }

    private fun reverse(transactionUuid: String?, out: Bundle) {
        val record = transactions.find { it.uuid == transactionUuid && !it.isReversed }
            ?: return out.putString("serverMessage", "Transaction not found")
        record.isReversed = true
        succeed(out, "receiptJson", encode(listOf(receipt(record))))
    }

    private fun reconcile(reconcileUuid: String?, out: Bundle) {
        val id = reconcileUuid ?: UUID.randomUUID().toString()
        val open = transactions.filter { it.reconciliation == null && !it.isReversed }
        open.forEach { it.reconciliation = id }
        val now = LocalDateTime.now()
        val purchases = open.filter { it.type == "purchase" }
        val refunds = open.filter { it.type == "refund" }
        fun field(name: String, records: List<Record>) = ReconciliationLabelField(
            LocalizationField(name, name), money(records.sumOf { it.amount }), records.size
        )
        val totals = ReconciliationSchemesDetails(
            field("debit", purchases), field("credit", refunds), field("total", open)
        )
        val receipt = ReconciliationReceipt(
            id, now.toLocalDate().toString(), now.toLocalTime().withNano(0).toString(), MERCHANT,
            TID, (reconciliations.size + 1).toString().padStart(6, '0'), VERSION,
            listOf(ReconciliationSchemes(LabelField(LocalizationField("مدى", "mada"), "mada"), totals, totals))
        )
        reconciliations[id] = receipt
        succeed(out, "receiptJson", encode(receipt))
    }

    private fun transactionPage(request: Bundle, out: Bundle) {
        val start = request.getString("startDate")?.let(LocalDateTime::parse)
        val end = request.getString("endDate")?.let(LocalDateTime::parse)
        val crn = request.getString("customerReferenceNumber")
        val filtered = transactions.filter { record ->
            (start == null || !record.time.isBefore(start)) &&
                (end == null || !record.time.isAfter(end)) &&
                (crn == null || record.customerReferenceNumber == crn) &&
                (!request.containsKey("isReconciled") ||
                    request.getBoolean("isReconciled") == (record.reconciliation != null)) &&
                (!request.containsKey("isApproved") || request.getBoolean("isApproved"))
        }
        val rows = page(filtered.reversed(), request).map {
            TransactionBanner(
                it.uuid, it.type, money(it.amount), it.time.toLocalDate().toString(),
                it.time.toLocalTime().withNano(0).toString(), true, it.reconciliation != null,
                it.customerReferenceNumber
            )
        }
        succeed(out, "transactionPageResultJson", encode(TransactionBannerList(filtered.size, rows)))
    }

    private fun reconciliationPage(request: Bundle, out: Bundle) {
        val all = reconciliations.values.reversed()
        val rows = page(all, request).map {
            ReconciliationItem(
                it.id, it.date, it.time, LabelField(LocalizationField("متوازن", "Balanced"), true),
                it.schemes.first().pos.total.total, CURRENCY
            )
        }
        succeed(out, "reconciliationPageResultJson", encode(ReconciliationList(all.size, rows)))
    }

    private fun paymentSession(request: Bundle, out: Bundle) {
        val sessionId = request.getString("sessionId").orEmpty()
        val paid = transactions.find { it.customerReferenceNumber == sessionId && !it.isReversed }
        if (paid != null) {
            out.putBoolean("isTransactionObject", true)
            out.putString("receiptJson", encode(listOf(receipt(paid))))
            return
        }
        val now = LocalDateTime.now().withNano(0).toString()
        out.putString("status", "closed")
        out.putString(
            "receiptJson",
            encode(Session(sessionId, "closed", "purchase", packageOf(request), "0.00", now, null, now, now, null))
        )
    }

    private fun packageOf(request: Bundle) = request.getString("clientPackageName").orEmpty()

    private fun <T> page(items: List<T>, request: Bundle): List<T> {
        val size = request.getInt("pageSize").coerceAtLeast(1)
        val from = (request.getInt("page").coerceAtLeast(1) - 1) * size
        return items.drop(from).take(size)
    }

    private fun succeed(out: Bundle, key: String, json: String) {
        out.putBoolean("isSucceed", true)
        out.putString(key, json)
    }

    private inline fun <reified T> encode(value: T): String =
        URLEncoder.encode(Json.encodeToString(value), "UTF-8")

    private fun receipt(record: Record): TransactionReceipt {
        val date = record.time.toLocalDate().toString()
        val time = record.time.toLocalTime().withNano(0).toString()
        val text = { en: String -> LocalizationField(en, en) }
        return TransactionReceipt(
            receipt_id = UUID.nameUUIDFromBytes(record.uuid.toByteArray()).toString(),
            transaction_uuid = record.uuid, merchant = MERCHANT,
            start_date = date, start_time = time, card_scheme_sponsor = "STANDIN", tid = TID,
            system_trace_audit_number = (transactions.indexOf(record) + 1).toString().padStart(6, '0'),
            pos_software_version_number = VERSION,
            retrieval_reference_number = record.uuid.takeLast(12),
            card_scheme = NameField(text("mada"), "mada"),
            transaction_type = NameField(text(record.type), record.type),
            pan = "************0000", card_expiration = "12/30",
            amount_authorized = LabelField(text("Amount"), money(record.amount)),
            amount_other = LabelField(text("Other"), money(0)), currency = CURRENCY,
            status_message = text("APPROVED"), is_approved = true,
            is_refunded = record.isRefunded, is_reversed = record.isReversed,
            approval_code = LabelField(text("Approval code"), record.uuid.take(6)),
            verification_method = text("NO VERIFICATION REQUIRED"), end_date = date, end_time = time,
            receipt_line_one = text(""), receipt_line_two = text(""),
            thanks_message = text("Thank you"), save_receipt_message = text("Please retain receipt"),
            entry_mode = "C", action_code = "000", application_identifier = "A0000002281010",
            terminal_verification_result = "0000000000", transaction_state_information = "0000",
            cardholader_verfication_result = "000000", cryptogram_information_data = "40",
            application_cryptogram = "0000000000000000", kernel_id = "02",
            payment_account_reference = null, pan_suffix = null, qr_code = record.uuid,
            customer_reference_number = record.customerReferenceNumber,
        )
    }

    private fun money(minor: Long) = "%d.%02d".format(minor / 100, minor % 100)

    companion object {
        private const val TID = "00000001"
        private const val VERSION = "1.0.0"
        private val CURRENCY = LocalizationField("ريال", "SAR")
        private val MERCHANT = Merchant(
            "000000000000001", LocalizationField("متجر", "Stand-in shop"),
            LocalizationField("الرياض", "Riyadh"), "5999"
        )
    }
}
