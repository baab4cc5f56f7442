/*
 * Handles the share item of the image viewer's toolbar. It reads the image item from the
 * activity's intent, opens coil's disk cache entry for the activity's image URL, and copies the
 * cached file to a new temporary file with the URL's extension. FileProvider then gives a content
 * uri for that file. A send intent with the MIME type of that extension and the uri is wrapped in
 * a chooser and started. Every throwable is rethrown unchanged, checked ones included.
 */
package app.listener;

import model.ImageItem;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.IntentCompat;

import coil.Coil;
import coil.disk.DiskCache;

import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.slideshow.ImageViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Arrays;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The image viewer's toolbar menu: share sends the image from coil's disk cache.
 */
public final class ShareImageMenuClick implements Toolbar.OnMenuItemClickListener {
    /**
     * Cast to ImageViewActivity on each click; a target of another type throws ClassCastException.
     */
    public final Object target;

    public ShareImageMenuClick(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            ImageViewActivity activity = (ImageViewActivity) this.target;
            // Only this menu id is handled. Any other item returns false.
            if (item.getItemId() == R.id.share) {
                Intent intent = activity.getIntent();
                Object image;
                // From API 34 the typed lookup is used. Older versions read the extra untyped and
                // discard it if it is not an ImageItem.
                if (Build.VERSION.SDK_INT >= 34) {
                    image = IntentCompat.getParcelableExtra(intent, "item", ImageItem.class);
                } else {
                    Class<ImageItem> type = ImageItem.class;
                    image = intent.getParcelableExtra("item");
                    if (!type.isInstance(image)) {
                        image = null;
                    }
                }
                // A missing or wrongly typed "item" extra stops the share here with an exception.
                Intrinsics.checkNotNull(image);
                // The extension sets both the temp file suffix and the MIME type. A URL ending in
                // cover.jpg gives "jpg", so the file ends in ".jpg" and the type is image/jpeg.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(((ImageItem) image).url);
                DiskCache cache = Coil.imageLoader(activity).getDiskCache();
                Uri uri;
                if (cache != null) {
                    String imageUrl = activity.imageUrl;
                    // An activity whose imageUrl has not been set throws here instead of sharing.
                    if (imageUrl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageUrl");
                        throw null;
                    }
                    // The cache entry is keyed by the SHA-256 hash of the image URL.
                    DiskCache.Snapshot snapshot = cache.openSnapshot(imageUrl);
                    // A null snapshot means there is no cached copy for that URL.
                    if (snapshot != null) {
                        try {
                            // The data file's parent directory, converted from okio to a java.nio
                            // path, decides where the temp file goes.
                            okio.Path parent = snapshot.getData().parent();
                            Path directory;
                            if (parent != null) {
                                directory = parent.toNioPath();
                            } else {
                                directory = null;
                            }
                            String suffix = "." + fileExtensionFromUrl;
                            FileAttribute[] attributes = new FileAttribute[0];
                            Path tempPath;
                            // Copy the cached image to a temporary file that can be shared
                            if (directory != null) {
                                // The temp file is created next to the cached file when its parent
                                // directory is known. Otherwise the default temp directory is
                                // used.
                                tempPath = Files.createTempFile(directory, "share_image", suffix, Arrays.copyOf(attributes, 0));
                                Intrinsics.checkNotNullExpressionValue(tempPath, "createTempFile(...)");
                            } else {
                                tempPath = Files.createTempFile("share_image", suffix, Arrays.copyOf(attributes, 0));
                                Intrinsics.checkNotNullExpressionValue(tempPath, "createTempFile(...)");
                            }
                            File file = tempPath.toFile();
                            File source = snapshot.getData().toFile();
                            Intrinsics.checkNotNull(file);
                            // The temp file exists already, so the copy overwrites it.
                            FilesKt.copyTo(source, file, true, 8192);
                            // The authority is the package name plus ".cachefiles". FileProvider
                            // throws IllegalArgumentException for a file outside the paths
                            // configured for that authority, and the catch below handles it.
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".cachefiles", file);
                        } catch (Throwable error) {
                            // On any failure the snapshot is closed with the error attached, then
                            // the error propagates.
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(snapshot, error);
                            }
                        }
                        // Closed only after the copy and the uri are done; on failure, the catch
                        // above closes it instead.
                        snapshot.close();
                    } else {
                        // Without a cached copy the share still goes out, with a null stream uri.
                        uri = null;
                    }
                } else {
                    uri = null;
                }
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl));
                sendIntent.putExtra("android.intent.extra.STREAM", uri);
                // The flag grants read access to the uri. The ClipData carries the uri so the grant
                // also reaches the app chosen in the chooser.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setClipData(ClipData.newRawUri(null, uri));
                // A null title leaves the chooser's default title.
                Intent chooser = Intent.createChooser(sendIntent, null);
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(chooser);
                // Returning true tells the toolbar that the click was handled.
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // original throwable reaches the caller with its stack trace intact.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and any throwable passes
        // through.
        throw (T) thrown;
    }
}
