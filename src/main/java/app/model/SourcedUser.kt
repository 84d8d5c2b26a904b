/*
 * User with a read-only optional id and a mutable, nullable SourceInfo.
 */
package app.model

import app.source.SourceInfo

interface SourcedUser {
	val userId: String?
	var sourceInfo: SourceInfo?
}
