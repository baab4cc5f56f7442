/*
 * A value holding a list of command strings, a map of string keys to string values and a tags
 * string. It compares and hashes by those three fields and writes them to a parcel in a flat
 * layout. The layout is the command list, then the entry count, then each key followed by its
 * value in the map's iteration order, and then tags last. Any reader must consume the fields in
 * exactly that order.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parcelled through ModelParcelCreator kind 0, which reads the layout written by writeToParcel
 * below.
 */
public final class DownloadRequestData implements android.os.Parcelable {
      public static final android.os.Parcelable.Creator<DownloadRequestData> CREATOR =
              new ModelParcelCreator(0);

      public final List cmd;
      public final Map params;
      public final String tags;

      public DownloadRequestData(List cmd, Map params, String tags) {
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.cmd = cmd;
        this.params = params;
        this.tags = tags;
      }
      public int describeContents() {
        return 0;
      }
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof DownloadRequestData)) {
          return false;
        }
        DownloadRequestData o = (DownloadRequestData) other;
        if (!Intrinsics.areEqual(this.cmd, o.cmd)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.params, o.params)) {
          return false;
        }
        if (!Intrinsics.areEqual(this.tags, o.tags)) {
          return false;
        }
        return true;
      }
      public int hashCode() {
        // The hash is ((cmd * 31) + params) * 31 + tags. For example, hashes 1, 2 and 3 give (31 +
        // 2) * 31 + 3 = 1026.
        int result = this.cmd.hashCode() * 31;
        int combined = (this.params.hashCode() + result) * 31;
        return this.tags.hashCode() + combined;
      }
      public String toString() {
        StringBuilder sb = new StringBuilder("DownloadRequestData(cmd=");
        sb.append(this.cmd);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(")");
        return sb.toString();
      }
      public void writeToParcel(android.os.Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeStringList(this.cmd);
        // The count goes first so a reader knows how many key and value string pairs to read
        // before tags.
        dest.writeInt(this.params.size());
        Iterator it = this.params.entrySet().iterator();
        while (true) {
          if (!it.hasNext()) {
            dest.writeString(this.tags);
            return;
          }
          Map.Entry entry = (Map.Entry) it.next();
          // Keys and values are cast to String, so an entry of any other type throws
          // ClassCastException partway through the write.
          dest.writeString((String) entry.getKey());
          dest.writeString((String) entry.getValue());
        }
      }
}
