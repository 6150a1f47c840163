package beats.mobilebeat;

/**
 * Represents an exception that has occurred in the MobileBeat SDK. See inner
 * exception for further details.
 */
public class MobileBeatException extends RuntimeException {

    static final long serialVersionUID = 1;

    public MobileBeatException() {
        super();
    }

    public MobileBeatException(String message) {
        super(message);
    }

    /**
     * A format string that does not match args throws IllegalFormatException instead.
     */
    public MobileBeatException(String format, Object... args) {
        this(String.format(format, args));
    }

    public MobileBeatException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public MobileBeatException(Throwable innerException) {
        super(innerException);
    }

    @Override
    public String toString() {
        // Shows only the message, without the class name. It is null when no message was given.
        return getMessage();
    }

}
