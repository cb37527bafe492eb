package io.weldaria.sdk_internal.data

/**
 * Backend of each environment: [id] tags cached install data, [serverUrl] is the SDK API base.
 * The system property "weldaria.serverUrl" points every environment at another server.
 */
enum class DataEnvironments(val id: Int, private val defaultUrl: String) {
    STAGING(1, "https://staging-api.payments.example/"),
    SANDBOX(2, "https://sandbox-api.payments.example/"),
    TESTING(3, "https://testing-api.payments.example/"),
    PRODUCTION(4, "https://api.payments.example/");

    val serverUrl: String
        get() = System.getProperty("weldaria.serverUrl") ?: defaultUrl
}
