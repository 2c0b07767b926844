/*
 * Casts the value to JSONObject and hands it to the parser.
 */
package co.dorvobex

import org.json.JSONObject

internal class JsonObjectMapper(
    private val mapper: JsonObjectParser,
) {

    operator fun invoke(value: Any): Any? {

        return mapper.parse(value as JSONObject)
    }
}
