/*
 * Holds a transaction's receipts and flags, and can be passed between Android components as a
 * Parcelable or encoded with kotlinx.serialization.
 */
package io.weldaria.sdk.utils.enums

import android.os.Parcelable
import io.weldaria.sdk.data.models.TransactionReceipt
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TransactionData(
    val receipts: List<TransactionReceipt>?,
    val isNewTransaction: Boolean?,
    val networkType: String? = "null"
) : Parcelable
