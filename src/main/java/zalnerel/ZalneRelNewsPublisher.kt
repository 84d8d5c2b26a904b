/*
 * Ignores the action and state; emits ShowFailure only for the Failure effect, and null otherwise.
 */
package zalnerel

class ZalneRelNewsPublisher :
  (ZalneRelAction?, ZalneRelEffect?, ZalneRelState) -> ZalneRelNews? {
  override fun invoke(
    action: ZalneRelAction?,
    effect: ZalneRelEffect?,
    state: ZalneRelState,
  ): ZalneRelNews? = if (effect is ZalneRelEffect.Failure) ZalneRelNews.ShowFailure else null
}
