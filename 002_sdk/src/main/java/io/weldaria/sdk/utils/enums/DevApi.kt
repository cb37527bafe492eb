/*
 * Holds two mutable endpoint URLs, either of which may be null.
 */
package io.weldaria.sdk.utils.enums

data class DevApi(
    var posUrl: String?,
    var transactionUrl: String?
)
