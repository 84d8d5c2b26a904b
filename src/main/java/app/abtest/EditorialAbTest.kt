/*
 * Reads the EDITORIAL flag's first emitted value; errors if the stream ends empty.
 */
package app.abtest

import io.reactivex.Single

open class EditorialAbTest(private val abTestRepository: AbTestRepository) {

    open val editorialEnabled: Single<Boolean>
        get() = abTestRepository.isAbTestActive(AbTest.EDITORIAL).firstOrError()
}
