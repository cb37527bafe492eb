/*
 * Models one receipt as a flat record of text values that kotlinx.serialization maps to and from
 * keyed data, with each property bound to the key named in its SerialName annotation; there is no
 * logic here, so callers simply read the properties after decoding.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String defaulting to null, so decoding accepts any subset of keys
 * and leaves absent ones null; amounts, dates and times stay as raw text for callers to parse.
 * Whether unknown keys are rejected, and whether null defaults are written on encoding, depends on
 * the Json configuration in use.
 */
@Serializable
data class Receipt(
    @SerialName("ac") val ac: String? = null,
    @SerialName("aci") val aci: String? = null,
    @SerialName("ctq") val ctq: String? = null,
    @SerialName("cvr") val cvr: String? = null,
    @SerialName("par") val par: String? = null,
    @SerialName("tsi") val tsi: String? = null,
    @SerialName("aid") val aid: String? = null,
    @SerialName("pan") val pan: String? = null,
    @SerialName("naqd_amount") val naqd_amount: String? = null,
    @SerialName("amount") val amount: String? = null,
    @SerialName("bank_id") val bank_id: String? = null,
    @SerialName("system_trace_audit_number") val system_trace_audit_number: String? = null,
    @SerialName("start_date") val start_date: String? = null,
    @SerialName("start_time") val start_time: String? = null,
    @SerialName("card_expiry") val card_expiry: String? = null,
    @SerialName("kernel_id") val kernel_id: String? = null,
    @SerialName("application_label") val application_label: String? = null,
    @SerialName("card_acceptor_business_code") val card_acceptor_business_code: String? = null,
    @SerialName("pos_software_version_number") val pos_software_version_number: String? = null,
    @SerialName("terminal_street_terminal_city") val terminal_street_terminal_city: String? = null,
    @SerialName("transaction_type") val transaction_type: String? = null,
    @SerialName("merchant_id") val merchant_id: String? = null,
    @SerialName("terminal_id") val terminal_id: String? = null,
    @SerialName("total_amount") val total_amount: String? = null,
    @SerialName("retailer_name") val retailer_name: String? = null,
    @SerialName("ttq") val ttq: String? = null,
    @SerialName("tvr") val tvr: String? = null,
    @SerialName("pan_suffix") val pan_suffix: String? = null
)
