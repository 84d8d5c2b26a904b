/*
 * Inserts extra items into a list at random gaps, remembering each one by the input index it
 * precedes. Later calls on a list with the same leading items put the same items back at those
 * indexes and continue inserting after the last one. Because this memory lives in the instance,
 * each instance serves one growing list.
 */
package app.feed3

open class PageInserter<T, E : T>(private val randomGenerator : (Int, Int) -> Int) {

    /**
     * Keys are input indexes kept in insertion order, so keys.last() is the latest insertion.
     */
    private var pageMap = mutableMapOf<Int, E>()

    // Puts back the items inserted on earlier calls and inserts new ones at randomly spaced positions
    open fun insertItems(vanillaList: List<T>, startPosition: Int, randomFrom: Int, randomTo: Int,
                    classToAdd: (Int) -> E): List<T> {

        var position = startPosition

        val finalList = mutableListOf<T>()

        vanillaList.forEachIndexed { index, element ->
            val elementsList: List<T> = when {
                pageMap.containsKey(index) -> {
                    // Reaching the last remembered index draws a fresh gap from there.
                    if (pageMap.keys.last() == index) position = finalList.size - pageMap.size + randomGenerator(randomFrom, randomTo)
                    listOf(pageMap.get(index)!!, element)
                }
                index == position -> {
                    val tmpAd = classToAdd.invoke(pageMap.size)
                    pageMap.put(position, tmpAd)
                    // The next position is index - 1 + r. With start 2 and r always 3, items land
                    // before inputs 2, 4 and 6, and classToAdd receives 0, 1, 2.
                    position = finalList.size - pageMap.size + randomGenerator(randomFrom, randomTo)
                    listOf(tmpAd, element)
                }

                else -> listOf(element)
            }
            finalList.addAll(elementsList)
        }

        return finalList
    }
}
