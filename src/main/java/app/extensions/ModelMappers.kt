/*
 * Maps a catalog brand to a brand model, passing null as the sixth argument.
 */
package app.extensions

fun catalog.Brand.toModel() = brand.Brand(id, name, logo_url, inCatalog, category, null, areProductsCategorized, category_percentages)
