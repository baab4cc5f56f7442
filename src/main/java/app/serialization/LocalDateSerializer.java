/*
 * Turns an r_2 date into its toString text and parses text back into r_2. The descriptor is built
 * once under the name "kotlinx.datetime.LocalDate". Decoding compares the format from z_2.a with a
 * second getValue of the same holder. When both are the same object, the text goes through
 * C4.b_2.b and LocalDate.parse; otherwise format.c parses it.
 */
package app.serialization;

import A4.p_2;
import A4.q_2;
import A4.r_2;

import B4.z_2;

import L4.Z_2;

import N4.u_2;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public final class LocalDateSerializer implements H4.a_2 {
    public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
    public static final Z_2 descriptor = Q3.k.a("kotlinx.datetime.LocalDate", J4.c_2.z);

    @Override
    public final void a(u_2 encoder, Object object) {
        r_2 localDateValue = (r_2)object;
        e4.h_2.e(localDateValue, "value");
        encoder.s(localDateValue.toString());
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        p_2 companion = r_2.Companion;
        String input = decoder.y();
        int formatFlag = q_2.a;
        P3.k isoFormatHolder = z_2.a;
        B4.a_2 format = (B4.a_2)isoFormatHolder.getValue();
        companion.getClass();
        e4.h_2.e(input, "input");
        e4.h_2.e(format, "format");
        // The ISO format is parsed directly with java.time
        if(format == (B4.a_2)isoFormatHolder.getValue()) {
            try {
                String text = input.toString();
                e4.h_2.e(text, "input");
                LocalDate date = LocalDate.parse(C4.b_2.b(text.toString(), 6));
                return new r_2(date);
            }
            catch(DateTimeParseException dateTimeParseException) {
                // The DateTimeParseException from java.time is wrapped in A4.b_2, so callers see
                // that type instead.
                throw new A4.b_2(dateTimeParseException);
            }
        }
        // Reached only when the two getValue results are different objects; the result of format.c
        // is cast to r_2.
        return (r_2)format.c(input);
    }

    @Override
    public final J4.e_2 d() {
        return LocalDateSerializer.descriptor;
    }
}
