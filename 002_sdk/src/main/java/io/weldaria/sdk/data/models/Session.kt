/*
 * Holds one session record that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming one changes the expected field; only
 * reference_id and transaction may be null.
 */
@Serializable
@Parcelize
data class Session(
    val id: String,
    val status: String,
    val type: String,
    val client_id: String,
    val amount: String,
    val expired_at: String,
    val reference_id: String?,
    val created_at: String,
    val updated_at: String,
    val transaction: Transaction?
) : Parcelable
