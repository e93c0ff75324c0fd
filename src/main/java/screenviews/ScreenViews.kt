/*
 * Binds each screen's indices to views or helper objects. Every initializer finds ids[index] in
 * its activity, and some override invoke to build objects for indices whose id is 0 or whose view
 * needs wrapping. IdentityCodeCallback pulls a code out of text, and DocumentsEmptyInitializer
 * returns nothing.
 */
package screenviews

import android.app.Activity
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import com.lanviren.taxi.android.presentation.view.UserInfoActivity
import com.lanviren.taxi.design.customviews.code.CodeEdit
import cropping.CropShape
import helpers.DocumentPicker
import helpers.PhoneStateReceiver
import progress.ProgressOverlay
import screenmodel.ScreenModel
import widgets.ViewWrapper

class DocumentsViewInitializer(private val screen: DocumentsActivity, index: Int) : ViewInitializer(
  screen, index, R.id.documents_progress, 0, R.id.documents_list, R.id.documents_upload, R.id.toolbar,
) {
  /**
   * Index 0 wraps the progress view. Index 1, whose id is 0, builds a picker scaling to at most
   * 1024×1024 with a rectangular result. Any other index returns its view.
   */
  override fun invoke() = when (index) {
    0 -> ProgressOverlay(view())
    // Each call makes a new picker with no resultHandler.
    1 -> DocumentPicker(screen, 1024, 1024, CropShape.RECTANGLE)
    else -> view()
  }
}

/** An initializer that captures no activity and gives nothing. */
class DocumentsEmptyInitializer : () -> Any? {
  override fun invoke(): Any? = null

  /**
   * Holds no state, so one shared instance serves every caller, including AuthStaticInitializer.
   */
  companion object { @JvmField val INSTANCE = DocumentsEmptyInitializer() }
}

class FeedbackDetailsViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.feedback_message, R.id.toolbar, R.id.feedback_submit)

class GetInTouchViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.contact_email, R.id.contact_list, R.id.contact_phone, R.id.toolbar)

class IdentityCodeViewInitializer(private val screen: IdentityCodeActivity, index: Int) : ViewInitializer(
  screen, index, 0, R.id.code_edit, R.id.code_error, R.id.code_timer, 0, R.id.code_edit, R.id.code_verify, R.id.code_resend,
) {
  /**
   * Indices 1 and 5 share the code field: index 1 wraps it in ViewWrapper, and index 5 returns it
   * bare. Index 0 has id 0 and gives a new ScreenModel.
   */
  override fun invoke() = when (index) {
    0 -> ScreenModel()
    1 -> ViewWrapper(view())
    // codeLength is read once here, so later changes to the field's length don't reach this
    // receiver.
    4 -> PhoneStateReceiver((screen.codeEditView.value as CodeEdit).codeLength, IdentityCodeCallback(screen, 0))
    else -> view()
  }
}

/** Puts the first run of digits of a message into the code field. */
class IdentityCodeCallback(private val screen: IdentityCodeActivity, kind: Int) : (String) -> Unit {
  override fun invoke(message: String) {
    // The message Your code is 4821, valid 5 min gives 4821; text without digits leaves the field
    // unchanged.
    Regex("\\d+").find(message)?.let { (screen.codeEditView.value as CodeEdit).setText(it.value) }
  }
}

class RegionPickerViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.region_list, R.id.toolbar)

class SignInStatusViewInitializer(activity: Activity, index: Int) : ViewInitializer(
  activity, index, R.id.status_back, R.id.status_progress, R.id.status_title, R.id.status_error, R.id.status_close,
  R.id.status_icon, R.id.status_support, R.id.status_message, R.id.status_retry, R.id.status_home,
)

class UserInfoViewInitializer(private val screen: UserInfoActivity, index: Int) : ViewInitializer(
  screen, index, R.id.user_phone, 0, R.id.user_email, R.id.user_country, R.id.user_avatar, R.id.user_address,
  R.id.user_save, R.id.user_birthday, R.id.user_postcode, R.id.user_gender, R.id.user_name, R.id.user_city,
) {
  /**
   * Index 1 has id 0 and returns the screen's imageCropper instead of a view.
   */
  override fun invoke() = if (index == 1) screen.imageCropper else view()
}
