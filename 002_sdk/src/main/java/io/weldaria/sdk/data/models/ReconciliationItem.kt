/*
 * Holds one reconciliation record, serializable with kotlinx.serialization and passable between
 * Android components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * LabelField and LocalizationField must also be serializable and parcelable.
 */
@Serializable
@Parcelize
data class ReconciliationItem(
    val id: String,
    val date: String,
    val time: String,
    val is_balanced: LabelField<Boolean>,
    val total: String,
    val currency: LocalizationField,
): Parcelable
