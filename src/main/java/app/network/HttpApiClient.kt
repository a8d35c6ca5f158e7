/*
 * Performs one blocking HttpURLConnection exchange per call while the caller stays suspended. The
 * URL first goes through Router.resolve, and headers and body are written as given. The response
 * is read in full as UTF-8 text, from the error stream when the status is 400 or above.
 */
package app.network

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * The HTTP transport: sends an AuthRequest as it stands over HttpURLConnection, on the
 * JobExecutor's threads.
 */
class HttpApiClient : ApiClient {
    /**
     * withContext moves the blocking connection work onto JobExecutor's threads and resumes the
     * caller with the result.
     */
    override suspend fun execute(request: AuthRequest): AuthResponse = withContext(JobExecutor.asCoroutineDispatcher()) {
        val connection = URL(Router.resolve(request.url)).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method.name
            connection.useCaches = false
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            request.data?.let { data ->
                connection.doOutput = true
                // doOutput has to be set before writing. use closes the stream after the write,
                // even if the write fails.
                connection.outputStream.use { it.write(data) }
            }
            // Reading responseCode sends the request if it has not been sent yet, and blocks until
            // the status line arrives.
            val status = connection.responseCode
            // For example, a 404 with no body gives a null errorStream, so the response body is
            // null.
            val body = (if (status < 400) connection.inputStream else connection.errorStream)
                ?.use { String(it.readBytes(), Charsets.DEFAULT_CHARSET) }
            AuthResponse(status, body)
        } finally {
            // Runs on success and on exception alike, so a thrown IOException still releases the
            // connection.
            connection.disconnect()
        }
    }
}
