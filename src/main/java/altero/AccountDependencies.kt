/*
 * Exposes the two message use cases to whatever holds the built account graph.
 */
package altero

import messages.GetMessagesUseCase
import messages.MarkAllMessagesReadUseCase

interface AccountDependencies {
  val accountSession: MarkAllMessagesReadUseCase
  val accountStore: GetMessagesUseCase
}
