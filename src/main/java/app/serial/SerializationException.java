/*
 * The base error for serialization failures; because it is an IllegalArgumentException, any
 * handler for that type also catches it.
 */
package app.serial;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String cause) {
        super(cause);
    }

    public SerializationException(String description, Throwable cause) {
        super(description, cause);
    }
}
