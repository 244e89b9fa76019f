package com.welsalia.base.net.convert

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Moshi adapters of the app's JSON: a Boolean may come as true/false, "1"/"0", "true"/"false"
 * or a number.
 */
class CustomizeJsonAdapters {

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // nextInt throws on a fraction such as 1.5; any whole number but 0 reads true.
            JsonReader.Token.NUMBER -> reader.nextInt() != 0
            else -> reader.nextString().let { it == "1" || it.equals("true", true) }
        }
    }

    /**
     * Always written back as a plain true or false.
     */
    @ToJson
    fun booleanToJson(value: Boolean): Boolean = value
}
