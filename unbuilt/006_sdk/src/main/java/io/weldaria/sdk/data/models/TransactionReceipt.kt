/*
 * Holds one payment transaction's receipt as an immutable value. kotlinx.serialization can decode
 * and encode it, and the Parcelize plugin lets Android pass it through a Parcel. Serialized keys
 * match the property names, except that the key id fills receipt_id.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults, such as merchant, pan and is_approved, must be present in the
 * decoded input, or decoding fails with a missing-field error. Every nullable property here has a
 * default, so its key may be omitted. Parcelize writes and reads the constructor properties in
 * declaration order, so each nested type such as Merchant or LocalizationField must itself be a
 * type Parcelize can handle.
 */
@Serializable
@Parcelize
data class TransactionReceipt(

    val receipt_standard: ReceiptStandard? = null,

    @SerialName("id")
    val receipt_id: String,

    val merchant: Merchant,

    val start_date: String,


    val start_time: String,


    val card_scheme_sponsor: String,

    val tid: String,
    val pos_software_version_number: String,

    val card_scheme: NameField<String>,


    val transaction_type: NameField<String>,

    val pan: String,

    /** Amount fields */
    val amount_authorized: LabelField<String>,

    val currency: LocalizationField,


    val status_message: LocalizationField,


    val is_approved: Boolean,
    val is_refunded: Boolean,
    val is_reversed: Boolean,

    val verification_method: LocalizationField,

    val end_date: String,

    val end_time: String,


    val action_code: String,
    val application_identifier: String,

    val qr_code: String,

    val terminal_verification_result: String,

    val transaction_uuid: String,

    val cardholader_verfication_result: String,


    val system_trace_audit_number: String? = null,
    val card_expiration: String? = null,

    val amount_other: LabelField<String>? = null,


    val approval_code: LabelField<String>? = null,

    val thanks_message: LocalizationField? = null,
    val save_receipt_message: LocalizationField? =null,

    val entry_mode: String? = null,
    val transaction_state_information: String? = null,

    val cryptogram_information_data: String? = null,
    val application_cryptogram: String? = null,
    val kernel_id: String? = null,
    val payment_account_reference: String? = null,
    val pan_suffix: String? = null,

    /** Metadata timestamps */
    val created_at: String? = "",
    val updated_at: String? = "",


    val retrieval_reference_number: String? = null,
    val customer_reference_number: String? = null,


    val receipt_line_one: LocalizationField? = null,
    val receipt_line_two: LocalizationField? = null,


    val vas_data: String?= null,
    val bank_net_data: String? = null,

    val batch: String? = null,
    val invoice: String? = null,
    val serial_num: String? = null,
    val auth: String? = null
) : Parcelable
