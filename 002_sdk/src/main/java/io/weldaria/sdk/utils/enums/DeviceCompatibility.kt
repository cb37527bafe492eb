package io.weldaria.sdk.utils.enums

/**
 * The device checks behind CompatibilityFailure.Incompatible, each naming a check that failed.
 */
enum class DeviceCompatibility {
    UNSUPPORTED_SDK_VERSION,
    NFC_NOT_FOUND,
    NFC_DISABLED,
    DEV_MODE_ON
}
