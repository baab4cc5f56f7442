/*
 * Opens one image taken from the intent's ImageItem, resolves its address against the stored
 * server and loads it into a zoomable Coil view. The resolved address is stored in imageUrl before
 * the toolbar's close and share handlers are attached.
 */
package de.cydator.squeezeclient.ui.slideshow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import app.actions.ImageViewCloseClick
import app.listener.ShareImageMenuClick
import coil.load
import com.github.panpf.zoomimage.CoilZoomImageView
import de.cydator.squeezeclient.R
import model.ImageItem
import model.ServerConfig
import util.prefs

/** One image full-screen, zoomable, with share and close in its toolbar. Extra "item": the [ImageItem]. */
class ImageViewActivity : AppCompatActivity() {
    /** The image's address: the item's url resolved against the stored server. */
    lateinit var imageUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)
        // Starting this activity without the extra makes the !! throw here.
        val item = IntentCompat.getParcelableExtra(intent, "item", ImageItem::class.java)!!
        val server = ServerConfig.read(prefs)?.httpUrl
        // With no stored server, or when resolving fails, the url is used unchanged; an address
        // that is already absolute resolves to itself.
        imageUrl = server?.resolve(item.url)?.toString() ?: item.url
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(ImageViewCloseClick(this))
        toolbar.setOnMenuItemClickListener(ShareImageMenuClick(this))
        findViewById<CoilZoomImageView>(R.id.image).load(imageUrl)
    }
}
