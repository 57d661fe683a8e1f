/*
 * Local EJB contract for daily needs: the day's energy taken from a filter, and from it the grams
 * needed of each nutrient.
 */
package cylaza.model.manager;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.Local;

import cylaza_base.model.bean.NecessidadeNutricional;

@Local
public interface NecessidadeNutricionalService {

	List<NecessidadeNutricional> calculaNecessidadeNutricional(NecessidadeNutricionalEnergeticoFilter filter);

	BigDecimal calculaNecessidadeEnergetica(NecessidadeNutricionalEnergeticoFilter filter);
}
