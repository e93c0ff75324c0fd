package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import androidx.activity.result.c_2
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
  val nameView = c_2.u(UserInfoViewInitializer(this, 10))
  val emailView = c_2.u(UserInfoViewInitializer(this, 2))
  val phoneView = c_2.u(UserInfoViewInitializer(this, 0))
  val avatarView = c_2.u(UserInfoViewInitializer(this, 4))
  val saveButtonView = c_2.u(UserInfoViewInitializer(this, 6))
  val genderView = c_2.u(UserInfoViewInitializer(this, 9))
  val birthdayView = c_2.u(UserInfoViewInitializer(this, 7))
  val addressView = c_2.u(UserInfoViewInitializer(this, 5))
  val cityView = c_2.u(UserInfoViewInitializer(this, 11))
  val countryView = c_2.u(UserInfoViewInitializer(this, 3))
  val postcodeView = c_2.u(UserInfoViewInitializer(this, 8))
  val photoPickerView = c_2.u(UserInfoViewInitializer(this, 1))

  /**
   * The picker is configured with 512, 512 and a circular crop shape for the profile photo.
   */
  val imageCropper = DocumentPicker(this, 512, 512, CropShape.CIRCLE)

  override fun onDocumentSelected(document: Document) {
    // A selected document goes straight to the picker.
    imageCropper.select(document)
  }

  override fun getScreenModel(): ScreenModel {
    // The screen model is the photoPickerView value, so that value must implement ScreenModel or
    // this cast fails.
    return photoPickerView.value as ScreenModel
  }

  override fun onDocumentUploaded(documentHandler: DocumentHandler) {
    // The handler becomes the picker's result target. Each call replaces the previous handler.
    imageCropper.resultHandler = documentHandler
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityUtils.setScreenLayout(this, 2131558711)
  }
}
