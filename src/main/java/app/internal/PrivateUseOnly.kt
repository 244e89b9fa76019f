/*
 * Both functions always throw UnsupportedOperationException, whatever argument or receiver they
 * get.
 */
package app.internal

fun <T> throwPrivateUse(t: T) { throw UnsupportedOperationException("This function can only be used privately") }

fun <T> T.throwPrivateUse2() { throw UnsupportedOperationException("This function can only be used privately") }
