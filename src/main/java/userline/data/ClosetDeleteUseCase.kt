/*
 * Forwards a closet deletion's user and closet ids to the delete repository.
 */
package userline.data

open class ClosetDeleteUseCase(
    private val emitter: ClosetRepository.ClosetDeleteRepository
) {

    open fun delete(userId: String, closetId: String) {
        emitter.emit(userId, closetId)
    }
}
