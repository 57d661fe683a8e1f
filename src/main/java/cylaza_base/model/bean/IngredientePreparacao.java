package cylaza_base.model.bean;

import java.math.BigDecimal;

public interface IngredientePreparacao {

	Long getId();

	BigDecimal getQuantidadeLiquida();

	void setQuantidadeLiquida(BigDecimal quantidadeLiquida);

	BigDecimal getQuantidadeBruta();

	BigDecimal getCusto();
}
