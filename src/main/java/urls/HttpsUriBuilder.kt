package urls

import android.net.Uri

internal class HttpsUriBuilder {
    fun toUri(urlString: String): Uri = Uri.parse("https://$urlString")
}
