/*
 * Lists documents and lets the user pick one. onDocumentSelected hands the document to the lazy
 * presenter, a DocumentPicker, whose result handler onCreate sets to an IndexedCallback on this
 * activity. onCreate also disables the progress overlay. The class is open, but its three
 * overrides are final, so subclasses cannot change them.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import basescreen.ScreenActivity
import callbacks.IndexedCallback
import documenthandling.DocumentHandler
import documentmodel.Document
import documentsview.DocumentsView
import helpers.DocumentPicker
import lazyinit.LazyFactory
import progress.ProgressOverlay
import screenviews.DocumentsEmptyInitializer
import screenviews.DocumentsViewInitializer
import shared.ActivityUtils

open class DocumentsActivity : ScreenActivity(), DocumentsView {

  val toolbarView = LazyFactory.createUnsynchronized(DocumentsViewInitializer(this, 4))
  val documentListView = LazyFactory.createUnsynchronized(DocumentsViewInitializer(this, 2))
  val progressController = LazyFactory.createUnsynchronized(DocumentsViewInitializer(this, 0))
  val uploadButtonView = LazyFactory.createUnsynchronized(DocumentsViewInitializer(this, 3))
  /**
   * This initializer is a shared singleton and, unlike the others, gets no reference to the
   * activity.
   */
  val emptyView = LazyFactory.createUnsynchronized(DocumentsEmptyInitializer.INSTANCE)
  val presenter = LazyFactory.createUnsynchronized(DocumentsViewInitializer(this, 1))

  /**
   * Reading presenter.value here creates the picker if nothing has read it yet.
   */
  final override fun onDocumentSelected(document: Document) {
    (presenter.value as DocumentPicker).select(document)
  }

  /**
   * Uploads reported through this callback are ignored.
   */
  final override fun onDocumentUploaded(documentHandler: DocumentHandler) {}

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A finishing activity skips layout and presenter setup, so none of the lazies are read here.
    if (isFinishing)
      return

    ActivityUtils.setScreenLayout(this, R.layout.activity_documents)

    (presenter.value as DocumentPicker).resultHandler = IndexedCallback(this, 10)

    (progressController.value as ProgressOverlay).enabled = false
  }
}
