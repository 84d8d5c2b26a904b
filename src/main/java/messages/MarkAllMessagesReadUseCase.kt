/*
 * Forwards marking every message read to the repository's Completable.
 */
package messages

import io.reactivex.Completable

open class MarkAllMessagesReadUseCase(private val repository: MessagesRepository) {

  open fun markAllMessagesAsRead(): Completable = repository.markAllMessagesAsRead()
}
