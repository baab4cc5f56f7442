/*
 * Binds the now-playing screen layout to typed fields. inflate builds the view tree, adds it to a
 * parent if asked, and hands it to bind. bind looks up each required child by id in a fixed order
 * and fails on the first one that is absent. The motion layout at the root is stored twice, as the
 * private root and as the public container field, so callers drive its transitions through
 * container while getRoot returns the same object. The binding only holds references and keeps no
 * state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.nowplaying.NowPlayingArtworkImageView;
import de.cydator.squeezeclient.ui.nowplaying.NowPlayingScreenMotionLayout;

/** View binding of layout fragment_now_playing. */
public final class NowPlayingBinding implements ViewBinding {
    /**
     * getRoot returns this view, which is the same object as container.
     */
    private final NowPlayingScreenMotionLayout rootView;
    public final TextView album;
    public final TextView artist;
    public final NowPlayingArtworkImageView artwork;
    public final LinearLayout bottomSheet;
    /**
     * Set from the root view rather than from a child lookup, so it can never be missing; the
     * click listener calls transitionToStart on it.
     */
    public final NowPlayingScreenMotionLayout container;
    public final FragmentContainerView fragmentContainer;
    public final ImageButton playPauseButton;
    public final TextView playlistHeader;
    public final LinearProgressIndicator progressIndicator;
    public final Button repeatButton;
    public final Slider seekSlider;
    public final Button shuffleButton;
    public final ImageButton skipNextButton;
    public final ImageButton skipPreviousButton;
    public final Space spaceBottom;
    public final Space spaceEnd;
    public final Space spaceStart;
    public final Space spaceTop;
    public final TextView title;
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found; no field is ever
     * null.
     */
    private NowPlayingBinding(NowPlayingScreenMotionLayout rootView, TextView album, TextView artist, NowPlayingArtworkImageView artwork, LinearLayout bottomSheet, NowPlayingScreenMotionLayout container, FragmentContainerView fragmentContainer, ImageButton playPauseButton, TextView playlistHeader, LinearProgressIndicator progressIndicator, Button repeatButton, Slider seekSlider, Button shuffleButton, ImageButton skipNextButton, ImageButton skipPreviousButton, Space spaceBottom, Space spaceEnd, Space spaceStart, Space spaceTop, TextView title, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.album = album;
        this.artist = artist;
        this.artwork = artwork;
        this.bottomSheet = bottomSheet;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.playPauseButton = playPauseButton;
        this.playlistHeader = playlistHeader;
        this.progressIndicator = progressIndicator;
        this.repeatButton = repeatButton;
        this.seekSlider = seekSlider;
        this.shuffleButton = shuffleButton;
        this.skipNextButton = skipNextButton;
        this.skipPreviousButton = skipPreviousButton;
        this.spaceBottom = spaceBottom;
        this.spaceEnd = spaceEnd;
        this.spaceStart = spaceStart;
        this.spaceTop = spaceTop;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Exposes the root as its concrete motion layout type instead of a plain View.
     */
    @Override
    public NowPlayingScreenMotionLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets false and addView runs afterwards, so the view joins the parent only when
     * asked, and bind runs on the tree either way; a true flag needs a non-null parent.
     */
    public static NowPlayingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_now_playing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if all nineteen child ids resolve under rootView and the root itself is a
     * NowPlayingScreenMotionLayout. A root of another type throws ClassCastException.
     */
    public static NowPlayingBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this labelled block and skips the constructor. Because
        // id is assigned just before each lookup, it still holds the id that was not found when
        // control reaches the throw.
        missingId: {
            // Lookups run in this order, so if both artist and toolbar are absent, the error names
            // artist, the earlier one.
            id = R.id.album;
            TextView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }
            id = R.id.artist;
            TextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }
            id = R.id.artwork;
            NowPlayingArtworkImageView artwork = ViewBindings.findChildViewById(rootView, id);
            if (artwork == null) {
                break missingId;
            }
            id = R.id.bottom_sheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.play_pause_button;
            ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }
            id = R.id.playlist_header;
            TextView playlistHeader = ViewBindings.findChildViewById(rootView, id);
            if (playlistHeader == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.repeat_button;
            Button repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }
            id = R.id.seek_slider;
            Slider seekSlider = ViewBindings.findChildViewById(rootView, id);
            if (seekSlider == null) {
                break missingId;
            }
            id = R.id.shuffle_button;
            Button shuffleButton = ViewBindings.findChildViewById(rootView, id);
            if (shuffleButton == null) {
                break missingId;
            }
            id = R.id.skip_next_button;
            ImageButton skipNextButton = ViewBindings.findChildViewById(rootView, id);
            if (skipNextButton == null) {
                break missingId;
            }
            id = R.id.skip_previous_button;
            ImageButton skipPreviousButton = ViewBindings.findChildViewById(rootView, id);
            if (skipPreviousButton == null) {
                break missingId;
            }
            // The four spaces are required just like the visible views, so a layout that lacks one
            // of them also fails here.
            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }
            id = R.id.space_end;
            Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
            if (spaceEnd == null) {
                break missingId;
            }
            id = R.id.space_start;
            Space spaceStart = ViewBindings.findChildViewById(rootView, id);
            if (spaceStart == null) {
                break missingId;
            }
            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView is cast twice, once for the private root and once for container, so both
            // fields point at one object.
            return new NowPlayingBinding((NowPlayingScreenMotionLayout) rootView, album, artist, artwork, bottomSheet, (NowPlayingScreenMotionLayout) rootView, fragmentContainer, playPauseButton, playlistHeader, progressIndicator, repeatButton, seekSlider, shuffleButton, skipNextButton, skipPreviousButton, spaceBottom, spaceEnd, spaceStart, spaceTop, title, toolbar);
        }
        // Reached only through a break. The message carries the full resource name of the missing
        // id, looked up through the root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
