/*
 * Immutable command describing a stream to open: its Uri, request method, headers, start and
 * streaming flags, optional MIME type and replay gain. Equality and hashing cover every field, so
 * two commands with the same values are interchangeable as map keys and in comparisons.
 */
package app.callbacks;

import android.net.Uri;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StreamStart extends ServerCommand {
    public final Uri uri;
    public final String method;
    public final LinkedHashMap headers;
    public final boolean autoStart;
    public final boolean directStreaming;
    public final String mimeType;
    public final float replayGain;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StreamStart)) return false;
        StreamStart other = (StreamStart) obj;
        // uri, method and mimeType go through a null-safe comparison, but headers is dereferenced
        // directly, so equals and hashCode need a non-null map. Float.compare treats NaN as equal
        // to itself and treats 0.0 and -0.0 as different.
        return Intrinsics.areEqual(this.uri, other.uri) &&
               Intrinsics.areEqual(this.method, other.method) &&
               this.headers.equals(other.headers) &&
               this.autoStart == other.autoStart &&
               this.directStreaming == other.directStreaming &&
               Intrinsics.areEqual(this.mimeType, other.mimeType) &&
               Float.compare(this.replayGain, other.replayGain) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = h*31 + field. Each boolean adds 1231 or
        // 1237, and a null mimeType adds 0.
        int result = this.uri.hashCode();
        result = (result * 31 + this.method.hashCode()) * 31;
        result = ((((this.headers.hashCode() + result) * 31 + Boolean.hashCode(this.autoStart)) * 31) + Boolean.hashCode(this.directStreaming)) * 31;
        
        String mimeType = this.mimeType;
        return Float.hashCode(this.replayGain) + (result + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "StreamStart(uri=" + this.uri + ", method=" + this.method + ", headers=" + this.headers + 
               ", autoStart=" + this.autoStart + ", directStreaming=" + this.directStreaming + 
               ", mimeType=" + this.mimeType + ", replayGain=" + this.replayGain + ")";
    }
    public StreamStart(Uri uri, String method, LinkedHashMap headers, boolean autoStart, boolean directStreaming, String mimeType, float replayGain) {
        super();
        // Only uri and method are rejected when null; headers and mimeType are stored as given,
        // even if null.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(method, "method");
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.autoStart = autoStart;
        this.directStreaming = directStreaming;
        this.mimeType = mimeType;
        this.replayGain = replayGain;
    }
}
