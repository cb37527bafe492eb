package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One row of a transaction page.
 */
@Serializable
@Parcelize
data class TransactionBanner(
    val uuid: String,
    val type: String,
    val amount: String,
    val date: String,
    val time: String,
    val is_approved: Boolean,
    val is_reconciled: Boolean,
    val customer_reference_number: String? = null
) : Parcelable
