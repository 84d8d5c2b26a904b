package domain

import userline.data.UserlineRepository

/**
 * The post pages of one editorial: posts streams them, reset reloads the first page and paginate
 * asks for the page at a next link; both arrive on the posts stream.
 */
open class PostsUseCase(private val editorialId: String, private val repository: UserlineRepository) {

    open fun posts() = repository.getEditorialPosts(editorialId)

    open fun reset() = repository.editorialForceRefresh(editorialId)

    open fun paginate(url: String) = repository.editorialPostsUrl(url)
}
