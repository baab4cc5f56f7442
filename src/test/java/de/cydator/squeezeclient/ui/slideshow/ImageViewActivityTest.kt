/*
 * Opens ImageViewActivity on an ImageItem path served by a local MusicServerStandIn and waits for
 * Coil to load it into the zoomable view. It then checks that Share sends the cached file through
 * a content URI with exactly the bytes the server serves, and that the toolbar's navigation button
 * finishes the activity. Before each test, Coil gets a fresh ImageLoader whose disk cache lies in
 * this run's cache directory, under image_cache, which is where the test later looks for the
 * shared file.
 */
package de.cydator.squeezeclient.ui.slideshow

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.view.children
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import com.github.panpf.zoomimage.CoilZoomImageView
import de.cydator.squeezeclient.R
import model.ImageItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MusicServerStandIn
import stubs.server.Settings
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ImageViewActivityTest {
    private lateinit var server: MusicServerStandIn

    @Before
    fun start() {
        // Coil's default disk cache is one per process: an earlier test's would lie in that test's files.
        val app = RuntimeEnvironment.getApplication()
        // The folder name image_cache must match the one the final byte check reads from.
        Coil.setImageLoader(ImageLoader.Builder(app).diskCache(DiskCache.Builder().directory(app.cacheDir.resolve("image_cache")).build()).build())
        server = MusicServerStandIn.start(Settings().httpPort(0).discoveryPort(0))
        // The activity resolves the ImageItem path against this saved server_url.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("server_url", "127.0.0.1:${server.httpPort()}").commit()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun showsSharesAndClosesTheServersImage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewActivity::class.java)
            .putExtra("item", ImageItem("/music/11/cover.jpg"))
        val activity = Robolectric.buildActivity(ImageViewActivity::class.java, intent).setup().get()
        val image = activity.findViewById<CoilZoomImageView>(R.id.image)
        // Loading runs off the main thread. For up to ten seconds, each pass idles the main looper
        // so finished loads reach the view, then sleeps 20 ms so the loader's own threads can
        // work.
        val end = System.currentTimeMillis() + 10_000
        while (image.drawable == null) {
            check(System.currentTimeMillis() < end) { "image not loaded" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction returns true only when the Share item was found and handled.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.share, 0))
        // The started activity is a chooser that wraps the actual ACTION_SEND intent as its
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://de.cydator.squeezeclient.cachefiles", "${uri.scheme}://${uri.authority}")
        // The shared file (in coil's disk cache, "images" in the provider's paths) holds the image as served.
        val served = URL("http://127.0.0.1:${server.httpPort()}/music/11/cover.jpg").readBytes()
        assertEquals("images", uri.pathSegments[0])
        // lastPathSegment is the cached file's name, so that file under image_cache must hold
        // exactly the bytes fetched straight from the server.
        assertArrayEquals(served, File(activity.cacheDir, "image_cache/${uri.lastPathSegment}").readBytes())

        // The toolbar's first ImageButton child is clicked as its navigation button, and it must
        // finish the activity.
        toolbar.children.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
