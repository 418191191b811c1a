package app.bravotec.mobile

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.rules.ExternalResource

/** Serves the API at API_BASE during a test: the stand-in's files, or what a test puts in [files]. */
class Api : ExternalResource() {
    val files = File("stubs/api").listFiles()!!.associate { it.name to it.readText() }.toMutableMap()
    private lateinit var server: HttpServer

    public override fun before() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        server.createContext("/") {
            val body = files[it.requestURI.path.drop(1)]?.toByteArray() ?: ByteArray(0)
            // An empty entry answers like a missing one: 404 with no body.
            it.sendResponseHeaders(if (body.isEmpty()) 404 else 200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
    }

    public override fun after() = server.stop(0)
}
