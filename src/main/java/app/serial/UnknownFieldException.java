/*
 * Reports an unrecognised field, either with a given message or by its index; for example, index 3
 * gives "An unknown field for index 3".
 */
package app.serial;

public class UnknownFieldException extends SerializationException {

    public UnknownFieldException(String message) {
        super(message);
    }

    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }

}
