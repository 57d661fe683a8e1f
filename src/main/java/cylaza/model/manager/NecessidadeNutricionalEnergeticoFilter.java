/*
 * Serializable holder for the day's energy in kcal that the need service reads; it starts at 2000
 * until set.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;

public class NecessidadeNutricionalEnergeticoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The day's energy in kcal.
	 */
	private BigDecimal energia = new BigDecimal(2000);

	public BigDecimal getEnergia() {
		return energia;
	}

	public void setEnergia(BigDecimal energia) {
		this.energia = energia;
	}
}
