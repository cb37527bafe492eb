package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The transaction a payment session ended with.
 */
@Serializable
@Parcelize
data class Transaction(
    val uuid: String,
    val amount: String,
    val type: String,
    val is_approved: Boolean
) : Parcelable
