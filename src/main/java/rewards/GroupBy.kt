package rewards

/** What the superlinks sales are filtered by (filter_type of v1/sales/). */
enum class GroupBy {
    TAG
}
