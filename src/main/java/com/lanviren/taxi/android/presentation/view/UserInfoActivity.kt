/*
 * Edits the user's profile. Twelve lazy view holders come from UserInfoViewInitializer with
 * indexes 0 to 11, and photo selection goes through imageCropper, a DocumentPicker set up for a
 * 512 by 512 circular crop. A selected document is passed to the picker, and the handler given to
 * onDocumentUploaded becomes the picker's result handler.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import basescreen.ScreenActivity
import cropping.CropShape
import documenthandling.DocumentHandler
import documentmodel.Document
import helpers.DocumentPicker
import screenmodel.ScreenModel
import screenviews.UserInfoViewInitializer
import shared.ActivityUtils
import userinfoview.UserInfoView

class UserInfoActivity : ScreenActivity(), UserInfoView {
  val nameView = lazy(UserInfoViewInitializer(this, 10))
  val emailView = lazy(UserInfoViewInitializer(this, 2))
  val phoneView = lazy(UserInfoViewInitializer(this, 0))
  val avatarView = lazy(UserInfoViewInitializer(this, 4))
  val saveButtonView = lazy(UserInfoViewInitializer(this, 6))
  val genderView = lazy(UserInfoViewInitializer(this, 9))
  val birthdayView = lazy(UserInfoViewInitializer(this, 7))
  val addressView = lazy(UserInfoViewInitializer(this, 5))
  val cityView = lazy(UserInfoViewInitializer(this, 11))
  val countryView = lazy(UserInfoViewInitializer(this, 3))
  val postcodeView = lazy(UserInfoViewInitializer(this, 8))
  val photoPickerView = lazy(UserInfoViewInitializer(this, 1))

  /**
   * Created eagerly with the activity, unlike the view holders. Its result handler is set only
   * when onDocumentUploaded is called.
   */
  val imageCropper = DocumentPicker(this, 512, 512, CropShape.CIRCLE)

  override fun onDocumentSelected(document: Document) {
    imageCropper.select(document)
  }

  override fun getScreenModel(): ScreenModel {
    // The same lazy object is used as the photo picker view and as the screen model, so both uses
    // share one instance.
    return photoPickerView.value as ScreenModel
  }

  override fun onDocumentUploaded(documentHandler: DocumentHandler) {
    imageCropper.resultHandler = documentHandler
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only the layout is set here, and the view holders stay unbuilt until something reads them.
    ActivityUtils.setScreenLayout(this, R.layout.activity_user_info)
  }
}
