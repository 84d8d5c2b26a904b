package app.closet.injection

import app.closet.SavedCloset

/**
 * One row of the add-to-closet list: the closet and whether a save or unsave of it is in flight.
 */
data class ClosetItem(val closet: SavedCloset, val status: ClosetLoadStatus)
