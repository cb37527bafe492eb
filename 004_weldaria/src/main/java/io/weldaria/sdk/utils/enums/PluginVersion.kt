/*
 * Either no plugin is present, or its version is given as a Long code.
 */
package io.weldaria.sdk.utils.enums

sealed class PluginVersion {
    object NotExist : PluginVersion()

    data class Version(val versionCode: Long) : PluginVersion()
}
