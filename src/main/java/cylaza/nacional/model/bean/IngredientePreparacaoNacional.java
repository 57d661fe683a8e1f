/*
 * Ingredient tying one product to the preparation holding it, with its cost also as formatted
 * text.
 */
package cylaza.nacional.model.bean;

import cylaza_base.model.bean.IngredientePreparacao;
import cylaza_base.model.bean.Preparacao;
import cylaza_base.model.bean.Produto;

public interface IngredientePreparacaoNacional extends IngredientePreparacao {

	Produto getProduto();

	void setProduto(Produto produto);

	Preparacao getPreparacao();

	String getCustoFormatado();
}
