/*
 * The host activity implements this to supply a name and learn when installation completes.
 */
package io.weldaria.sdk.install

interface GoogleInstallListener {
    val name: String
    fun updateValue(value: Boolean)
}
