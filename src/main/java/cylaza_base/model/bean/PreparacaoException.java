/*
 * Checked base exception of preparation rules; catching it also catches the duplicate-name and
 * duplicate-product subclasses.
 */
package cylaza_base.model.bean;

public class PreparacaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public PreparacaoException(String message) {
		super(message);
	}
}
