/*
 * Routes an incoming URI to a screen and records each routed deep link with the navigation
 * tracker. handleUri chooses a branch by scheme. The custom scheme reads query parameters, and web
 * URIs branch by host. Both can end in handlePath, which matches a path-like string against post,
 * closet, product, screen and username patterns. Unknown schemes, unknown hosts and unmatched
 * paths open the home screen through DeepLinkNavigator.
 */
package deeplink

import android.net.Uri
import app.analytics2.NavigationTracker
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

open class DeepLinkHandler(
    private val intentHelper: DeepLinkNavigator,
    private val manager: NavigationTracker
) {
    open fun handleUri(uri: Uri) {
        // The URI must have a scheme, because !! throws on null; lowercasing with the default
        // locale makes the scheme check case-insensitive.
        when (uri.scheme!!.lowercase(Locale.getDefault())) {
            "shopapp" -> handleCustomScheme(uri)
            "http", "https" -> handleWebUri(uri)
            else -> intentHelper.openHome()
        }
    }

    private fun handleCustomScheme(uri: Uri) {
        val mediaSource = uri.getQueryParameter("media_source")
        val campaign = uri.getQueryParameter("campaign")
        val postId: String? = uri.getQueryParameter("p")
        val closetId: String? = uri.getQueryParameter("c")
        val productId: String? = uri.getQueryParameter("i")
        val username: String? = uri.getQueryParameter("profile")
        val screen: String? = uri.getQueryParameter("screen")

        when {
            !postId.isNullOrEmpty() -> {
                manager.trackDeeplinkOpened("post", postId, campaign, mediaSource)
                intentHelper.openPost(postId)
            }
            !closetId.isNullOrEmpty() -> {
                manager.trackDeeplinkOpened("closet", closetId, campaign, mediaSource)
                intentHelper.openCloset(closetId)
            }
            !productId.isNullOrEmpty() -> {
                manager.trackDeeplinkOpened("product", productId, campaign, mediaSource)
                intentHelper.openProduct(productId)
            }
            !username.isNullOrEmpty() -> {
                manager.trackDeeplinkOpened("profile", username, campaign, mediaSource)
                intentHelper.openUser(username)
            }
            !screen.isNullOrEmpty() -> {
                manager.trackDeeplinkOpened("screen", screen, campaign, mediaSource)
                when (screen) {
                    "discounts" -> intentHelper.openDiscounts()
                    "new-ins" -> intentHelper.openNewIns()
                    else -> intentHelper.openHome()
                }
            }
            !campaign.isNullOrEmpty() -> handlePath(campaign, mediaSource)
            else -> intentHelper.openHome()
        }
    }

    private fun handleWebUri(uri: Uri) {
        // The host must be non-null. For the two main hosts, the path is handled with media source
        // direct_dp, which lets a single-segment path open a user profile.
        when (uri.host!!.lowercase(Locale.getDefault())) {
            "www.shop.example", "shop.example" -> {
                val path: String = uri.path!!
                handlePath(path, "direct_dp")
            }
            "links.shop.example" -> {
                // Both c and pid must be present on this host, since !! throws when either one is
                // missing.
                val campaign: String = uri.getQueryParameter("c")!!
                val mediaSource: String = uri.getQueryParameter("pid")!!
                handlePath(campaign, mediaSource)
            }
            else -> intentHelper.openHome()
        }
    }

    private fun handlePath(campaign: String, mediaSource: String?) {
        // Each pattern is checked with matches(), so the whole string must fit. For example,
        // /p/42/ yields post id 42, while /x/p/42 fits no pattern and ends at openHome.
        val postMatcher = Pattern.compile("/p/([^/]+)/?").matcher(campaign)
        matchPath(postMatcher, "post", campaign, mediaSource) { postId -> intentHelper.openPost(postId) }
        val closetMatcher = Pattern.compile("/c/([^/]+)/?").matcher(campaign)
        matchPath(closetMatcher, "closet", campaign, mediaSource) { closetId -> intentHelper.openCloset(closetId) }
        val productMatcher = Pattern.compile("/i/([^/]+)/?").matcher(campaign)
        matchPath(productMatcher, "product", campaign, mediaSource) { productId -> intentHelper.openProduct(productId) }
        val screenMatcher = Pattern.compile("/screen/([^/]+)/?").matcher(campaign)
        if (screenMatcher.matches()) {
            val screen = screenMatcher.group(1)!!
            manager.trackDeeplinkOpened("screen", screen, campaign, mediaSource)
            when (screen) {
                "new-ins" -> intentHelper.openNewIns()
                "discounts" -> intentHelper.openDiscounts()
                else -> intentHelper.openHome()
            }
        }
        // The optional slashes let a single segment such as /someuser or someuser match, but never
        // a multi-segment path, so this pattern does not overlap the ones above.
        val userMatcher = Pattern.compile("/?([^/]+)/?").matcher(campaign)
        if (userMatcher.matches()) {
            val username = userMatcher.group(1)!!
            // Only the buttoner and direct_dp sources open the profile. Any other source is
            // tracked as Website without navigating, and home is not opened either, because the
            // user pattern matched.
            if (mediaSource == "buttoner" || mediaSource == "direct_dp") {
                intentHelper.openUser(username)
                manager.trackDeeplinkOpened("profile", username, campaign, mediaSource)
            } else {
                manager.trackDeeplinkOpened("Website", username, campaign, mediaSource)
            }
        }
        // noMatch calls matches() again on each matcher, which resets and rematches it, so its
        // result agrees with the checks above.
        if (noMatch(postMatcher, closetMatcher, userMatcher, screenMatcher, productMatcher)) {
            intentHelper.openHome()
        }
    }

    private fun noMatch(postMatcher: Matcher, closetMatcher: Matcher, userMatcher: Matcher, screenMatcher: Matcher, productMatcher: Matcher): Boolean {
        return !postMatcher.matches() && !closetMatcher.matches() && !userMatcher.matches() && !screenMatcher.matches() && !productMatcher.matches()
    }

    /**
     * Group 1 holds the captured segment, which is tracked under the given type before onMatch
     * navigates to it.
     */
    private fun matchPath(matcher: Matcher, type: String, campaign: String, mediaSource: String?, onMatch: (String) -> Unit) {
        if (matcher.matches()) {
            val productId: String = matcher.group(1)!!
            manager.trackDeeplinkOpened(type, productId, campaign, mediaSource)
            onMatch(productId)
        }
    }
}
