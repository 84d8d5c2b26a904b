package app.torrinex

/**
 * User intents, each mapped one-to-one onto a PelvaVikAction.
 */
sealed class PelvaVikIntent {

    data class NewQuery(val query: String) : PelvaVikIntent()
}
