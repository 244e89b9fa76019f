/*
 * Message-only exception type that adds no fields or behaviour.
 */
package app.error2

class ParseException(message: String) : Exception(message)
