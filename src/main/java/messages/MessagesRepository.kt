package messages

import app.domain.chat.Message
import io.reactivex.Completable
import io.reactivex.Flowable
import result.Result

/**
 * The account manager's messages to the user.
 */
interface MessagesRepository {

  fun getMessages(onlySeen: Boolean): Flowable<Result<Throwable, List<Message>>>

  fun markAllMessagesAsRead(): Completable

  fun refreshMessages()
}
