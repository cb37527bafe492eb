/*
 * README's example: one short merchant flow under Robolectric, with the payment plugin stand-in
 * from stubs/. Builds WeldaRia, sets it up, buys the amount given as -Dexample.amount (minor
 * units), refunds it, lists the transactions and logs out, printing what each listener received.
 * Unless -Dexample.installed=true, the plugin starts missing: setup installs it from the install
 * server stand-in, and the example plays the user and Android's package installer on the way.
 */
package io.weldaria.example

import android.content.Intent
import android.widget.TextView
import io.weldaria.sdk.Environments
import io.weldaria.sdk.R
import io.weldaria.sdk.WeldaRia
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.install.ui.WeldariaInstallActivity
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import io.weldaria.stubs.InstallServer
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PluginHost
import io.weldaria.stubs.PluginInstaller
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun merchantFlow() {
        val server = InstallServer(WeldaRiaLogicBase.PAYMENT_PLUGIN).apply { publish(1) }
        System.setProperty("weldaria.serverUrl", server.baseUrl)
        val amount = System.getProperty("amount", "1500").toLong()
        val app = RuntimeEnvironment.getApplication()
        val host = PluginHost(app)
        if (System.getProperty("installed") == "true") host.install()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val listener = ListenerRecorder(print = true)
        fun step(name: String, call: () -> Unit): Any? {
            println("--- $name")
            val before = listener.events.size
            call()
            return listener.next(host, before).second
        }

        val weldaRia = WeldaRia.Builder()
            .context(app)
            .authenticationData(AuthenticationData.Jwt("example-merchant"))
            .environment(Environments.SANDBOX)
            .build()
        step("setup") {
            weldaRia.setup(listener)
            if (System.getProperty("installed") != "true") installPlugin(host)
        }
        val receipts = step("purchase $amount") {
            weldaRia.purchase(amount, "example-order", false, false, 60, listener = listener)
        } as? List<*>
        val purchase = receipts?.firstOrNull() as? TransactionReceipt
        step("refund $amount") {
            weldaRia.refund(amount, purchase?.transaction_uuid, "example-order", false, false,
                finishTimeOut = 60, listener = listener)
        }
        step("getTransactionListPage") { weldaRia.getTransactionListPage(1, 10, null, null, listener = listener) }
        step("logout") { weldaRia.logout(listener) }
        weldaRia.close()
        server.close()
    }

    /** Opens the install screen that setup starts, installs, plays the installer and taps Done. */
    private fun installPlugin(host: PluginHost) {
        fun take(match: (Intent) -> Boolean) =
            host.await { host.otherIntents.firstOrNull(match)?.also { host.otherIntents.remove(it) } }
        val screen = Robolectric.buildActivity(WeldariaInstallActivity::class.java,
            take { it.component?.className == WeldariaInstallActivity::class.java.name }).setup().get()
        val action = screen.findViewById<TextView>(R.id.action_btn)
        val title = screen.findViewById<TextView>(R.id.title_tv)
        host.await { title.text.takeIf { it == screen.getString(R.string.install) } }
        println("install screen: ${title.text}")
        action.performClick()
        PluginInstaller.handle(screen, take { it.action == Intent.ACTION_VIEW })
        host.await { title.text.takeIf { it == screen.getString(R.string.completed) } }
        println("install screen: ${title.text}")
        action.performClick()
    }
}
