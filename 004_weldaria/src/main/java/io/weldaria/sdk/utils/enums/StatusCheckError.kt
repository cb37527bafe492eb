package io.weldaria.sdk.utils.enums

/**
 * Every InvalidStatus failure uses these values, and one failure can report several at once.
 * Reordering entries changes their ordinals and renaming changes `name`, which affects anything
 * that stores or compares either.
 */
enum class StatusCheckError {
    /**
     * Unsupported SDK version.
     */
    UNSUPPORTED_SDK_VERSION,

    /**
     * Terminal is not installed.
     */
    NOT_INSTALLED,

    /**
     * Unsupported device.
     */
    UNSUPPORTED_DEVICE,

    /**
     * Software update required.
     */
    UPDATED_REQUIRED,

    /**
     * Terminal Updating.
     */
    TERMINAL_UPDATING,

    /**
     * Terminal Reconciling.
     */
    TERMINAL_RECONCILING,

    /**
     * NFC is disabled on the device.
     */
    NFC_DISABLED,

    /**
     * NFC not found.
     */
    NFC_NOT_FOUND,

    /**
     * Connectivity not available.
     */
    CONNECTIVITY_UNAVAILABLE,

    /**
     * The device does not pass the required security checks
     */
    NOT_SECURE,

    /**
     * Dev mode detected
     */
    DEV_MODE_ON,

    /**
     * Location should be turned on
     */
    LOCATION_MISSING,
}
