package banner

import org.threeten.bp.Instant

/** The final banner: from its start (timeLimit) on, one banner for each country. */
data class Contest(val timeLimit: Instant, val banners: List<Banner>)

/** The final banner under the name the system repositories give it. */
typealias FinalBanner = Contest
