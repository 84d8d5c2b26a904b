/*
 * Gives access to a CropImageComponent through one read-only property.
 */
package app.cropping

interface CropImageComponentProvider {
    val cropComponent: CropImageComponent
}
