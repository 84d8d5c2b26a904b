/*
 * Exercises DoItYourselfViewModel with a real ProductInteractor over a ProductRepository that
 * supports only createProduct. That repository records each product it receives and answers
 * success with no product. Actions go in through accept(), and with the trampoline scheduler the
 * state is already updated on the next line. One test covers the name and price checks behind the
 * tag button. The other covers what createProduct receives and the error state after an answer
 * whose product is null.
 */
package app.tagit

import app.model.Response
import app.product.search.DomainProductCreate
import app.product.search.Product
import app.product.search.ProductRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.ProductInteractor
import result.Result
import java.math.BigDecimal
import java.util.Currency

// The do-it-yourself tag: a product the user describes by hand, validated and created for the tag.
@RunWith(RobolectricTestRunner::class)
class DoItYourselfViewModelTest {

  /**
   * Every product sent to createProduct, in call order.
   */
  private val created = mutableListOf<DomainProductCreate>()

  private val repository = object : ProductRepository {
    override fun createProduct(product: DomainProductCreate): Single<Response<Product, Boolean>> {
      created += product
      return Single.just(Response(null, true))
    }
    // Throws when called, so any unexpected use fails the test.
    override fun getCreateProduct(url: String): Single<Result<Throwable, DomainProductCreate>> = throw UnsupportedOperationException()
    override fun product(id: String): Flowable<Response<Product, Boolean>> = throw UnsupportedOperationException()
    override fun productForceRefresh(id: String) = Unit
  }

  /**
   * The product found earlier: its url is kept in what gets created, while name, price and images
   * come from the action.
   */
  private val found = DomainProductCreate("", "A dress seen on the web", "https://shop.example/dress",
      listOf("https://shop.example/dress.jpg"), null, null, "b1", "Brand One")

  /**
   * A fresh view model per test, built on the found product.
   */
  private fun viewModel() = DoItYourselfViewModel(ProductInteractor(repository), found, Schedulers.trampoline())

  @Test
  fun theTagButtonNeedsANameAndAValidPriceWhenOneIsTyped() {
    val viewModel = viewModel()
    viewModel.accept(DoItYourselfViewAction.AddProductInfo("Red dress", ""))
    // An empty price is allowed: the name alone enables the button, although isValidPrice is
    // false.
    assertTrue(viewModel.state.isTagItButtonEnabled)
    assertFalse(viewModel.state.isValidPrice)
    // Three decimals make the price invalid and disable the button again.
    viewModel.accept(DoItYourselfViewAction.AddProductInfo("Red dress", "12.505"))
    assertFalse(viewModel.state.isTagItButtonEnabled)
    // A name of only spaces counts as missing.
    viewModel.accept(DoItYourselfViewAction.AddProductInfo("   ", "12.50"))
    assertFalse(viewModel.state.isValidProductName)
    assertFalse(viewModel.state.isTagItButtonEnabled)
  }

  @Test
  fun taggingSendsTheTypedProductAndAnAnswerWithoutProductIsAnError() {
    val viewModel = viewModel()
    val euro = Currency.getInstance("EUR")
    // Two taps; the second, with a price that is not a number, is still sent.
    viewModel.accept(DoItYourselfViewAction.ClickTagIt("Red dress", "19.90", euro, listOf("a.jpg")))
    viewModel.accept(DoItYourselfViewAction.ClickTagIt("Red dress", "abc", euro, listOf("a.jpg")))

    assertEquals(BigDecimal("19.90"), created[0].amount)
    assertEquals("Red dress", created[0].name)
    assertEquals("https://shop.example/dress", created[0].url)
    assertEquals(listOf("a.jpg"), created[0].images)
    // "abc" does not parse, so the amount arrives as null and the call is not blocked.
    assertNull(created[1].amount)
    // The last answer had no product, so the state shows an error and loading has ended.
    assertTrue(viewModel.state.isError)
    assertFalse(viewModel.state.isLoading)
  }
}
