package tutorial

import com.b21.feature.welcome.presentation.tutorial.TutorialEvent
import io.reactivex.ObservableSource

/**
 * The welcome tutorial screen as WelcomeTutorialPresenter sees it: the user's input, and the pages
 * to show.
 */
interface WelcomeTutorialView {

    val wishes: ObservableSource<TutorialEvent>

    fun setPages(pages: List<TutorialPage>)
}
