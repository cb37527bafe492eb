/*
 * Pairs a bilingual label with a value of any non-null type, for serialization and parcelling.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.Serializable

/**
 * The value is parcelled as a raw value, so at runtime T must be a type that Parcel can write.
 */
@Serializable
@Parcelize
data class LabelField<T : Any>(
    val label: LocalizationField,
    val value: @RawValue T,
) : Parcelable
