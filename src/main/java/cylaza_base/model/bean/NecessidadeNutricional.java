/*
 * Immutable pair of a nutrient and its daily grams; the need service builds one per nutrient and
 * the nutrition table factory divides by its quantity for each percentage.
 */
package cylaza_base.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Grams of a nutrient needed in a day.
 */
public class NecessidadeNutricional implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Nutriente nutriente;
	private final BigDecimal quantidade;

	public NecessidadeNutricional(Nutriente nutriente, BigDecimal quantidade) {
		this.nutriente = nutriente;
		this.quantidade = quantidade;
	}

	public Nutriente getNutriente() {
		return nutriente;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}
}
