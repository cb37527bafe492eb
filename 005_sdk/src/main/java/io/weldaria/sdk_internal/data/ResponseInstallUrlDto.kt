package io.weldaria.sdk_internal.data

import kotlinx.serialization.Serializable

/**
 * The install server's answer to `install/url`: where the plugin file is and which version it holds.
 */
@Serializable
data class ResponseInstallUrlDto(
    val file_name: String,
    val is_force_update: Boolean,
    val target_sdk: String,
    val url: String,
    val version: Long,
)
