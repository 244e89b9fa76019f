/*
 * Reads an OkHttp response body as T. A String target returns the raw text; any other type is
 * parsed by the shared Gson instance.
 */
package json

import okhttp3.ResponseBody

import app.core2.AppConfig

import reflection.TypeReference

inline fun <reified T : Any?> ResponseBody.readJson(): T {
  return when {
    T::class.java.name == String::class.java.name -> {
      // string() consumes the body, so a body can be read only once.
      string() as T
    }
    else -> {
      AppConfig.instance.gson.fromJson(string(), object : TypeReference<T>() {}.type)
    }
  }
}
