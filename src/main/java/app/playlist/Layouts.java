/*
 * Holds a ready-made Function3 that inflates NowPlayingBinding, for code that takes a binding
 * inflater as a function of inflater, parent and attachToParent. The constructor passes
 * FunctionReferenceImpl the arity, owning class, method name and JVM signature, so the object also
 * describes itself as a reference to NowPlayingBinding.inflate.
 */
package app.playlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.NowPlayingBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Binding inflaters of the now-playing screen, as the base fragment takes them (a reference to
 * the binding's inflate).
 */
public final class Layouts {
    public static final Function3 NOW_PLAYING = new NowPlayingInflater();

    private Layouts() {
    }

    private static final class NowPlayingInflater extends FunctionReferenceImpl implements Function3 {
        NowPlayingInflater() {
            super(3, NowPlayingBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/databinding/NowPlayingBinding;", 0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // The casts require a LayoutInflater, a ViewGroup or null, and a non-null Boolean.
            return NowPlayingBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }
    }
}
