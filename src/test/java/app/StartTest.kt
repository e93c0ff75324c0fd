/*
 * Checks that the app starts as its manifest declares. The Application is TaxiApplication, with
 * its dependency graph and fallback URL manager set up. The launcher activity, taken from the
 * package's launch intent, is AuthActivity, and it resumes and shows its phone input.
 */
package app

import android.app.Activity
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.auth.AuthActivity
import di.AppGraph
import fallback.FallbackUrlManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app in its host: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
  @Test
  fun opensTheLauncherActivity() {
    val app = RuntimeEnvironment.getApplication()
    assertTrue(app is TaxiApplication)
    // The component reached through AppServices must be the same object as the AppGraph singleton,
    // not a second graph.
    assertSame(AppGraph.instance, AppServices.get(app).appComponent())
    assertNotNull(FallbackUrlManager.instance)

    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // The class comes from the launch intent rather than a fixed name, so a change of launcher
    // activity in the manifest is caught here.
    val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
    // setup runs the activity through create, start and resume before isResumed is read.
    val activity = Robolectric.buildActivity(screen, launch).setup().get()
    assertTrue(activity is AuthActivity && activity.isResumed)
    assertNotNull(activity.findViewById(R.id.auth_phone))
  }
}
