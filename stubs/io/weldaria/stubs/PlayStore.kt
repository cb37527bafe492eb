/*
 * Stand-in for the Play Store app: when the store intent (`market://details?id=<package>`) reaches
 * it, it installs the version it offers of that package on the Robolectric device and announces it.
 */
package io.weldaria.stubs

import android.content.Context
import android.content.Intent

class PlayStore(private val context: Context) {
    private val offers = mutableMapOf<String, Long>()

    fun offer(packageName: String, versionCode: Long) {
        offers[packageName] = versionCode
    }

    /** Returns whether [intent] was a store intent for an offered package, which is then installed. */
    fun handle(intent: Intent): Boolean {
        val uri = intent.data
        if (intent.action != Intent.ACTION_VIEW || uri?.scheme != "market") return false
        val packageName = uri.getQueryParameter("id") ?: return false
        val versionCode = offers[packageName] ?: return false
        PluginInstaller.install(context, packageName, versionCode)
        return true
    }
}
