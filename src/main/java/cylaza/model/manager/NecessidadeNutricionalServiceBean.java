package cylaza.model.manager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza_base.model.bean.NecessidadeNutricional;
import cylaza_base.model.bean.Nutriente;

@Stateless
@LocalBinding(jndiBinding = "NecessidadeNutricionalServiceBean/local")
public class NecessidadeNutricionalServiceBean implements NecessidadeNutricionalService {

	/**
	 * Grams a day of each nutrient: its share of the day's energy over its kcal per gram.
	 * Example: 2000 kcal gives 300 g of carbohydrate, 75 g of protein and 55.5556 g of lipid.
	 */
	@Override
	public List<NecessidadeNutricional> calculaNecessidadeNutricional(NecessidadeNutricionalEnergeticoFilter filter) {
		BigDecimal energia = calculaNecessidadeEnergetica(filter);
		List<NecessidadeNutricional> ret = new ArrayList<NecessidadeNutricional>();
		for(Nutriente nutriente : Nutriente.values()) {
			BigDecimal kcal = energia.multiply(nutriente.getPercentualEnergetico()).divide(new BigDecimal(100));
			ret.add(new NecessidadeNutricional(nutriente, kcal.divide(nutriente.getKcalPorGrama(), 4, RoundingMode.HALF_UP)));
		}
		return ret;
	}

	@Override
	public BigDecimal calculaNecessidadeEnergetica(NecessidadeNutricionalEnergeticoFilter filter) {
		return filter.getEnergia();
	}
}
