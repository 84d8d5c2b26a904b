package hashtags

import com.zenrizo.clean.presentation.hashtags.HashtagFilterAction2 as HashtagFilterAction
import io.reactivex.Observable as p_2

/**
 * Emits user actions through cyvoRa and draws each state it is given.
 */
interface HashtagView {
    val cyvoRa: p_2<HashtagFilterAction>
    fun render(state: HashtagFilterState)
}
