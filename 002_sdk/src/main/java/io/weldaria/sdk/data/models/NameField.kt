package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.Serializable

/**
 * A value with its localized display name, such as a card scheme or a transaction type.
 */
@Serializable
@Parcelize
data class NameField<T : Any>(
    val name: LocalizationField,
    val value: @RawValue T,
) : Parcelable
