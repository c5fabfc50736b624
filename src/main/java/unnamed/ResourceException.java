/*
 * IOException subtype for resource failures, with the three standard constructor forms.
 */
package unnamed;

import java.io.IOException;

public class ResourceException extends IOException {

	public ResourceException(String message) {
		super(message);
	}

	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourceException(Throwable cause) {
		super(cause);
	}

}
