/*
 * Kinds of ingredient, stored by name in the tipo column; PRODUTO is the only one.
 */
package cylaza_base.model.bean;

public enum IngredientePreparacaoType {
	PRODUTO
}
