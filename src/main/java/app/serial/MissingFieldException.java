/*
 * A serialization error that records which required fields were absent, keeping them in
 * missingFields.
 */
package app.serial;

import Q3.k;

import e4.h_2;

import java.util.List;

public final class MissingFieldException extends SerializationException {
    public final List missingFields;

    public MissingFieldException(List list, String str, MissingFieldException missingFieldException) {
        super(str, missingFieldException);
        h_2.e(list, "missingFields");
        this.missingFields = list;
    }

    public MissingFieldException(String value, String description) {
        // The message is built from the field and the serial name. For example, "id" and "User"
        // give "Field 'id' is required for type with serial name 'User', but it was missing".
        this(k.I(value), "Field '" + value + "' is required for type with serial name '" + description + "', but it was missing", null);
        h_2.e(description, "serialName");
    }
}
