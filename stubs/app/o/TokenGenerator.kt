// Stand-in for the sign-in service's token, which is not rebuilt here: a JWT signed with HS256
// under a key made anew for each run of the app.
package o

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object TokenGenerator {
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    fun generate(): String {
        val now = System.currentTimeMillis() / 1000
        val header = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encode("""{"sub":"guest","iat":$now,"exp":${now + 3600}}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return "$header.$payload.${encode(mac.doFinal("$header.$payload".toByteArray()))}"
    }

    private fun encode(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
