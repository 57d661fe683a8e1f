/*
 * PreparacaoException naming, by id, a product repeated in one preparation; a null product throws
 * NullPointerException.
 */
package cylaza_base.model.bean;

public class ProdutoDuplicadoException extends PreparacaoException {

	private static final long serialVersionUID = 1L;

	public ProdutoDuplicadoException(Produto produto) {
		super("Produto repetido na preparação: " + produto.getId());
	}
}
