package altero

import javax.inject.Scope

/** One instance per account component (the messages cache of [AccountModule]). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountScope
