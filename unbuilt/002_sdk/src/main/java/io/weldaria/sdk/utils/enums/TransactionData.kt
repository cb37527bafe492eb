package io.weldaria.sdk.utils.enums

import android.os.Parcelable
import io.weldaria.sdk.data.models.TransactionReceipt
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * TransactionData
 *
 * This data class represents the details of a transaction. It contains information about
 * the transaction's receipts and a flag indicating whether the transaction is a new one.
 *
 * @property receipts A list of `TransactionReceipt` objects associated with the transaction.
 *                    It can be null if no receipts are available.
 * @property isNewTransaction An optional Boolean indicating if the transaction is a new one.
 *                            `true` if it's a new transaction, `false` otherwise. It can be null.
 */
@Parcelize
@Serializable
data class TransactionData(
    val receipts: List<TransactionReceipt>?,
    val isNewTransaction: Boolean?
): Parcelable
