/*
 * Runs the converter on the input and casts its result to a nullable JSONObject.
 */
package co.dorvobex

import org.json.JSONObject

internal class JsonResultMapper(
    private val converter: JsonConverter,
) {

    operator fun invoke(o: Any?): JSONObject? {

        return converter.convert(o) as JSONObject?
    }
}
