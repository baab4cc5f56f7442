/*
 * Describes a text input request with an optional title, a required length, optional allowed
 * characters, optional initial text held as a JSON primitive, and an input style.
 * SlimBrowseInputResponseSerializer decodes the fields along with a seen-mask. The constructor
 * fills in null for each absent optional field and ActionType.Text for an absent style. Equality
 * treats two null fields as equal, and hashing counts a null field as 0.
 */
package cometd.response;

import model.ActionType;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class SlimBrowseInputResponse {

    public static final SlimBrowseInputResponseCompanion Companion = new SlimBrowseInputResponseCompanion();
    /**
     * Only slot 4 is filled; it lazily asks ActionType's companion for its serializer. The other
     * fields use serializers named directly in the serializer class.
     */
    public static final Lazy[] childSerializers;

    public final String title;

    public final int len;

    public final String allowedChars;

    public final JsonPrimitive initialText;

    public final ActionType inputStyle;

    static {
        childSerializers = new Lazy[]{null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ActionType.Companion.serializer())};
    }

    /**
     * The bits of seen1 are 1 for title, 2 for len, 4 for allowedChars, 8 for initialText and 16
     * for inputStyle. Example: seen1 = 2 leaves title, allowedChars and initialText null and sets
     * inputStyle to Text.
     */
    public SlimBrowseInputResponse(int seen1, String title, int len, String allowedChars, JsonPrimitive initialText, ActionType inputStyle) {
        // Checks only bit 2 (len), so seen1 = 2 on its own is enough. If throwMissingFieldException returns, throw
        // null still aborts.
        if ((seen1 & 2) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 2, SlimBrowseInputResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen1 & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        this.len = len;
        if ((seen1 & 4) == 0) {
            this.allowedChars = null;
        } else {
            this.allowedChars = allowedChars;
        }
        if ((seen1 & 8) == 0) {
            this.initialText = null;
        } else {
            this.initialText = initialText;
        }
        if ((seen1 & 16) == 0) {
            this.inputStyle = ActionType.Text;
        } else {
            // A decoded inputStyle is stored as given; only its absence triggers the Text default.
            this.inputStyle = inputStyle;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlimBrowseInputResponse)) {
            return false;
        }
        SlimBrowseInputResponse other = (SlimBrowseInputResponse) obj;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (len != other.len) {
            return false;
        }
        if (!Intrinsics.areEqual(allowedChars, other.allowedChars)) {
            return false;
        }
        if (!Intrinsics.areEqual(initialText, other.initialText)) {
            return false;
        }
        if (inputStyle != other.inputStyle) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String title = this.title;
        int titleHash = title != null ? title.hashCode() : 0;
        // Null title, allowedChars or initialText each contribute 0. Example: all three null with
        // len 4 give ((0 * 31 + 4) * 31 + 0) * 31 = 3844, and the result is 3844 * 31 = 119164
        // plus the hash of inputStyle.
        int result = (titleHash * 31 + Integer.hashCode(len)) * 31;
        String allowedChars = this.allowedChars;
        int allowedCharsHash = allowedChars != null ? allowedChars.hashCode() : 0;
        int combined = (result + allowedCharsHash) * 31;
        Object initialText = this.initialText;
        int initialTextHash = initialText != null ? initialText.hashCode() : 0;
        // inputStyle is hashed without a null check, relying on the constructor's Text default
        // when the style is absent.
        return inputStyle.hashCode() + ((combined + initialTextHash) * 31);
    }

    public final String toString() {
        return "SlimBrowseInputResponse(title=" + title + ", len=" + len + ", allowedChars=" + allowedChars + ", initialText=" + initialText + ", inputStyle=" + inputStyle + ")";
    }
}
