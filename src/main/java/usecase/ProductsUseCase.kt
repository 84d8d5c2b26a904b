package usecase

import app.editorial.EditorialRepository

/**
 * The product pages of one editorial: observe streams them, load reloads the first page and
 * loadPage asks for the page at a next link; both arrive on the observed stream.
 */
open class ProductsUseCase(private val repository: EditorialRepository) {

    open fun observe(editorialId: String) = repository.getEditorialProducts(editorialId)

    open fun load(editorialId: String) = repository.refreshEditorialProducts(editorialId)

    open fun loadPage(url: String) = repository.loadNextEditorialProductsPage(url)
}
