/*
 * Connects a people-search screen to its PeopleFeature while the lifecycle owner is started.
 * onStart makes two subscriptions. In the first, feature output is sent to view::render. In the
 * second, search strings from queryEvents become PeopleIntent.SearchQuery through QueryMapper and
 * are passed with view.cyvoRa to Observable.a; each intent is then turned into a PeopleAction or a
 * scroll signal. onStop disposes the feature, then calls disposables.c(). Every error and
 * completion handler throws a RuntimeException, so a failing or finished stream is raised instead
 * of handled.
 */
package com.b21.feature.universalsearch.presentation.people

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.b21.feature.universalsearch.presentation.people.feature.PeopleAction
import com.b21.feature.universalsearch.presentation.people.feature.PeopleFeature
import com.jakewharton.rxrelay2.Relay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action as a
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable

open class PeoplePresenter constructor(
  private val view: PeopleView,
  private val feature: PeopleFeature,
  private val onScrollEvents: Relay<Unit>,
  private val queryEvents: Observable<String>
) : DefaultLifecycleObserver {

    /**
     * Holds the two subscriptions made in onStart; each is passed to disposables.b, and onStop
     * calls disposables.c() on this set.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {

        // QueryErrorConsumer and QueryCompleteAction make both an error and the end of the feature
        // stream throw.
        disposables.b(Observable.a(feature).c().a(view::render, QueryErrorConsumer, QueryCompleteAction))

        disposables.b(
            Observable.a(
                queryEvents.f(QueryMapper),
                view.cyvoRa
            )
                .a(
                    object : Consumer<PeopleIntent> {
                        // The branch is chosen by intent type; an intent that matches none of the
                        // four checks below is ignored.
                        override fun a(intent: PeopleIntent) {
                            if (intent is PeopleIntent.PersonClicked) {
                                // Only the person's id goes to the feature, e.g. a clicked person
                                // with id 7 becomes PeopleAction.OpenPerson(7).
                                feature.accept(
                                    PeopleAction.OpenPerson(
                                        intent.person.id
                                    )
                                )
                            } else if (intent is PeopleIntent.SearchQuery) {
                                feature.accept(
                                    PeopleAction.Search(
                                        intent.query
                                    )
                                )
                            } else if (intent is PeopleIntent.ScrollEnd) {
                                // Reaching the list end does not go to the feature; Unit is handed
                                // to onScrollEvents.a for listeners on that relay.
                                onScrollEvents.a(Unit)
                            } else if (intent is PeopleIntent.Loaded) {
                                feature.accept(
                                    PeopleAction.Loaded(
                                        intent.users,
                                        intent.page,
                                        intent.title,
                                        intent.message
                                    )
                                )
                                // After the Loaded action is sent, the same title and message are
                                // also given to view.showError.
                                view.showError(intent.title, intent.message)
                            }
                        }
                    },
                    IntentErrorConsumer,
                    IntentCompleteAction
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // The feature is disposed before disposables.c() runs.
        feature.dispose()
        disposables.c()
    }

    object QueryErrorConsumer : Consumer<Throwable> {
        override fun a(e: Throwable) {
            // Wraps the stream error in a RuntimeException and throws it, so a feature failure is
            // not swallowed.
            throw RuntimeException(e)
        }
    }

    object QueryCompleteAction : a {
        override fun run() {
            // Throws with no cause, so the feature stream completing is treated as a failure.
            throw RuntimeException()
        }
    }

    object QueryMapper : Function<String, PeopleIntent.SearchQuery> {
        /**
         * Wraps each query unchanged, e.g. "ann" becomes SearchQuery("ann"); an empty string is
         * wrapped too.
         */
        override fun a(query: String): PeopleIntent.SearchQuery = query.toSearchQuery()

        private fun String.toSearchQuery(): PeopleIntent.SearchQuery =
            PeopleIntent.SearchQuery(this)

    }

    object IntentErrorConsumer : Consumer<Throwable> {
        override fun a(e: Throwable) {
            // Rethrows any error from the intent stream wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }

    object IntentCompleteAction : a {
        override fun run() {
            // Throws when the intent stream completes, so its end is raised as an error.
            throw RuntimeException()
        }
    }

}
