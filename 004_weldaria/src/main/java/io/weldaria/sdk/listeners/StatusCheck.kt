package io.weldaria.sdk.listeners

/**
 * Renaming a constant breaks valueOf lookups by its old name, and reordering shifts ordinals. Only
 * READY is described as usable.
 */
enum class StatusCheck {
  /** Device's sdk version is not supported. */
  UNSUPPORTED_SDK_VERSION,

  /** Weldaria app is not installed on this device. */
  NOT_PRESENT,

  /** Device not secure. It doesn't have screen lock enabled. */
  NOT_SECURE,

  /** Device not secure. Developer mode enabled. */
  NOT_SECURE_DEV_MODE_ON,

  /**
   * The device is not connected to the internet or some app have permission to make connections
   * without internet.
   */
  CONNECTIVITY_UNAVAILABLE,

  /** This device is not server side authenticated. */
  NOT_AUTHENTICATED,

  /** This device authentication state in server not specified as no authentication server. */
  PROCESSING,

  /** This device is ready to use. */
  READY,


  /** Missing authentication data. */
  CONFIG_MISSING;


}
