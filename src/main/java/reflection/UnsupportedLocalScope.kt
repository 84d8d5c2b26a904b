/*
 * Serves as the declaration container for local declarations. Every member throws
 * UnsupportedDescriptorError, except getProperty, which returns null.
 */
package reflection

import app.tokenizer.f_2
import wo.l_2
import wo.t0_2
import wo.y_2

object UnsupportedLocalScope : DeclarationContainer() {
	/**
	 * The return type Nothing lets the getters and functions use this call as their whole body.
	 */
	private fun throwUnsupported(): Nothing {
		throw UnsupportedDescriptorError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
	}

	override val jClass: Class<*>
		get() = throwUnsupported()
	override val constructors: Collection<l_2>
		get() = throwUnsupported()

	override fun getFunctions(name: f_2): Collection<y_2> {
		throwUnsupported()
	}

	override fun getProperty(index: Int): t0_2? {
		return null
	}

	override fun getProperties(name: f_2): Collection<t0_2> {
		throwUnsupported()
	}
}
