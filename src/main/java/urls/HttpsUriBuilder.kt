package urls

import android.net.Uri

class HttpsUriBuilder {
    fun toUri(urlString: String): Uri = Uri.parse("https://$urlString")
}
