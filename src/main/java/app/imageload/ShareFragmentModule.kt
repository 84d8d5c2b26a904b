package app.imageload

import dagger.Module

/**
 * The module of ShareAppFragment's component. The fragment's only own binding, its ImageCallback,
 * comes in through the component builder; everything else comes from the parent component.
 */
@Module
class ShareFragmentModule
