package model;

import android.os.Parcel;
import android.os.Parcelable;

import e4.h_2;

/**
 * Parcelled through ParcelCreatorDispatch kind 17. Also has a serialization form through its
 * companion serializer.
 */
public final class Window implements Parcelable {
      public static final WindowCompanion Companion = new WindowCompanion();
      public static final Parcelable.Creator<Window> CREATOR = new ParcelCreatorDispatch(17);
      public static final P3.e_2[] childSerializers;
      public final WindowStyle windowStyle;
      public final String textArea;

      static {
        LazyInitializer initializer = new LazyInitializer(11);
        childSerializers = new P3.e_2[]{P3.a_2.c(P3.f_2.PUBLICATION, initializer), null};
      }

      // Deserialization constructor: each bit of the mask tells whether the matching field was present
      public Window(int presentMask, WindowStyle windowStyle, String textArea) {
        // For example, a mask of 2 gives a null windowStyle and keeps textArea, while a mask of 3
        // keeps both fields.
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
        // Enum constants are singletons, so an identity check is enough and two nulls compare
        // equal.
        if (this.windowStyle != o.windowStyle) {
          return false;
        }
        if (!h_2.a(this.textArea, o.textArea)) {
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        WindowStyle windowStyle = this.windowStyle;
        // Null fields hash as 0, so an all-null Window hashes to 0.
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
        h_2.e(dest, "dest");
        WindowStyle windowStyle = this.windowStyle;
        // The style is optional, so a 0/1 marker goes first and the name follows only when the
        // style is present. Kind 17 reads it back with valueOf.
        if (windowStyle == null) {
          dest.writeInt(0);
        } else {
          dest.writeInt(1);
          dest.writeString(windowStyle.name());
        }
        // textArea is written with no marker, because writeString already records null.
        dest.writeString(textArea);
      }
}
