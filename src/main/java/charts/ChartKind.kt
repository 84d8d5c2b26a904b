/*
 * Enumerates the two chart kinds, rewards and sales.
 */
package charts

enum class ChartKind{
    REWARDS, SALES
}
