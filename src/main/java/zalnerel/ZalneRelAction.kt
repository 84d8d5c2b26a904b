/*
 * Actions the actor turns into effects; Paginate carries the next page's key.
 */
package zalnerel

sealed class ZalneRelAction {
  object Loading : ZalneRelAction()
  data class Paginate(val nextPage:String) : ZalneRelAction()
  object Load : ZalneRelAction()
  object Refresh : ZalneRelAction()
}
