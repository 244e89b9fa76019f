package app.ads

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/** DES encryption of the packet SHA sent with logins (also named EncryptUtils, DesEncryptor). */
object CryptoUtils {
    /** The key is a setting of the app; the backend stand-in does not decrypt. */
    var desKey: String = "welsalia"

    fun desEncrypt(text: String): String {
        // DESKeySpec uses only the first 8 bytes of desKey, and fewer than 8 throws
        // InvalidKeyException.
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(desKey.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // NO_WRAP keeps the output on one line, with no newline.
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
