/*
 * Filled through package-private methods, which TabelaNutricionalFactoryBean calls, so code
 * outside this package can only read it. A nutrient never added reads as null, energy starts at
 * zero, and the energy percentage stays null until set.
 */
package cylaza_base.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.Map;

/**
 * Nutrition facts of one portion: grams of each nutrient and its % of the day's need, and the
 * portion's energy in kcal and its % of the day's energy.
 */
public class TabelaNutricional implements Serializable {

	private static final long serialVersionUID = 1L;

	private final BigDecimal porcao;
	private final Map<Nutriente, BigDecimal> quantidades = new EnumMap<Nutriente, BigDecimal>(Nutriente.class);
	private final Map<Nutriente, BigDecimal> percentuais = new EnumMap<Nutriente, BigDecimal>(Nutriente.class);
	private BigDecimal valorEnergetico = BigDecimal.ZERO;
	private BigDecimal percentualValorEnergetico;

	public TabelaNutricional(BigDecimal porcao) {
		this.porcao = porcao;
	}

	public BigDecimal getPorcao() {
		return porcao;
	}

	public BigDecimal getQuantidade(Nutriente nutriente) {
		return quantidades.get(nutriente);
	}

	public BigDecimal getPercentual(Nutriente nutriente) {
		return percentuais.get(nutriente);
	}

	public BigDecimal getValorEnergetico() {
		return valorEnergetico;
	}

	public BigDecimal getPercentualValorEnergetico() {
		return percentualValorEnergetico;
	}

	void addNutriente(Nutriente nutriente, BigDecimal quantidade, BigDecimal percentual) {
		quantidades.put(nutriente, quantidade);
		percentuais.put(nutriente, percentual);
		// Call once per nutrient: a repeat replaces grams and percentage but adds its energy
		// again. 69.00 g of carbohydrate adds 69.00 x 4 = 276.00 kcal.
		valorEnergetico = valorEnergetico.add(quantidade.multiply(nutriente.getKcalPorGrama()));
	}

	void setPercentualValorEnergetico(BigDecimal percentualValorEnergetico) {
		this.percentualValorEnergetico = percentualValorEnergetico;
	}
}
