/*
 * A MobileBeatException subtype that signals the SDK is uninitialized; each constructor passes its
 * message and cause unchanged to the parent, whose toString shows only the message.
 */
package beats.mobilebeat;

/**
 * Exception indicating that the MobileBeat SDK has not been initialized.
 */
public class MobileBeatNotInitializedException extends MobileBeatException {

	static final long serialVersionUID = 1;

	public MobileBeatNotInitializedException() {
		super();
	}

	public MobileBeatNotInitializedException(String message) {
		super(message);
	}

	public MobileBeatNotInitializedException(String message, Throwable state) {
		super(message, state);
	}

	public MobileBeatNotInitializedException(Throwable state) {
		super(state);
	}
}
