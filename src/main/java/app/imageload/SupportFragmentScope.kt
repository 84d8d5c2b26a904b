package app.imageload

import javax.inject.Scope

/** One instance per fragment component (the share-app fragment's graph). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SupportFragmentScope
