package cylaza_base.model.bean;

import java.math.BigDecimal;

/**
 * Energy nutrients, each with its kcal per gram and its share (%) of the day's energy.
 */
public enum Nutriente {
	CARBOIDRATO(4, 60), PROTEINA(4, 15), LIPIDIO(9, 25);

	private final BigDecimal kcalPorGrama;
	private final BigDecimal percentualEnergetico;

	private Nutriente(int kcalPorGrama, int percentualEnergetico) {
		this.kcalPorGrama = new BigDecimal(kcalPorGrama);
		this.percentualEnergetico = new BigDecimal(percentualEnergetico);
	}

	public BigDecimal getKcalPorGrama() {
		return kcalPorGrama;
	}

	public BigDecimal getPercentualEnergetico() {
		return percentualEnergetico;
	}
}
