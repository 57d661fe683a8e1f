/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package base.exception;

public class SisubwebSysException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SisubwebSysException(String message) {
		super(message);
	}
}
