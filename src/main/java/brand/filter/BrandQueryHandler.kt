/*
 * Turns a typed brand search into a stream of brand pages by choosing a filter from the query and
 * the contest type and passing it to BrandFilterUseCase. For a non-empty query, each emitted
 * result is mapped so the query itself can be inserted as an extra brand at the start or end of
 * the page. This insertion happens only when no brand already has that name.
 */
package brand.filter

import brand.Brand
import result.Result
import app.model.Page
import io.reactivex.Flowable
import app.profiles.ContestType

open class BrandQueryHandler(private val useCase: BrandFilterUseCase) {

    open fun brandsByQuery(
        query: String,
        addExtraInPosition: BrandQueryHandler.ExtraPosition,
        userStatus: ContestType
    ): Flowable<Result<Throwable, Page<List<Brand>>>> {
        // An empty query searches without a query and never adds the extra brand, so
        // addExtraInPosition has no effect here.
        return if (query == "") {
            val filter = when(userStatus) {
                // Only these two contest types sort by commission; any other type leaves the sort
                // order unset.
                ContestType.WITH_REWARDS, ContestType.WITH_SUPERLINKS -> BrandFilter(sortBy = BrandSortOrder.COMMISSION)
                else -> BrandFilter()
            }
            useCase.getBrands(filter)
        } else {
            getQueryResult(query, addExtraInPosition, userStatus)
        }
    }

    private fun addExtraPosition(
        result: Result<Throwable, Page<List<Brand>>>,
        query: String,
        addExtraInPosition: BrandQueryHandler.ExtraPosition
    ): Result<Throwable, Page<List<Brand>>> {
        return when (result) {
            is Result.Success -> {
                val (data, next, previous) = result.value

                // NONE returns the result as it is without copying the list; FIRST inserts at
                // index 0 and LAST at data.size, so for a page of 3 brands LAST puts the extra one
                // at index 3.
                val position = when (addExtraInPosition) {
                    BrandQueryHandler.ExtraPosition.NONE -> return result
                    BrandQueryHandler.ExtraPosition.FIRST -> 0
                    BrandQueryHandler.ExtraPosition.LAST -> data.size
                }

                val values = data.toMutableList()
                // Only adds the typed query as a brand when no brand already has that name
                if (values.none { item -> item.name.equals(query, ignoreCase = true) }) {
                    values.add(
                        position,
                        Brand("", query, null, false, null, null, false, null)
                    )
                    // Keeps next and previous from the original page, so paging is not affected by
                    // the added entry.
                    Result.success(Page(values.toList(), next, previous))
                } else {
                    result
                }
            }
            is Result.Failure -> Result.failure(result.value)
        }
    }

    private fun getQueryResult(
        query: String,
        addExtraInPosition: BrandQueryHandler.ExtraPosition,
        userStatus: ContestType
    ): Flowable<Result<Throwable, Page<List<Brand>>>> {
        val filter = when(userStatus) {
            ContestType.WITH_REWARDS, ContestType.WITH_SUPERLINKS -> BrandFilter(query = query, sortBy = BrandSortOrder.COMMISSION)
            else -> BrandFilter(query = query)
        }
        return useCase.getBrands(filter)
            .map {
                addExtraPosition(
                    it,
                    query,
                    addExtraInPosition
                )
            }
    }

    enum class ExtraPosition {
        NONE, FIRST, LAST
    }
}
