package io.weldaria.sdk.utils.enums

/**
 * Whether the device's second display is used for the payment screens.
 */
enum class SupportSecondDisplay {
    ENABLED,
    DISABLED
}
