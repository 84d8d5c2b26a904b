/*
 * Wires the search screen into BaseViewModel. View actions are mapped one-to-one to product
 * actions. SearchMiddleware turns each product action, together with the current state, into
 * effects. ProductReducer folds those effects into ProductState. Everything starts from an empty
 * page with no query, no loading, no error and REGULAR user status, and InitialQueryProvider is
 * passed as the initial action.
 */
package app.search

import app.abtest.SuperlinksRewardsStatus
import viewmodel.BaseViewModel
import app.model.Page
import app.products.ProductListLoader
import app.profiles.ContestType
import app.profiles.Gender
import brand.Brand
import io.reactivex.Scheduler

open class ProductListViewModel(
        getCatalogProductsUseCase: ProductListLoader,
        categoryId: String?,
        gender: Gender?,
        brand: Brand,
        superLinksABTestUseCase: SuperlinksRewardsStatus,
        main: Scheduler
) : BaseViewModel<ViewAction, ProductAction, ProductEffect, ProductState, Nothing>(
    initialState = ProductState(Page(emptyList(), null, null), isLoading = false, isError = false, query = null, isSearchWebButtonEnabled = false, userStatus = ContestType.REGULAR),
    initialAction = InitialQueryProvider(),
    wishMapper = {
        when (it) {
            is ViewAction.NewQuery -> ProductAction.NewQuery(it.query)
            is ViewAction.Scroll -> ProductAction.Scroll(it.lastVisiblePosition)
            // A retry from the view becomes Reload, which re-requests using the query already held
            // in state instead of taking a new one.
            ViewAction.ViewRetry -> ProductAction.Reload
        }
    },
    actor = SearchMiddleware(getCatalogProductsUseCase, categoryId = categoryId, gender = gender,
        brandName = brand.name, superLinksABTestUseCase = superLinksABTestUseCase, main = main),
    reducer = ProductReducer()
)
