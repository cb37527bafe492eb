/*
 * Holds reconciliation figures for purchases, refunds, their reversals and a total, decoded from
 * JSON and passed between Android components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the five fields has a default, so decoding fails if any of these keys is missing.
 */
@Parcelize
@Serializable
data class ReconciliationDetails(
    @SerialName("purchase")
    val purchase: ReconciliationLabelField,
    @SerialName("refund")
    val refund: ReconciliationLabelField,
    @SerialName("purchase_reversal")
    val purchase_reversal: ReconciliationLabelField,
    @SerialName("refund_reversal")
    val refund_reversal: ReconciliationLabelField,
    @SerialName("total")
    val total: ReconciliationLabelField,
) : Parcelable
