/*
 * Immutable holder of one failed upload's code and message; toString puts both on one line, so a
 * single log entry shows the whole failure.
 */
package beats.mobilebeat;

/**
 * A failed event upload: the HTTP status (or -1 for I/O and SDK errors, 0 for others) and its text.
 */
public class MobileBeatRequestError {
    private final int code;
    private final String message;

    public MobileBeatRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MobileBeatRequestError{code=" + code + ", message='" + message + "'}";
    }
}
