/*
 * Holds the title and privacy choice while the user edits them, and pushes both back to the view
 * on create and after every change. It also tells the view whether a non-blank title allows
 * saving. save() creates the closet and then adds the post's tag to it, and handles the outcome on
 * the main scheduler. onDestroy drops any save still running.
 */
package com.zenrizo.clean.presentation.closet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.closet.ClosetRepository
import app.closet.injection.ClosetCreateView
import app.closet2.AddClosetTagUseCase
import app.closet2.CreateClosetUseCase
import app.navigation.Navigator
import app.user.settings.UserRepository
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import result.Result

/**
 * Creates a closet from the title and privacy that ClosetActivity sends, and saves the post's tag
 * to it. The view closes on success and shows the error again otherwise.
 */
class ClosetCreatePresenter(
    private val view: ClosetCreateView,
    private val postId: String,
    private val tagId: String,
    closetRepository: ClosetRepository,
    userRepository: UserRepository,
    private val exceptionLogger: ExceptionLogger,
    private val navigator: Navigator,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Both use cases are built here from the two repositories instead of being passed in.
     */
    private val createClosetUseCase = CreateClosetUseCase(closetRepository, userRepository)
    private val addClosetTagUseCase = AddClosetTagUseCase(userRepository, closetRepository)
    private val disposables = CompositeDisposable()
    /**
     * Starts empty, so the first showCloset at onCreate reports saving as not allowed.
     */
    private var title = ""
    private var isPrivate = false

    override fun onCreate(owner: LifecycleOwner) {
        showCloset()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() disposes a pending save, so its callbacks never reach the view after destroy.
        disposables.clear()
    }

    fun onTitleChanged(title: String) {
        this.title = title
        showCloset()
    }

    fun onPrivateChanged(isPrivate: Boolean) {
        this.isPrivate = isPrivate
        showCloset()
    }

    fun save() {
        // Only the value sent is trimmed: "  Summer " goes out as "Summer", while the stored title
        // keeps its spaces.
        disposables.add(createClosetUseCase.createCloset(isPrivate, title.trim())
            .flatMap { response ->
                val closet = response.data
                // A response without data becomes a Failure here, so it reaches the same branch as
                // a failed tag call instead of the error callback.
                if (closet == null) Single.just(Result.Failure<Throwable>(IllegalStateException("closet not created")))
                else addClosetTagUseCase.addClosetTag(postId, tagId, closet.id)
            }
            .observeOn(main)
            .subscribe({ result ->
                when (result) {
                    is Result.Success -> view.close()
                    is Result.Failure -> {
                        // Both the Failure branch and the error callback log under the same tag.
                        exceptionLogger.logException(result.value, "ClosetCreatePresenter")
                        view.showLoading()
                    }
                }
            }, { throwable ->
                exceptionLogger.logException(throwable, "ClosetCreatePresenter")
                view.showLoading()
            }))
    }

    // ClosetActivity checks its private button when the second argument is true.
    private fun showCloset() = view.showCloset(title, isPrivate, title.isNotBlank())
}
