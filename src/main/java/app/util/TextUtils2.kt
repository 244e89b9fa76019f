/*
 * Checks whether a string contains only ASCII digits, using a regular expression.
 */
package app.util

import java.util.regex.Matcher
import java.util.regex.Pattern

class TextUtils2 {

    companion object {

        fun isDigitsOnly(info: String): Boolean {
            // The star also matches the empty string, so "" returns true, while "-1" and "1.5"
            // return false.
            val pattern: Pattern = Pattern.compile("[0-9]*")
            val isNum: Matcher = pattern.matcher(info)
            if (!isNum.matches()) {
                return false
            }
            return true
        }

    }

}
