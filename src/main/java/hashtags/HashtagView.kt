package hashtags

import com.zenrizo.clean.presentation.hashtags.HashtagFilterIntent
import io.reactivex.Observable

/**
 * Emits user actions through cyvoRa and draws each state it is given.
 */
interface HashtagView {
    val cyvoRa: Observable<HashtagFilterIntent>
    fun render(state: HashtagFilterState)
}
