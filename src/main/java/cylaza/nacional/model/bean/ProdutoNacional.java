/*
 * Product view adding its average cost and the nutrient rows that the nutrition table factory
 * sums.
 */
package cylaza.nacional.model.bean;

import java.math.BigDecimal;
import java.util.List;

import cylaza_base.model.bean.Produto;

public interface ProdutoNacional extends Produto {

	/**
	 * Average cost of one kilo.
	 */
	BigDecimal getCustoUnitarioMedio();

	List<ProdutoNutrienteBean> getProdutoNutrientes();
}
