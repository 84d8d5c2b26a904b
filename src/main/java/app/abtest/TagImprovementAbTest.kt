/*
 * Each read blocks until the TAG_IMPROVEMENT flag first emits a value.
 */
package app.abtest

open class TagImprovementAbTest(private val abTestRepository: AbTestRepository) {

    open val isTagImprovementEnabled: Boolean
        get() = abTestRepository.isAbTestActive(AbTest.TAG_IMPROVEMENT).blockingFirst()
}
