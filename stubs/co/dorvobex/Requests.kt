// Stand-in for the Dorvobex SDK's request layer: the sender given to the executor answers in place of its servers.
package co.dorvobex

enum class RequestStatus { SUCCESS, FAILURE }

class RequestData(val body: String)

class RequestExecutor(val send: (String, RequestData) -> RequestStatus)

class RequestCall(private val owner: RequestExecutor, private val key: String, private val request: RequestData) {
    operator fun invoke() = owner.send(key, request)
}

interface Provider {
    suspend fun provide(): Any?
}

object Providers {
    lateinit var provider: Provider
}

class Downloader
