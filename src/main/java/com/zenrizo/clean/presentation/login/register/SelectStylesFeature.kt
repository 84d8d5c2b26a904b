/*
 * Runs the signup style-selection screen as an MVICore feature. On start, the bootstrapper sends
 * LoadData, and the actor chains user info, the current user and clusters into Loading, then
 * SaveStyles or HTTPError. With exactly one cluster it emits GoToFollowTrending straight away. The
 * reducer toggles selections and enables Next once three styles are selected. The news producer
 * turns only HTTPError and GoToFollowTrending into one-off news, so the other effects change only
 * state.
 */
package com.zenrizo.clean.presentation.login.register

import app.analytics2.SignUpTracker
import app.profiles.ClustersInteractor
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import signup.SignupMethod
import result.Result
import app.user.settings.UserInfoUseCase
import app.user.settings.UserRepository
import java.util.Date

/**
 * The state starts with loading true and Next disabled, which matches the bootstrapper emitting
 * LoadData as soon as the feature is built; wishToAction maps each intent one-to-one onto an
 * action.
 */
open class SelectStylesFeature(
    main: Scheduler,
    userInfoUseCase: UserInfoUseCase,
    selfRepository: UserRepository,
    clustersUseCase: ClustersInteractor,
    eventManager: SignUpTracker,
    origin: SignupMethod,
    birthdate: Date
) : BaseFeature<SelectStylesFeature.SelectStylesIntent, SelectStylesFeature.Action, SelectStylesFeature.Effect, SelectStylesFeature.State, SelectStylesFeature.SelectStylesNews>(
    initialState = State(
        styles = emptyList(),
        origin = origin,
        loading = true,
        buttonNextEnabled = false
    ),
    bootstrapper = InitialActionProvider(),
    wishToAction = {
        when (it) {
            is SelectStylesIntent.Next -> Action.Continue
            is SelectStylesIntent.SelectStyle -> Action.SelectStyle(it.id)
        }
    },
    actor = SelectStylesActor(
        main, userInfoUseCase, selfRepository, clustersUseCase, eventManager, origin, birthdate
    ),
    reducer = SelectStylesReducer(),
    newsPublisher = NewsProducer()
) {
    sealed class SelectStylesIntent {
        object Next : SelectStylesIntent()
        data class SelectStyle(val id: Long) : SelectStylesIntent()
    }

    sealed class Action {
        object LoadData : Action()
        data class SelectStyle(val id: Long) : Action()
        object Continue : Action()
    }

    // Loading, SaveStyles, HTTPError and SelectStyle are handled by the reducer, while HTTPError
    // and GoToFollowTrending are also turned into news.
    sealed class Effect {
        object HTTPError : Effect()
        object Loading : Effect()
        data class SaveStyles(val styles: List<Style>) : Effect()
        data class SelectStyle(val id: Long) : Effect()
        data class GoToFollowTrending(val ids: List<Long>, val birthDate: Date) : Effect()
    }

    sealed class SelectStylesNews {
        data class GoToFollowTrending(val ids: List<Long>, val birthDate: Date) : SelectStylesFeature.SelectStylesNews()
        object ShowError : SelectStylesNews()
    }

    // buttonNextEnabled is recomputed only when a SelectStyle effect is reduced; SaveStyles
    // replaces the list without touching it, so a reload keeps the previous flag.
    data class State(
        val styles: List<Style>,
        val origin: SignupMethod,
        val loading: Boolean,
        val buttonNextEnabled: Boolean
    )

    data class Style(
        val id: Long,
        val image: String,
        val title: String,
        val description: String,
        val selected: Boolean
    )

    // Each effect yields at most one news item; null means nothing is published for that effect.
    class NewsProducer :
        (Action, Effect, State) -> SelectStylesNews? {
        override fun invoke(action: Action, effect: Effect, state: State): SelectStylesNews? {
            return when (effect) {
                is Effect.HTTPError -> SelectStylesNews.ShowError
                is Effect.GoToFollowTrending -> SelectStylesNews.GoToFollowTrending(
                    effect.ids, effect.birthDate
                )
                else -> null
            }
        }
    }

    // Every branch ends in observeOn(main), so effects from loading, selecting and continuing all
    // reach the reducer on the main scheduler.
    class SelectStylesActor(
        private val main: Scheduler,
        private val userInfoUseCase: UserInfoUseCase,
        private val selfRepository: UserRepository,
        private val clustersUseCase: ClustersInteractor,
        private val eventManager: SignUpTracker,
        private val origin: SignupMethod,
        private val birthDate: Date
    ) : (State, Action) -> Observable<out Effect> {
        /**
         * Keeps list order, so a list with ids 4, 9, 2 where 4 and 2 are selected gives [4, 2].
         */
        private fun collectSelectedIds(styles: List<SelectStylesFeature.Style>): List<Long> {
            return styles.filter { it.selected }.map { it.id }
        }

        private fun loadData(): Flowable<out Effect> {
            // Each emission of userInfo starts a new me() and getClusters chain, so
            // repeated user info can emit styles more than once.
            return userInfoUseCase.userInfo().flatMap { userInfoResponse ->
                if (!userInfoResponse.state)
                    // startWith has already emitted Loading, so this HTTPError is what flips
                    // loading back to false.
                    Flowable.just(Effect.HTTPError)
                else
                    selfRepository.me().flatMap { userResult ->
                        when (userResult) {
                            is Result.Right -> {
                                val currentUser = userResult.value
                                // The data is read only after state was checked as true, and
                                // country, gender and age group from it choose which clusters are
                                // fetched.
                                val userInfo = userInfoResponse.data!!

                                clustersUseCase
                                    .getClusters(
                                        userInfo.countryCode,
                                        userInfo.gender,
                                        userInfo.ageGroup
                                    )
                                    .doOnSuccess {
                                        // Runs in doOnSuccess, so tracking happens before the
                                        // result is mapped and only for successful getClusters
                                        // emissions where isRight holds.
                                        if (it.isRight) {
                                            eventManager.trackClustersViewed(origin, currentUser)
                                        }
                                    }
                                    .toFlowable()
                                    .map { stylesResult ->
                                        when (stylesResult) {
                                            is Result.Right -> {
                                                val styles = stylesResult.value
                                                // A single style leaves nothing to choose, so skip the selection
                                                if (styles.size == 1) {
                                                    // With one cluster of id 7, this yields
                                                    // GoToFollowTrending([7], birthDate) with no
                                                    // SaveStyles, so state.styles stays empty and
                                                    // loading stays true.
                                                    Effect.GoToFollowTrending(listOf(styles[0].id), birthDate)
                                                } else {
                                                    // Null titles and descriptions become empty strings,
                                                    // and every style starts unselected, so Next remains
                                                    // disabled until the user picks styles.
                                                    Effect.SaveStyles(styles.map { Style(it.id, it.image, it.title
                                                        ?: "", it.description ?: "", false) })
                                                }
                                            }
                                            is Result.Left -> Effect.HTTPError
                                        }
                                    }
                            }
                            is Result.Left -> Flowable.just(Effect.HTTPError)
                        }
                    }
            }.startWith(Effect.Loading)
        }

        override fun invoke(
            state: SelectStylesFeature.State,
            action: SelectStylesFeature.Action
        ): Observable<out SelectStylesFeature.Effect> {
            // Continue reads the ids from the state passed with the action, so it uses the
            // selection as reduced at that moment.
            return when (action) {
                is SelectStylesFeature.Action.LoadData -> loadData().toObservable()
                is SelectStylesFeature.Action.SelectStyle -> Observable.just(
                    Effect.SelectStyle(
                        action.id
                    )
                )
                is SelectStylesFeature.Action.Continue -> selfRepository.me().toObservable().map { userResult ->
                    when(userResult) {
                        is Result.Right -> {
                            val currentUser = userResult.value
                            // For styles A, B, C, D with A, C and D selected, this gives [A, C,
                            // D], and 3 is tracked as the count.
                            val selectedStyles = collectSelectedIds(state.styles)
                            eventManager.trackClustersSelected(selectedStyles.size, origin, currentUser)

                            // The current user is fetched only for tracking; the news carries just
                            // the selected ids and the birth date given to the feature.
                            Effect.GoToFollowTrending(selectedStyles, birthDate)
                        }
                        is Result.Left -> Effect.HTTPError
                    }
                }
            }.observeOn(main)

        }

    }

    class SelectStylesReducer :
        (State, Effect) -> SelectStylesFeature.State {
        override fun invoke(
            state: SelectStylesFeature.State,
            effect: SelectStylesFeature.Effect
        ): SelectStylesFeature.State {
            // GoToFollowTrending falls into the else branch and leaves state unchanged, since
            // navigation is carried by news.
            return when (effect) {
                is Effect.Loading -> state.copy(loading = true)
                is Effect.SaveStyles -> state.copy(styles = effect.styles, loading = false)
                is Effect.HTTPError -> state.copy(loading = false)
                is Effect.SelectStyle -> {
                    // Each style is mapped against the tapped id, so tapping id 5 while it is
                    // selected unselects it, and every other style keeps its flag; styles sharing
                    // that id would all toggle.
                    val styles = state.styles.map {
                        it.copy(
                            selected = toggleSelection(it.id, effect.id, it.selected)
                        )
                    }
                    // Selecting a third style makes the count 3 and enables Next, and unselecting
                    // one of three drops it to 2 and disables it again.
                    state.copy(styles = styles, buttonNextEnabled = hasMinimumSelection(styles))
                }
                else -> state
            }
        }

        /**
         * Flips the flag only for the matching id and returns the current flag for all others.
         */
        private fun toggleSelection(itemId: Long, selectedId: Long, selectionStatus: Boolean): Boolean {
            return if (itemId == selectedId) !selectionStatus else selectionStatus
        }

        // Next is enabled once at least three styles are selected
        private fun hasMinimumSelection(styles: List<Style>): Boolean {
            return styles.filter { it.selected }.size >= 3
        }

    }

    class InitialActionProvider :
        () -> Observable<SelectStylesFeature.Action> {
        /**
         * Emits LoadData once per feature instance; no later reload is triggered from here.
         */
        override fun invoke(): Observable<SelectStylesFeature.Action> {
            return Observable.just(Action.LoadData)
        }
    }
}
