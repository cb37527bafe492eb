package io.weldaria.sdk.utils.enums

/**
 * The display that shows the PIN entry.
 */
enum class PinPosition {
    MAIN_SCREEN,
    SECONDARY_SCREEN
}
