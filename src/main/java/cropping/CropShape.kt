/*
 * Crop shapes for DocumentPicker: CIRCLE crops to a centred circle, and RECTANGLE keeps the scaled
 * image.
 */
package cropping

enum class CropShape { RECTANGLE, CIRCLE }
