/*
 * Blocks the caller until the POST_CELL flag first emits.
 */
package app.abtest

open class PostCellAbTest(private val abTestRepository: AbTestRepository) {

    open val isPostCellEnabled: Boolean
        get() = abTestRepository.isAbTestActive(AbTest.POST_CELL).blockingFirst()
}
