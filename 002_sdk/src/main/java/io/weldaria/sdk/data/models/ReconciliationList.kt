/*
 * Wraps reconciliation items with an integer total that is not derived from the list size.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent reconciliations decode as an empty list, and EncodeDefault still writes that empty list
 * out.
 */
@Parcelize
@Serializable
data class ReconciliationList(
    @SerialName("total")
    val total: Int,
    @EncodeDefault(EncodeDefault.Mode.ALWAYS)
    @SerialName("reconciliations")
    val reconciliations: List<ReconciliationItem> = emptyList()
) : Parcelable
