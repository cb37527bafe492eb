/*
 * Does Android's part for the payment plugin under Robolectric: makes the plugin package
 * installed, binds its "pluginService" to the stand-in's Messenger, and hands each request that
 * CommunicationActivity starts to the stand-in and its answer back as the activity result.
 */
package io.weldaria.stubs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import io.weldaria.sdk.hiddenApp.CommunicationActivity
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PluginHost(
    private val app: Application,
    val plugin: PaymentPluginStandIn = PaymentPluginStandIn(),
) {
    /** Intents started by the SDK that are not plugin requests, e.g. install or receipt screens. */
    val otherIntents = mutableListOf<Intent>()

    fun install(versionCode: Long = 1): PluginHost {
        val name = WeldaRiaLogicBase.PAYMENT_PLUGIN
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("pluginService").setPackage(name),
            ComponentName(name, "$name.PluginService"),
            plugin.messenger.binder
        )
        return this
    }

    /** Runs the main looper and the plugin until [result] gives a value (at most [timeoutMs]). */
    fun <T : Any> await(timeoutMs: Long = 60_000, result: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            pump()
            result()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no result within $timeoutMs ms")
    }

    companion object {
        private val kept = mutableListOf<Any>()

        /**
         * WeldaRia.finalize clears the shared logic; keeping every instance reachable stops a
         * collected one from an earlier test resetting a later test's.
         */
        fun <T : Any> keep(instance: T): T = instance.also { synchronized(kept) { kept += it } }
    }

    private fun pump() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            if (intent.component?.className != CommunicationActivity::class.java.name) {
                if (intent.action != CommunicationActivity.PLUGIN_ACTION) otherIntents += intent
                continue
            }
            val activity = Robolectric.buildActivity(CommunicationActivity::class.java, intent)
                .setup().get()
            val sent = shadowOf(activity).nextStartedActivityForResult.intent
            val answer = plugin.answer(sent.extras ?: Bundle())
            shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, Intent().putExtras(answer))
        }
    }
}
