/*
 * Sends each server call as one blocking HTTP request with Basic credentials from the
 * configuration, and maps JSON array replies to handling units, printer names or labels. All calls
 * go through request. It returns the reply text for a 2xx status. Otherwise it throws an
 * IOException with UNAUTHORISED_NETWORK_ERROR for a 401 or SERVER_NETWORK_ERROR for anything else.
 * View models reach these methods through the ViewModel.request extension at the end, which keeps
 * the blocking work off the main thread and hands the Result back on it.
 */
package io.ixsalix.android.application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.ixsalix.android.application.models.query.CrossdockHandlingUnit
import io.ixsalix.android.application.models.query.CrossdockLabel
import io.ixsalix.android.configuration.IxsaLixConfiguration
import io.ixsalix.android.crossdock.SERVER_NETWORK_ERROR
import io.ixsalix.android.crossdock.UNAUTHORISED_NETWORK_ERROR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Base64

// The IxsaLix server's calls. Each blocks, and fails with an IOException whose message is the text to show.
class IxsaLixClient(private val configuration: IxsaLixConfiguration) {
    fun handlingUnits() = objects(request("GET", "handling-units")).map { CrossdockHandlingUnit(it.getString("name")) }

    fun printers() = objects(request("GET", "printers")).map { it.getString("name") }

    /**
     * The sales order is URL-encoded into the query, so "SO 1" goes out as salesOrderNo=SO+1.
     */
    fun labels(salesOrderNo: String) =
        objects(request("GET", "crossdock-labels?salesOrderNo=" + URLEncoder.encode(salesOrderNo, "UTF-8")))
            .map { CrossdockLabel(it.getString("licensePlate"), it.getString("handlingUnit")) }

    fun addLabel(salesOrderNo: String, handlingUnit: CrossdockHandlingUnit?, printLabel: Boolean) {
        // org.json's put drops a name whose value is null, so with no handling unit picked the
        // body has no handlingUnit field at all. The reply text is discarded.
        request("POST", "crossdock-labels", JSONObject().put("salesOrderNo", salesOrderNo)
            .put("handlingUnit", handlingUnit?.name).put("printLabel", printLabel))
    }

    fun print(salesOrderNo: String, handlingUnit: CrossdockHandlingUnit?, quantity: Int?, printer: String?) {
        // Likewise, a null quantity or printer leaves that field out of the body.
        request("POST", "print-jobs", JSONObject().put("salesOrderNo", salesOrderNo)
            .put("handlingUnit", handlingUnit?.name).put("quantity", quantity).put("printer", printer))
    }

    private fun objects(json: String) = JSONArray(json).let { array -> List(array.length()) { array.getJSONObject(it) } }

    private fun request(method: String, path: String, body: JSONObject? = null): String {
        var status = 0
        try {
            val connection = URL(configuration.serverUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            val credentials = "${configuration.username}:${configuration.password}".toByteArray()
            // Sent on every call: the credentials "a:b" go out as "Basic YTpi".
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials))
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the reply; if that throws,
            // status keeps 0.
            status = connection.responseCode
            if (status in 200..299) return connection.inputStream.use { it.reader().readText() }
        } catch (e: IOException) {
            // No answer, or a broken one: a server error, as any status but 401.
        }
        throw IOException(if (status == HttpURLConnection.HTTP_UNAUTHORIZED) UNAUTHORISED_NETWORK_ERROR else SERVER_NETWORK_ERROR)
    }
}

// Runs call off the main thread and hands its result to onResult on the main thread.
fun <T> ViewModel.request(call: () -> T, onResult: (Result<T>) -> Unit) = viewModelScope.launch {
    // runCatching turns anything call throws into a failure, a JSONException included.
    // viewModelScope is cancelled when the ViewModel is cleared, and then onResult does not run.
    onResult(withContext(Dispatchers.IO) { runCatching(call) })
}
