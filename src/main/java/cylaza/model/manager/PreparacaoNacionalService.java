/*
 * Local EJB contract for preparations: blank objects from the create methods, then saving,
 * updating, finding, removing, nutrition tables, and provisional preparations that a nutritionist
 * approves or rejects. savePreparacao returns the id that findPreparacaoById takes. The tests
 * expect save, update and approval to reject a name already used (ignoring case), a product listed
 * twice and a barcode taken by another preparation.
 */
package cylaza.model.manager;

import java.util.List;

import javax.ejb.Local;

import cylaza.nacional.model.bean.IngredientePreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacionalProvisoria;
import cylaza_base.model.bean.PreparacaoException;
import cylaza_base.model.bean.PreparacaoFilter;
import cylaza_base.model.bean.TabelaNutricional;

@Local
public interface PreparacaoNacionalService {

	IngredientePreparacaoNacional createIngredientePreparacao();

	PreparacaoNacional createPreparacao(String nutricionista);

	PreparacaoNacional createPreparacaoProvisoria(String nutricionista);

	List<PreparacaoNacional> findPreparacoes(PreparacaoFilter filter);

	void removePreparacao(PreparacaoNacional preparacao);

	Long savePreparacao(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException;

	PreparacaoNacional updatePreparacao(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException;

	PreparacaoNacional findPreparacaoById(Long id);

	void validate(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException;

	TabelaNutricional calculaTabelaNutricional(PreparacaoNacional preparacao);

	/**
	 * The energy comes from the filter; in the tests carbohydrate falls from 23.00 % at 2000 kcal
	 * to 18.40 % at 2500.
	 */
	TabelaNutricional calculaTabelaNutricional(PreparacaoNacional preparacao, NecessidadeNutricionalEnergeticoFilter filter);

	List<PreparacaoNacionalProvisoria> findPreparacoesProvisorias();

	void reprovarPreparacaoProvisoria(PreparacaoNacional preparacao) throws PreparacaoException;

	PreparacaoNacionalProvisoria aprovarPreparacaoProvisoria(PreparacaoNacionalProvisoria preparacaoProvisoria, String nutricionistaAprovacao) throws PreparacaoException, CodigoBarrasDuplicadoException;
}
