package io.weldaria.sdk

/**
 * The public choice of backend; WeldaRia maps each value onto DataEnvironments.
 */
enum class Environments {
    STAGING,
    SANDBOX,
    TESTING,
    PRODUCTION
}
