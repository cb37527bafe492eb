/*
 * Stand-in for the vendor's install server: `GET install/url` names the plugin release it holds and
 * `GET files/<name>` serves that file, over HTTPS on localhost. The certificate is self-signed,
 * made at first start with the JDK's keytool, and made trusted for this process through the
 * javax.net.ssl.trustStore setting. A plugin "file" is a small text naming its package and version.
 */
package io.weldaria.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class InstallServer(private val pluginPackage: String) : Closeable {

    private data class Release(val fileName: String, val version: Long, val forceUpdate: Boolean)

    private val files = ConcurrentHashMap<String, ByteArray>()
    @Volatile private var release: Release? = null
    private val executor = Executors.newCachedThreadPool()
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(sslContext)
        executor = this@InstallServer.executor
        createContext("/install/url") { answerInstallUrl(it) }
        createContext("/files/") { answerFile(it) }
        start()
    }

    /** The base URL to give the SDK as its server URL. */
    val baseUrl: String get() = "https://localhost:${server.address.port}/"

    /** Offers [version] of the plugin as the current release. */
    fun publish(version: Long, forceUpdate: Boolean = false) {
        val fileName = "$pluginPackage-$version.apk"
        files[fileName] = "package=$pluginPackage\nversionCode=$version\n".toByteArray()
        release = Release(fileName, version, forceUpdate)
    }

    /** Removes the current release's file, so downloading it fails. */
    fun removeFile() {
        release?.let { files.remove(it.fileName) }
    }

    private fun answerInstallUrl(exchange: HttpExchange) {
        val current = release
        if (current == null) {
            send(exchange, 404, errorBody(404, "No plugin release is published"))
            return
        }
        send(exchange, 200, buildJsonObject {
            put("file_name", current.fileName)
            put("is_force_update", current.forceUpdate)
            put("target_sdk", "26")
            put("url", "${baseUrl}files/${current.fileName}")
            put("version", current.version)
        }.toString().toByteArray())
    }

    private fun answerFile(exchange: HttpExchange) {
        val file = files[exchange.requestURI.path.removePrefix("/files/")]
        if (file == null) send(exchange, 404, errorBody(404, "No such file"))
        else send(exchange, 200, file, "application/vnd.android.package-archive")
    }

    private fun errorBody(code: Int, message: String) = buildJsonObject {
        put("code", code)
        putJsonObject("error") { put("arabic", message); put("english", message) }
        putJsonObject("source") { put("arabic", "الخادم"); put("english", "Server"); put("color", "#1976D2") }
        putJsonObject("solution") { put("arabic", ""); put("english", "Try again later") }
    }.toString().toByteArray()

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
        exchange.close()
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    private companion object {
        const val PASSWORD = "changeit"

        /** One key pair per process; its certificate becomes the process's trust store. */
        val sslContext: SSLContext by lazy {
            val dir = File(System.getProperty("java.io.tmpdir"), "weldaria-install-server-${ProcessHandle.current().pid()}").apply { mkdirs() }
            val keyFile = File(dir, "server.p12").apply { delete() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyFile.path, "-storepass", PASSWORD, "-keypass", PASSWORD
            ).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool failed: $output" }
            val keyStore = KeyStore.getInstance("PKCS12").apply { keyFile.inputStream().use { load(it, PASSWORD.toCharArray()) } }

            val trustFile = File(dir, "trust.p12")
            KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("install-server", keyStore.getCertificate("server"))
                trustFile.outputStream().use { store(it, PASSWORD.toCharArray()) }
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")

            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
            SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        }
    }
}
