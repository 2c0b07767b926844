// Stand-in for the Dorvobex SDK's JSON helpers: object-to-map parsing and map-to-JSONObject conversion.
package co.dorvobex

import org.json.JSONObject

class JsonObjectParser {
    fun parse(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }
}

class JsonConverter {
    @Suppress("UNCHECKED_CAST")
    fun convert(o: Any?): Any? = if (o is Map<*, *>) JSONObject(o as Map<Any?, Any?>) else o
}

class JsonValueReader
