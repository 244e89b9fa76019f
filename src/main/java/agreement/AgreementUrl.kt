package agreement

import android.content.Context
import com.welsalia.camera.R

/**
 * The addresses of the privacy policy and the user agreement: settings (res/values/strings_bases.xml).
 */
object AgreementUrl {

    @JvmStatic
    fun privacyUrl(context: Context): String = context.getString(R.string.agreement_privacy_url)

    @JvmStatic
    fun userAgreementUrl(context: Context): String = context.getString(R.string.agreement_user_url)
}
