package io.weldaria.sdk.utils.enums

/**
 * The network the payment plugin uses; DEFAULT leaves the choice to the plugin.
 */
enum class NetworkConfiguration {
    DEFAULT
}
