/*
 * Holds an optional WindowStyle and an optional text string. It compares and hashes both by value
 * and supports two transport forms. One is a parcel layout, where a presence flag precedes the
 * style name and the text follows. The other is a serialization form whose serializer is reached
 * through Companion. The mask-taking constructor lets deserialization mark absent fields, which
 * become null.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Parcelled through ModelParcelCreator kind 17. Also has a serialization form through its
 * companion serializer.
 */
public final class Window implements Parcelable {
      public static final WindowCompanion Companion = new WindowCompanion();
      public static final Parcelable.Creator<Window> CREATOR = new ModelParcelCreator(17);
      /**
       * There is one entry per property, in declared order. Only windowStyle needs its own
       * serializer, so the textArea slot is null.
       */
      public static final Lazy[] childSerializers;
      public final WindowStyle windowStyle;
      public final String textArea;

      static {
        // In PUBLICATION mode the initializer may run more than once under concurrent first
        // access, and the first value stored wins.
        childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> WindowStyle.Companion.serializer()), null};
      }

      // Deserialization constructor: each bit of the mask tells whether the matching field was present
      public Window(int presentMask, WindowStyle windowStyle, String textArea) {
        // Mask 2, for example, makes windowStyle null and keeps textArea, while mask 3 keeps both.
        if ((presentMask & 1) == 0) {
          this.windowStyle = null;
        } else {
          this.windowStyle = windowStyle;
        }
        if ((presentMask & 2) == 0) {
          this.textArea = null;
          return;
        }
        this.textArea = textArea;
      }

      public Window(WindowStyle windowStyle, String textArea) {
        this.windowStyle = windowStyle;
        this.textArea = textArea;
      }

      @Override
      public final int describeContents() {
        return 0;
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof Window)) {
          return false;
        }
        Window o = (Window) other;
        // Reference comparison suffices because WindowStyle constants are singletons, as its
        // name() call shows it is an enum.
        if (this.windowStyle != o.windowStyle) {
          return false;
        }
        if (!Intrinsics.areEqual(this.textArea, o.textArea)) {
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        WindowStyle windowStyle = this.windowStyle;
        int result = (windowStyle == null ? 0 : windowStyle.hashCode()) * 31;
        String textArea = this.textArea;
        return result + (textArea != null ? textArea.hashCode() : 0);
      }

      @Override
      public final String toString() {
        return "Window(windowStyle=" + windowStyle + ", textArea=" + textArea + ")";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        WindowStyle windowStyle = this.windowStyle;
        // The 0 or 1 flag tells a reader whether a style name string follows. textArea is written
        // directly, since a parcel string may be null.
        if (windowStyle == null) {
          dest.writeInt(0);
        } else {
          dest.writeInt(1);
          dest.writeString(windowStyle.name());
        }
        dest.writeString(textArea);
      }
}
