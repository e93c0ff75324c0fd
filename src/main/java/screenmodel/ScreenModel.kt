package screenmodel

/** The model behind a screen. */
open class ScreenModel
