/*
 * Declares the two calls a documents screen takes: one with a picked Document and one with a
 * DocumentHandler.
 */
package documentsview

import documenthandling.DocumentHandler
import documentmodel.Document

/** A screen that takes picked documents. */
interface DocumentsView {
  fun onDocumentSelected(document: Document)

  fun onDocumentUploaded(documentHandler: DocumentHandler)
}
