package shared

import tagdetail.TagDetailView

/**
 * Supplies the tag detail view factory that the tag detail component builds its screen with.
 */
interface SharedComponent {
    fun tagDetailViewFactory(): TagDetailView.Factory
}
