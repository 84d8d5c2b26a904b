package hashtags

import com.zenrizo.clean.presentation.hashtags.HashtagFilterAction2
import io.reactivex.Observable

/**
 * Emits user actions through cyvoRa and draws each state it is given.
 */
interface HashtagView {
    val cyvoRa: Observable<HashtagFilterAction2>
    fun render(state: HashtagFilterState)
}
