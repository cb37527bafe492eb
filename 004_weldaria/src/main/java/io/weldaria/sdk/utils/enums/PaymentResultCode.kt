/*
 * Pairs each payment outcome with an integer id and turns incoming ids back into constants, using
 * NONE for anything unrecognized.
 */
package io.weldaria.sdk.utils.enums

internal enum class PaymentResultCode(val id: Int) {
    /**
     * -1 sits outside the 99 to 108 range, so it never collides with a real result id.
     */
    NONE(-1),
    PAYMENT_ERROR_MSG(99),
    PAYMENT_APPROVED(100),
    PAYMENT_DECLINED(101),
    PAYMENT_CANCELED(102),
    PAYMENT_KERNEL_DECLINED(103),
    PAYMENT_PROCESSING_ERROR(104),
    PAYMENT_TERMINAL_DISCONNECTED(105),
    PAYMENT_TERMINAL_RECONCILING(106),
    PAYMENT_TERMINAL_UPDATING(107),
    PAYMENT_TRY_ANOTHER_CARD(108);

    companion object {
        /**
         * Int overload beside the generated valueOf(String); for example 105 gives
         * PAYMENT_TERMINAL_DISCONNECTED, while 98, 109 or -1 give NONE.
         */
        fun valueOf(id: Int): PaymentResultCode {
            return when (id) {
                99 -> PAYMENT_ERROR_MSG
                100 -> PAYMENT_APPROVED
                101 -> PAYMENT_DECLINED
                102 -> PAYMENT_CANCELED
                103 -> PAYMENT_KERNEL_DECLINED
                104 -> PAYMENT_PROCESSING_ERROR
                105 -> PAYMENT_TERMINAL_DISCONNECTED
                106 -> PAYMENT_TERMINAL_RECONCILING
                107 -> PAYMENT_TERMINAL_UPDATING
                108 -> PAYMENT_TRY_ANOTHER_CARD
                else -> NONE
            }
        }
    }
}
