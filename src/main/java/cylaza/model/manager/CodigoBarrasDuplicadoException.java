/*
 * Checked exception whose fixed Portuguese message says the barcode is already used by another
 * preparation.
 */
package cylaza.model.manager;

public class CodigoBarrasDuplicadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CodigoBarrasDuplicadoException() {
		super("Código de barras já usado por outra preparação");
	}
}
