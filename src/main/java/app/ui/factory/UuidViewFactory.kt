package app.ui.factory

import android.view.View
import java.util.UUID

/**
 * Base class for [ViewFactory] implementations that carry a [UUID], a random one unless given.
 */
abstract class UuidViewFactory<T : View>(
    private val uuid: String = UUID.randomUUID().toString()
) : ViewFactory<T>
