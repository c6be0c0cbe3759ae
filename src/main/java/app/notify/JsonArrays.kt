package app.notify

import org.json.JSONArray
import org.json.JSONObject

/** Maps every element of a JSON array onto an application object. */
fun <T : JSONObject> JSONArray.mapObjects(factory: (JSONObject) -> T): List<T> =
    (0 until length()).map { index -> factory(get(index) as JSONObject) }
