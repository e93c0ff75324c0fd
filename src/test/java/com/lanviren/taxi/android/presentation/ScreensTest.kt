/*
 * Opens the app's screens in Robolectric and checks what each one shows. This covers lazily bound
 * view fields belonging to the window, palette colours, loading dialogs, web view back handling
 * and JavaScript callbacks, fullscreen flags, image scaling and circle cropping, and hiding the
 * keyboard on pause. Picked images are real PNG files written to the cache directory.
 */
package com.lanviren.taxi.android.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.*
import basescreen.LoadingDialog
import card3dsui.Card3DSecureJsCallback
import card3dsui.Card3DSecureWebClient
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.chat.ChatActivity
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity
import com.lanviren.taxi.android.presentation.profiledeletion.ProfileDeletionActivity
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity
import com.lanviren.taxi.android.presentation.view.*
import documenthandling.DocumentHandler
import documentmodel.Document
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import screens.BrowserWebViewClient
import screens.OnboardingJavascriptInterface
import theming.ToggleTheme

/**
 * Native graphics mode is needed because these checks decode, scale and draw bitmaps and then read
 * their pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * setup runs create, start and resume. The controller is returned so a caller can pause it
   * later. A null intent leaves the intent to Robolectric's default.
   */
  private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(screen, intent).setup()

  /** Each lazy view field of the screen gives a view of its layout. */
  private fun assertViewFields(activity: Activity, vararg others: String) {
    // Only fields declared on the screen class itself are found, not inherited ones. The names in
    // others exclude fields whose lazy value is not a view of this window.
    val fields = activity.javaClass.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) && it.name !in others }
    // Guards against a screen with no lazy fields passing with nothing checked.
    assertTrue(fields.isNotEmpty())
    for (field in fields) {
      // Reading value forces the lazy lookup, so a wrong id or a non-View type fails here.
      val view = (field.apply { isAccessible = true }.get(activity) as Lazy<*>).value as View
      // A view in this window has the decor view as its root. The field name labels the failure.
      assertSame(field.name, activity.window.decorView, view.rootView)
    }
  }

  private fun clickNavigation(activity: Activity) {
    // The navigation icon is the toolbar's ImageButton child. first throws if the toolbar has
    // none.
    val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
    (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
  }

  private fun imageUri(width: Int, height: Int, color: Int): Uri {
    // The file name holds only the size, so a second image of the same size overwrites the first.
    val file = File(app.cacheDir, "$width-$height.png")
    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    // PNG is lossless and ignores the quality value, so the pixels read back exactly as written.
    file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
  }

  @Test
  fun chatPaintsItsSendButtonFromThePalette() {
    // The chat send button must take palette slot 2 for its background and the accent colour for
    // its icon.
    val activity = open(ChatActivity::class.java).get()
    assertViewFields(activity)
    val button = activity.findViewById<ImageButton>(2131361996)
    val palette = ToggleTheme.provider.resolve(activity).palette
    assertEquals(palette[2], (button.background as GradientDrawable).color!!.defaultColor)
    // Drawing the icon into an 8×8 bitmap and reading its centre pixel checks that the tint really
    // shows, not just that a drawable is set.
    val icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
    button.drawable.apply { setBounds(0, 0, 8, 8) }.draw(android.graphics.Canvas(icon))
    assertEquals(activity.getColor(R.color.accent), icon.getPixel(4, 4))
  }

  @Test
  fun card3DSecureShowsLoadingWhilePagesLoadAndFinishesWithTheResult() {
    val activity = open(Card3DSecureActivity::class.java).get()
    // JavaScript must be on for the page's callback interface to reach the screen.
    val webView = activity.webView.value as WebView
    assertTrue(webView.settings.javaScriptEnabled)
    val client = shadowOf(webView).webViewClient as Card3DSecureWebClient
    // Calling the client by hand shows the loading dialog at each page start and hides it at each
    // finish.
    client.onPageStarted(webView, "https://bank.test/3ds", null)
    val dialog = ShadowDialog.getLatestDialog() as LoadingDialog
    assertTrue(dialog.isShowing)
    // The user cannot dismiss the dialog while a page loads.
    assertFalse(shadowOf(dialog).isCancelable)
    assertEquals(activity.getString(2131886138), shadowOf(dialog).message)
    client.onPageFinished(webView, "https://bank.test/3ds")
    assertFalse(dialog.isShowing)
    // A second page start shows the same dialog again.
    client.onPageStarted(webView, "https://bank.test/3ds/next", null)
    assertTrue(dialog.isShowing)

    (shadowOf(webView).getJavascriptInterface("callback_3ds") as Card3DSecureJsCallback).onResult("authenticated")
    // Calling the callback_3ds interface finishes the screen with RESULT_OK and returns the string
    // under the result extra.
    assertTrue(activity.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    assertEquals("authenticated", shadowOf(activity).resultIntent.getStringExtra("result"))
  }

  @Test
  fun webBrowserGoesBackThroughItsPagesThenLeaves() {
    val activity = open(WebBrowserActivity::class.java, Intent().putExtra("url", "https://connect.test")).get()
    val webView = activity.findViewById<WebView>(R.id.activity_web_browser_web_view)
    assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
    assertTrue(shadowOf(webView).webViewClient is BrowserWebViewClient)
    // Two pushed entries give the web view one page to go back to.
    shadowOf(webView).pushEntryToHistory("https://connect.test/1")
    shadowOf(webView).pushEntryToHistory("https://connect.test/2")
    // The first back press goes back within the web view, so the screen stays open.
    activity.onBackPressed()
    assertFalse(activity.isFinishing)
    // With no history left, back finishes the screen.
    activity.onBackPressed()
    assertTrue(activity.isFinishing)

    // Even when opened without a url extra, the screen registers its onboarding interface.
    // Onboarding finished closes it with RESULT_OK.
    val next = open(WebBrowserActivity::class.java).get()
    val webInterface = shadowOf(next.findViewById<WebView>(R.id.activity_web_browser_web_view))
      .getJavascriptInterface("callback_stripe_connect_onboarding") as OnboardingJavascriptInterface
    webInterface.onOnboardingFinished()
    assertTrue(next.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(next).resultCode)
  }

  @Test
  fun viewImageIsFullScreenAndItsToolbarLeaves() {
    val activity = open(ViewImageActivity::class.java).get()
    // Only these two bits are compared, so other flags such as sticky immersive do not affect the
    // result.
    val hidden = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    assertEquals(hidden, activity.window.decorView.systemUiVisibility and hidden)
    // The toolbar's navigation button closes the screen.
    clickNavigation(activity)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun documentsShowsEachPickedImageScaledToFit() {
    val activity = open(DocumentsActivity::class.java).get()
    // These three fields are left out of the root check.
    assertViewFields(activity, "progressController", "emptyView", "presenter")
    // The progress view starts hidden.
    assertEquals(View.GONE, activity.findViewById<View>(R.id.documents_progress).visibility)
    val list = activity.documentListView.value as LinearLayout
    activity.onDocumentSelected(Document(imageUri(2048, 1024, Color.RED)))
    // The throwing handler proves that selecting documents on this screen never calls an upload
    // handler.
    activity.onDocumentUploaded { throw AssertionError("not this screen's handler") }
    activity.onDocumentSelected(Document(imageUri(300, 200, Color.BLUE)))
    // Each selected image adds one ImageView, in the order selected.
    assertEquals(2, list.childCount)
    val first = ((list.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
    // A 2048×1024 image comes out as 1024×512, halved with its 2:1 ratio kept.
    assertEquals(listOf(1024, 512), listOf(first.width, first.height))
    // A 300-wide image keeps its width, so smaller images are not enlarged.
    assertEquals(300, ((list.getChildAt(1) as ImageView).drawable as BitmapDrawable).bitmap.width)
  }

  @Test
  fun userInfoCropsThePhotoToACircleForTheLatestHandler() {
    val activity = open(UserInfoActivity::class.java).get()
    assertViewFields(activity, "photoPickerView")
    // The image cropper is the object the screen returns as its model.
    assertSame(activity.imageCropper, activity.getScreenModel())
    val photos = ArrayList<Bitmap>()
    // Registering a second handler replaces the first, and the first throws if it is still called.
    activity.onDocumentUploaded { throw AssertionError("replaced handler") }
    activity.onDocumentUploaded(DocumentHandler(photos::add))
    activity.onDocumentSelected(Document(imageUri(1000, 800, Color.GREEN)))
    val photo = photos.single()
    // A 1000×800 image gives exactly one bitmap of 410×410.
    assertEquals(listOf(410, 410), listOf(photo.width, photo.height))
    // A transparent corner and a green centre show that the photo was cut to a circle.
    assertEquals(Color.TRANSPARENT, photo.getPixel(0, 0))
    assertEquals(Color.GREEN, photo.getPixel(205, 205))
  }

  @Test
  fun pausingHidesTheKeyboard() {
    val keyboard = shadowOf(app.getSystemService(InputMethodManager::class.java))
    for (screen in listOf(ProfileDeletionActivity::class.java, FeedbackDetailsActivity::class.java)) {
      val controller = open(screen)
      // Each screen has its own text input id.
      val input = controller.get().findViewById<EditText>(if (screen == ProfileDeletionActivity::class.java) R.id.deletion_reason else R.id.feedback_message)
      input.requestFocus()
      // Showing the keyboard through the service makes the shadow record it as visible.
      app.getSystemService(InputMethodManager::class.java).showSoftInput(input, 0)
      assertTrue(keyboard.isSoftInputVisible)
      // Pausing must hide the keyboard. The screen's name labels a failure.
      controller.pause()
      assertFalse(screen.simpleName, keyboard.isSoftInputVisible)
    }
  }

  @Test
  fun plainScreensOpenWithTheirViews() {
    val screens = listOf(
      CreditCardsActivity::class.java, TransactionDetailsActivity::class.java, GetInTouchActivity::class.java,
      RegionPickerActivity::class.java, SignInStatusActivity::class.java, ProfileDeletionActivity::class.java,
      FeedbackDetailsActivity::class.java,
    )
    // Every screen's lazy view fields must resolve in that screen's own window.
    for (screen in screens) assertViewFields(open(screen).get())
    // A view on the credit cards screen must fit system windows.
    assertTrue(open(CreditCardsActivity::class.java).get().findViewById<View>(2131361975).fitsSystemWindows)
    val regions = open(RegionPickerActivity::class.java).get()
    // The region picker opens with the keyboard hidden. The mask keeps only the state bits of the
    // soft input mode.
    assertEquals(LayoutParams.SOFT_INPUT_STATE_HIDDEN, regions.window.attributes.softInputMode and LayoutParams.SOFT_INPUT_MASK_STATE)
    // Its toolbar's navigation button finishes the screen.
    clickNavigation(regions)
    assertTrue(regions.isFinishing)
  }
}
