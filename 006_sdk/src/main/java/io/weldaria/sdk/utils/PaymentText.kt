package io.weldaria.sdk.utils

/**
 * Optional texts shown on the payment screen, in Arabic and English.
 */
class PaymentText(
    val paymentTextAr: String? = null,
    val paymentTextEn: String? = null
)
