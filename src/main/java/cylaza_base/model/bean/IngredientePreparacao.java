/*
 * Ingredient contract: a net quantity that can be read and set, and a cost.
 */
package cylaza_base.model.bean;

import java.math.BigDecimal;

public interface IngredientePreparacao {

	BigDecimal getQuantidadeLiquida();

	void setQuantidadeLiquida(BigDecimal quantidadeLiquida);

	BigDecimal getCusto();
}
