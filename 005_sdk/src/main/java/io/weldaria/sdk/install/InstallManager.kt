/*
 * Install strategy contract; string arguments default to empty, so callers pass only those an
 * implementation reads.
 */
package io.weldaria.sdk.install

import android.content.Context

interface InstallManager {
    fun start(
        setContext: Context,
        setPaymentPlugin: String = "",
        setDownloadUrl: String = "",
        setApkName: String = "",
        setListener: InstallationListener,
    )

    fun cancelDownload()
}
