/*
 * Passes onlySeen to the repository and converts its messages stream to an Observable of Result;
 * refreshMessages is forwarded.
 */
package messages

import app.domain.chat.Message
import io.reactivex.Observable
import result.Result

open class GetMessagesUseCase(private val repository: MessagesRepository) {

  open fun getMessages(onlySeen: Boolean): Observable<Result<Throwable, List<Message>>> =
    repository.getMessages(onlySeen).toObservable()

  open fun refreshMessages() = repository.refreshMessages()
}
