// Stand-in for the rewards backend and the chatbot's web page, which can't be had here. It serves
// the files under its folder (site/ by default) on 127.0.0.1:8089, where o.Urls points the app:
// /rewards/<PAGE SUBTYPE> answers with rewards/<PAGE SUBTYPE>.json.
package stubs.backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class RewardsBackend(private val root: File = File("stubs/backend/site")) {
    val requestedPaths: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0).apply {
        createContext("/") { exchange ->
            requestedPaths.add(exchange.requestURI.path)
            val file = File(root, exchange.requestURI.path).let { if (it.isFile) it else File("${it.path}.json") }
            if (file.isFile) {
                val type = if (file.name.endsWith(".html")) "text/html" else "application/json"
                exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { file.inputStream().copyTo(it) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
