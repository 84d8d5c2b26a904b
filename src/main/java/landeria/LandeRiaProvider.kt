/*
 * Exposes a MessagesComponentProvider to whatever implements this interface.
 */
package landeria

import com.b21.feature.accountmanagermessages.presentation.MessagesComponentProvider

interface LandeRiaProvider {
    val messagesComponent: MessagesComponentProvider
}
