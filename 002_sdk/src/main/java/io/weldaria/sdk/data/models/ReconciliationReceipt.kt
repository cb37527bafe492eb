package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A reconciliation's receipt: the terminal's details and the totals of each card scheme.
 */
@Serializable
@Parcelize
data class ReconciliationReceipt(
    val id: String,
    val date: String,
    val time: String,
    val merchant: Merchant,
    val tid: String,
    val system_trace_audit_number: String,
    val pos_software_version_number: String,
    val schemes: List<ReconciliationSchemes> = emptyList()
) : Parcelable
