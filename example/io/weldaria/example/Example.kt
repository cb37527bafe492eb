/*
 * README's example: one short merchant flow under Robolectric, with the payment plugin stand-in
 * from stubs/. Builds WeldaRia, sets it up, buys the amount given as -Dexample.amount (minor
 * units), refunds it, lists the transactions and logs out, printing what each listener received.
 */
package io.weldaria.example

import io.weldaria.sdk.Environments
import io.weldaria.sdk.WeldaRia
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PluginHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun merchantFlow() {
        System.setProperty("weldaria.serverUrl", "https://localhost:9/")
        val amount = System.getProperty("amount", "1500").toLong()
        val app = RuntimeEnvironment.getApplication()
        val host = PluginHost(app).install()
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
        step("setup") { weldaRia.setup(listener) }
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
    }
}
