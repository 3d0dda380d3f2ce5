/*
 * Flattens the top-level keys of a JSON object string into a map of strings.
 */
package com.tellerel.core.helper

import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    @Throws(JSONException::class)
    fun parseJsonToMap(objectJsonData: String): HashMap<String, String>? {
        val dataMap = HashMap<String, String>()
        // Surrounding whitespace is trimmed first. Invalid JSON, or text that is not an object,
        // throws JSONException.
        val obj = JSONObject(objectJsonData.trim())
        val keysIter = obj.keys()
        while (keysIter.hasNext()) {
            val key = keysIter.next()
            // getString turns non-string values into their text, so {"a":1} maps a to "1".
            val value = obj.getString(key)
            dataMap[key] = value
        }
        // The map is always returned non-null, and it is empty for {}.
        return dataMap
    }
}
