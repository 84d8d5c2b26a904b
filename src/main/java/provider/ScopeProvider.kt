/*
 * Declares a Node that also returns its Scope.
 */
package provider

import model.Node
import scope.Scope

interface ScopeProvider: Node {

    fun getScope(): Scope
}
