package app.bytes

/**
 * Packs the low byte of every character of all strings, in order, into one array.
 */
fun joinToBytes(strings: Array<String>): ByteArray {
    // The first pass sums the lengths so the array is sized exactly once.
    var total = 0
    for (s in strings) {
        total += s.length
    }
    val bytes = ByteArray(total)
    var index = 0
    for (s in strings) {
        for (ch in s) {
            // Keeps only the low 8 bits, so 'é' (233) is stored as -23.
            bytes[index++] = ch.code.toByte()
        }
    }
    return bytes
}
