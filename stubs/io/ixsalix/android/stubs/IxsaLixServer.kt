// Stand-in for the IxsaLix server, which can't be had here: its calls over HTTP on 127.0.0.1, with the state
// in memory, read from a JSON data file (users, handling units, printers, labels) and changed by what is posted.
package io.ixsalix.android.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

class IxsaLixServer(dataFile: File = File("stubs/data.json"), port: Int = 0) {
    private val data = JSONObject(dataFile.readText())
    val labels: JSONArray = data.getJSONArray("labels")
    val printJobs = JSONArray()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port = server.address.port
    val url = "http://127.0.0.1:${this.port}"

    init {
        server.createContext("/") { exchange ->
            // A missing field, an unknown name or a bad quantity: 400.
            val (status, answer) = try { answer(exchange) } catch (e: JSONException) { 400 to "{}" }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange): Pair<Int, String> {
        val authorization = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Basic ")
        val (user, password) = String(Base64.getDecoder().decode(authorization)).split(":", limit = 2) + ""
        if (data.getJSONObject("users").optString(user, null) != password) return 401 to "{}"
        val body = if (exchange.requestMethod == "POST") JSONObject(exchange.requestBody.reader().readText()) else null
        return when (exchange.requestMethod + " " + exchange.requestURI.path) {
            "GET /handling-units" -> 200 to data.getJSONArray("handlingUnits").toString()
            "GET /printers" -> 200 to data.getJSONArray("printers").toString()
            "GET /crossdock-labels" -> {
                val salesOrderNo = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty().substringAfter("salesOrderNo="), "UTF-8")
                200 to JSONArray(objects(labels).filter { it.getString("salesOrderNo") == salesOrderNo }).toString()
            }
            "POST /crossdock-labels" -> {
                val label = JSONObject()
                    .put("salesOrderNo", body!!.getString("salesOrderNo"))
                    .put("handlingUnit", known("handlingUnits", body.getString("handlingUnit")))
                    .put("printLabel", body.getBoolean("printLabel"))
                    .put("licensePlate", "LP%06d".format(labels.length() + 1))
                labels.put(label)
                200 to label.toString()
            }
            "POST /print-jobs" -> {
                body!!.getString("salesOrderNo")
                known("handlingUnits", body.getString("handlingUnit"))
                known("printers", body.getString("printer"))
                if (body.getInt("quantity") < 1) throw JSONException("quantity below 1")
                printJobs.put(body)
                200 to body.toString()
            }
            else -> 404 to "{}"
        }
    }

    private fun known(list: String, name: String) =
        if (objects(data.getJSONArray(list)).any { it.getString("name") == name }) name else throw JSONException("unknown $name")

    private fun objects(array: JSONArray) = List(array.length()) { array.getJSONObject(it) }
}
