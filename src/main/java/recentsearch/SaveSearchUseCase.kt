/*
 * Hands a search query straight to the repository to be stored.
 */
package recentsearch

open class SaveSearchUseCase(private val repository: SearchRepository) {

  open fun saveSearch(query: String) {
    repository.saveSearch(query)
  }
}
