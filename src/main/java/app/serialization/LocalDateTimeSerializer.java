/*
 * Turns a v_2 date-time into its toString text and parses text back into v_2. The descriptor is
 * built once under "kotlinx.datetime.LocalDateTime". Unlike the date and time serializers,
 * decoding has no format branch: every input goes through C4.b_2.b and LocalDateTime.parse.
 */
package app.serialization;

import A4.t;
import A4.v_2;

import B4.B_2;

import L4.Z_2;

import N4.u_2;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

public final class LocalDateTimeSerializer implements H4.a_2 {
    public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
    public static final Z_2 descriptor = Q3.k.a("kotlinx.datetime.LocalDateTime", J4.c_2.z);

    @Override
    public final void a(u_2 encoder, Object object) {
        v_2 localDateTimeValue = (v_2)object;
        e4.h_2.e(localDateTimeValue, "value");
        encoder.s(localDateTimeValue.toString());
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        t companion = v_2.Companion;
        String input = decoder.y();
        B_2 format = A4.u_2.a;
        companion.getClass();
        e4.h_2.e(input, "input");
        e4.h_2.e(format, "format");
        try {
            String text = input.toString();
            e4.h_2.e(text, "input");
            // A parse failure from java.time leaves the try block and is caught below.
            LocalDateTime time = LocalDateTime.parse(C4.b_2.b(text.toString(), 12));
            return new v_2(time);
        }
        catch(DateTimeParseException dateTimeParseException) {
            // The DateTimeParseException is wrapped in A4.b_2, so callers see that type rather
            // than the java.time one.
            throw new A4.b_2(dateTimeParseException);
        }
    }

    @Override
    public final J4.e_2 d() {
        return LocalDateTimeSerializer.descriptor;
    }
}
