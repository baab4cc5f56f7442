/*
 * Turns an x_2 time into its toString text and parses text back into x_2. The descriptor is built
 * once under "kotlinx.datetime.LocalTime". Decoding compares the format from G_2.a with a second
 * getValue of the same holder. When both are the same object, LocalTime.parse reads the raw input
 * with no pre-processing; otherwise format.c parses it.
 */
package app.serialization;

import A4.w_2;
import A4.x_2;

import B4.F_2;
import B4.G_2;

import L4.Z_2;

import N4.u_2;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

public final class LocalTimeSerializer implements H4.a_2 {
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer();
    public static final Z_2 descriptor = Q3.k.a("kotlinx.datetime.LocalTime", J4.c_2.z);

    @Override
    public final void a(u_2 encoder, Object object) {
        x_2 localTimeValue = (x_2)object;
        e4.h_2.e(localTimeValue, "value");
        encoder.s(localTimeValue.toString());
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        w_2 companion = x_2.Companion;
        String input = decoder.y();
        P3.k isoFormatHolder = G_2.a;
        B4.a_2 format = (F_2)isoFormatHolder.getValue();
        companion.getClass();
        e4.h_2.e(input, "input");
        e4.h_2.e(format, "format");
        // The ISO format is parsed directly with java.time
        if(format == (F_2)isoFormatHolder.getValue()) {
            try {
                // Unlike the date serializer, the input goes straight to LocalTime.parse without
                // passing through C4.b_2.b.
                LocalTime time = LocalTime.parse(input);
                return new x_2(time);
            }
            catch(DateTimeParseException dateTimeParseException) {
                // The DateTimeParseException is wrapped in A4.b_2, so callers see that type
                // instead.
                throw new A4.b_2(dateTimeParseException);
            }
        }
        // Reached only when the two getValue results differ; the result of format.c is cast to
        // x_2.
        return (x_2)format.c(input);
    }

    @Override
    public final J4.e_2 d() {
        return LocalTimeSerializer.descriptor;
    }
}
