/*
 * Forwards one edit for the given closet id to the edit emitter and returns nothing.
 */
package app.profile

import userline.data.ClosetRepository
import userline.data.ItemEdit

open class ClosetEditUseCase(
    private val emitter: ClosetRepository.ClosetEditRepository
) {

    open fun editCloset(closetId: String, closetEdit: ItemEdit) {
        emitter.emit(closetId, closetEdit)
    }
}
