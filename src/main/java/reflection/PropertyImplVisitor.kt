/*
 * Turns descriptors into property implementations bound to one container. A y_2 always becomes a
 * FunctionPropertyImpl. A t0_2 is sorted by whether n0 is set and by how many receivers it has
 * into one of six Var or Val classes.
 */
package reflection

import wo.t0_2
import wo.y_2
import module.descriptors.l_2

open class PropertyImplVisitor constructor(private val container: DeclarationContainer) :
	l_2<PropertyImpl<*>, Unit>() {
	override fun g(descriptor: y_2, data: Unit): PropertyImpl<*> {
		return FunctionPropertyImpl(container, descriptor)
	}

	override fun h(descriptor: t0_2, data: Unit): PropertyImpl<*> {
		// Each of k0 and p0 adds one when non-null, so the count is always 0, 1 or 2; for example,
		// both set gives 2 and selects the Impl2 class.
		val extensionReceiverCount: Int =
			(if (descriptor.k0() != null) 1 else 0) + if (descriptor.p0() != null) 1 else 0
		// When n0 is true the Var classes are used, otherwise the matching Val classes.
		if (descriptor.n0()) {
			if (extensionReceiverCount == 0) {
				return VarPropertyImpl0(container, descriptor)
			}
			if (extensionReceiverCount == 1) {
				return VarPropertyImpl1(container, descriptor)
			}
			if (extensionReceiverCount == 2) {
				return VarPropertyImpl2(container, descriptor)
			}
		} else {
			if (extensionReceiverCount == 0) {
				return ValPropertyImpl0(container, descriptor)
			}
			if (extensionReceiverCount == 1) {
				return ValPropertyImpl1(container, descriptor)
			}
			if (extensionReceiverCount == 2) {
				return ValPropertyImpl2(container, descriptor)
			}
		}
		throw UnsupportedDescriptorError("Unsupported property: " + descriptor)
	}
}
