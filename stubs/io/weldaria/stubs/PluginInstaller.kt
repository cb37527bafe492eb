/*
 * Plays Android's package installer on the Robolectric device: it takes the SDK's install intent
 * (ACTION_VIEW of a package file shared through the SDK's FileProvider), reads the package name and
 * version the file holds (see InstallServer), installs that package through ShadowPackageManager and
 * announces it with ACTION_PACKAGE_ADDED, as Android does.
 */
package io.weldaria.stubs

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf

object PluginInstaller {
    private const val PACKAGE_ARCHIVE = "application/vnd.android.package-archive"

    /** Returns whether [intent] was an install intent, whose package is then installed. */
    fun handle(context: Context, intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_VIEW || intent.type != PACKAGE_ARCHIVE) return false
        val stream = context.contentResolver.openInputStream(intent.data!!)!!
        val lines = stream.readBytes().decodeToString().lines()
        // Robolectric's close of a provider's file descriptor needs java.io opened to it on JDK 17.
        runCatching { stream.close() }
        val fields = lines.filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        install(context, fields.getValue("package"), fields.getValue("versionCode").toLong())
        return true
    }

    /**
     * Each Robolectric test gets new app directories, but FileProvider keeps the roots it read first
     * for the whole process: call this before a test's install so the SDK's provider reads its own.
     */
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun install(context: Context, packageName: String, versionCode: Long) {
        val pm = context.packageManager
        val replacing = runCatching { pm.getPackageInfo(packageName, 0) }.isSuccess
        val info = PackageInfo().apply {
            this.packageName = packageName
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
        shadowOf(pm).installPackage(info)
        context.sendBroadcast(
            Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null))
                .putExtra(Intent.EXTRA_REPLACING, replacing)
        )
    }
}
