/*
 * PreparacaoException whose message says a preparation with the given name already exists.
 */
package cylaza_base.model.bean;

public class PreparacaoDuplicadaException extends PreparacaoException {

	private static final long serialVersionUID = 1L;

	public PreparacaoDuplicadaException(String nome) {
		super("Já existe uma preparação com o nome " + nome);
	}
}
