/*
 * Unchecked exception whose message names the class in which a method should not have been
 * invoked.
 */
package cylaza_base.exceptions;

public class MetodoNaoDeveriaTerSidoEnvocadoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MetodoNaoDeveriaTerSidoEnvocadoException(String className) {
		super("Método não deveria ter sido invocado em " + className);
	}
}
