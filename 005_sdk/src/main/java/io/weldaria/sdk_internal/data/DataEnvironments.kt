package io.weldaria.sdk_internal.data

/**
 * Backend of each environment: [id] tags cached install data, [serverUrl] is the SDK API base.
 * The system property "weldaria.serverUrl" points every environment at another server.
 */
enum class DataEnvironments(val id: Int, private val defaultUrl: String) {
    STAGING(1, "https://staging.api.weldaria.io/"),
    SANDBOX(2, "https://sandbox.api.weldaria.io/"),
    TESTING(3, "https://testing.api.weldaria.io/"),
    PRODUCTION(4, "https://api.weldaria.io/");

    val serverUrl: String
        get() = System.getProperty("weldaria.serverUrl") ?: defaultUrl
}
