// Stand-in for the Dorvobex SDK's request layer and its server (it answers from the request), and the SDK's own store with the provider that reads it.
package co.dorvobex

import org.json.JSONObject

enum class RequestStatus { SUCCESS, FAILURE }

class RequestData(val body: String)

class RequestExecutor {
    // The server accepts a request with a key and a JSON object body.
    fun send(key: String, request: RequestData) =
        if (key.isNotEmpty() && runCatching { JSONObject(request.body) }.isSuccess) RequestStatus.SUCCESS else RequestStatus.FAILURE
}

class RequestCall(private val owner: RequestExecutor, private val key: String, private val request: RequestData) {
    operator fun invoke() = owner.send(key, request)
}

interface Provider {
    suspend fun provide(): Any?
}

object Providers {
    // The SDK's own store, which its stored values share; the provider gives a copy of its values.
    val stores = StoreProvider()
    val provider = object : Provider {
        override suspend fun provide(): Any? = stores.getStore().values.let { synchronized(it) { HashMap(it) } }
    }
}

class Downloader
