/*
 * Companion helpers that each pass an EventSource to the matching factory's create method and
 * return the tracker or logger it builds. The first two accept a null source, and the last two
 * require a non-null one. The abstract class itself declares no members.
 */
package app.core

import app.analytics2.EventSource
import app.analytics2.FollowEventLogger
import app.analytics2.ProductEventLogger
import app.analytics2.ProductEventTracker
import app.analytics2.WhatsAppEventLogger

abstract class ViewFactory {

    companion object {

        fun createPrimary(source: EventSource?, factory: ProductEventTracker.ProductTrackerFactory): ProductEventTracker {
            return factory.create(source)
        }
        
        fun createSecondary(source: EventSource?, factory: ProductEventLogger.Factory): ProductEventLogger {
            return factory.create(source)
        }

        fun createTertiary(source: EventSource, factory: FollowEventLogger.Factory): FollowEventLogger {
            return factory.create(source)
        }

        fun createQuaternary(source: EventSource, factory: WhatsAppEventLogger.Factory): WhatsAppEventLogger {
            return factory.create(source)
        }
    }

}
