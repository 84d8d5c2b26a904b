/*
 * Decides once, shortly after the observing lifecycle is created, whether to open the gender and
 * age form. The latest gender and age-group responses are combined into one flag that is true when
 * either response has a true state but null data. Only the first flag is used, and errors are
 * logged and end the stream quietly. A true flag opens the form two seconds later on the main
 * scheduler, and the subscription is disposed when the lifecycle is destroyed.
 */
package com.zenrizo.clean.presentation.self

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Response
import app.navigation.Navigator
import app.user.settings.AgeGroupUseCase
import app.user.settings.GenderFlow
import app.profiles.AgeRange
import app.profiles.Gender
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class GenderAgeChecker(
    private val navigator: Navigator,
    private val genderUseCase: GenderFlow,
    private val ageGroupUseCase: AgeGroupUseCase,
    private val exceptionLogger: ExceptionLogger,
    private val computation: Scheduler,
    private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
        Flowable.combineLatest(genderUseCase.observeGender(), ageGroupUseCase.observeAgeGroup(),
                BiFunction<Response<Gender, Boolean>, Response<AgeRange, Boolean>, Boolean> { genderResponse, ageResponse ->
                  // True when either the gender or the age group is still missing
                  (genderResponse.state && genderResponse.data == null)
                      || (ageResponse.state && ageResponse.data == null)
                })
            .take(1)
            .onErrorResumeNext { throwable: Throwable ->
              exceptionLogger.logException(java.lang.RuntimeException(throwable))
              Flowable.empty()
            }
            .filter { value: Boolean -> BooleanIdentity(value) }
            .delay(2, TimeUnit.SECONDS, computation)
            .observeOn(main)
            .subscribe(
                { navigator.showGenderAgeForm() },
                ErrorRethrower)
    )
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  private object ErrorRethrower : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
      throw RuntimeException(p1)
    }
  }

  private object BooleanIdentity: (Boolean)->Boolean {
    override fun invoke(p1: Boolean) = p1
  }

}
