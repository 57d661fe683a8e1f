/*
 * Stateless EJB service that creates, searches, validates, saves, updates, removes and approves
 * national preparations through a container-managed JPA EntityManager. Each search method calls
 * resolveLazy on every result, so each ingredient's product nutrients are loaded before the
 * entities leave the persistence context. savePreparacao, updatePreparacao and
 * aprovarPreparacaoProvisoria all run validate first, which rejects a barcode or name already used
 * by another preparation and a product repeated among the ingredients. A provisional preparation
 * gets status NOVA and an expiry five days ahead when saved, and findPreparacoesProvisorias lists
 * only those still NOVA and not yet expired. Nutritional tables combine the injected
 * NecessidadeNutricionalService results with TabelaNutricionalFactoryBean.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.nacional.model.bean.IngredientePreparacaoNacional;
import cylaza.nacional.model.bean.IngredientePreparacaoNacionalBean;
import cylaza.nacional.model.bean.PreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacionalBaseBean;
import cylaza.nacional.model.bean.PreparacaoNacionalBean;
import cylaza.nacional.model.bean.PreparacaoNacionalProvisoria;
import cylaza.nacional.model.bean.PreparacaoNacionalProvisoriaBean;
import cylaza.nacional.model.bean.ProdutoNacional;

import cylaza_base.model.bean.IngredientePreparacao;
import cylaza_base.model.bean.NecessidadeNutricional;
import cylaza_base.model.bean.Preparacao;
import cylaza_base.model.bean.PreparacaoDuplicadaException;
import cylaza_base.model.bean.PreparacaoException;
import cylaza_base.model.bean.PreparacaoFilter;
import cylaza_base.model.bean.ProdutoDuplicadoException;
import cylaza_base.model.bean.SituacaoPreparacaoNacionalProvisoria;
import cylaza_base.model.bean.TabelaNutricional;
import cylaza_base.model.bean.TabelaNutricionalFactoryBean;
import cylaza_base.model.bean.UnidadeMedida;

@Stateless
@LocalBinding(jndiBinding = "PreparacaoNacionalServiceBean/local")
public class PreparacaoNacionalServiceBean implements PreparacaoNacionalService, Serializable{

	private static final long serialVersionUID = 1437005875692312783L;

	/**
	 * Bound to the "cylazaService" persistence unit; every query, persist, merge and remove in
	 * this class goes through it.
	 */
	@PersistenceContext(unitName="cylazaService")
	private EntityManager em;
	
	/**
	 * Used only by calculaTabelaNutricional, to get the nutritional needs and the energy amount
	 * for a filter.
	 */
	@EJB
	private NecessidadeNutricionalService necessidadeNutricionalService;

	// Touches the lazy collection so it is loaded while the session is open
	public static void resolveLazy(ProdutoNacional produto) {
		// A null product is skipped, so ingredients without a product do not break the loading
		// loop.
		if(produto != null) {
			produto.getProdutoNutrientes().size();
		}
	}

	/**
	 * Each ingredient is cast to IngredientePreparacaoNacional and its product to ProdutoNacional,
	 * so any other implementation raises ClassCastException here.
	 */
	public static void resolveLazy(Preparacao preparacao) {
		for(IngredientePreparacao ingredientePreparacao : preparacao.getIngredientesPreparacao()) {
			resolveLazy((ProdutoNacional) ((IngredientePreparacaoNacional) ingredientePreparacao).getProduto());
		}
	}

	@Override
	public IngredientePreparacaoNacional createIngredientePreparacao() {
		return new IngredientePreparacaoNacionalBean();
	}

	@Override
	public PreparacaoNacional createPreparacao(String nutricionista) {
		return new PreparacaoNacionalBean(nutricionista);
	}

	@Override
	public PreparacaoNacional createPreparacaoProvisoria(String nutricionista) {
		// Returned under the PreparacaoNacional type; savePreparacao later tells it apart with
		// instanceof to fill in status and expiry.
		return new PreparacaoNacionalProvisoriaBean(nutricionista);
	}

	@Override
	public List<PreparacaoNacional> findPreparacoes(PreparacaoFilter filter) {
		StringBuilder builder = new StringBuilder();
		// The always-true "1 = 1" lets every optional filter below be appended with a leading "
		// AND" whatever was added before it.
		builder.append("FROM PreparacaoNacionalBaseBean P WHERE 1 = 1");

		if(filter.getNome() != null) {
			// Because UPPER is applied to the column and the parameter is upper-cased, the match
			// ignores case: filter "arroz" becomes "%ARROZ%", which matches "Arroz Doce" as "ARROZ
			// DOCE".
			builder.append(" AND ( UPPER(P.descricao) LIKE :nomeUpper ");
			builder.append(" \t\tOR LOWER(P.descricao) LIKE :nomeLower) ");
		}
		
		if(filter.getGrupoProduto() != null) {
			builder.append(" AND P.grupoProduto = :grupoProduto ");
		}
		
		builder.append(" ORDER BY P.descricao");

		// Parameters are bound under exactly the same conditions as their clauses were appended;
		// JPA rejects binding a name the query does not contain, so both blocks must change
		// together.
		Query query = em.createQuery(builder.toString());
		
		if(filter.getNome() != null) {
			query.setParameter("nomeUpper", "%" + filter.getNome().toUpperCase() + "%");
			query.setParameter("nomeLower", "%" + filter.getNome().toLowerCase() + "%");
		}
		
		if(filter.getGrupoProduto() != null) {
			query.setParameter("grupoProduto", filter.getGrupoProduto());
		}
		
		// Every ingredient's product nutrients are loaded before returning, while the persistence
		// context is open.
		List<PreparacaoNacional> ret = query.getResultList();
		for(Preparacao preparacao : ret) {
			resolveLazy(preparacao);
		}
		return ret;
	}

	@Override
	public void removePreparacao(PreparacaoNacional preparacao) {
		// remove accepts only a managed instance, so the possibly detached argument is first
		// merged and the managed copy is removed.
		preparacao = em.merge(preparacao);
		em.remove(preparacao);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Long savePreparacao(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException {
		// Validation runs before the sequence barcode is assigned below, so its barcode check sees
		// the value the caller set.
		validate(preparacao);
		// The unit is always forced to the one abbreviated "KG"; getSingleResult throws if no row
		// or more than one row has that abbreviation.
		Query query = em.createQuery("from UnidadeMedidaBean u where u.abreviacaoUnidadeMedida = :abr");
		query.setParameter("abr", "KG");
		preparacao.setUnidadeMedida((UnidadeMedida) query.getSingleResult());

		if(preparacao instanceof PreparacaoNacionalProvisoriaBean) {
			preencheDadosPreparacaoProvisoria((PreparacaoNacionalProvisoriaBean) preparacao);
		}
		
		// The barcode always comes from the database sequence and replaces any value the caller set.
		query = em.createNativeQuery("SELECT nextVal('codigo_barra_sequence')");
		preparacao.setCodigoBarra(query.getSingleResult().toString());
		
		em.persist(preparacao);
		return preparacao.getId();
	}
	
	/**
	 * Sets status NOVA and an expiry of now plus five calendar days, e.g. saved on day 10 it
	 * expires on day 15; the column keeps only the date part.
	 */
	private void preencheDadosPreparacaoProvisoria(PreparacaoNacionalProvisoriaBean preparacao) {
		preparacao.setSituacao(SituacaoPreparacaoNacionalProvisoria.NOVA);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 5);
		preparacao.setVencimento(calendar.getTime());
	}

	@Override
	public PreparacaoNacional updatePreparacao(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException {
		validate(preparacao);
		// merge returns a managed copy and leaves the argument detached, so callers must keep
		// using the returned instance.
		return em.merge(preparacao);
	}

	@Override
	public PreparacaoNacional findPreparacaoById(Long id) {
		// em.find returns null for an unknown id.
		PreparacaoNacionalBaseBean preparacao = em.find(PreparacaoNacionalBaseBean.class, id);
		resolveLazy(preparacao);
		return preparacao;
	}
	
	/**
	 * Throws CodigoBarrasDuplicadoException when another row has the same barcode; for a new
	 * preparation "p.id is not null" matches every stored row, while a saved one excludes itself
	 * by id.
	 */
	private void validateCodigoBarras(PreparacaoNacional preparacao) throws CodigoBarrasDuplicadoException {
		StringBuffer hql = new StringBuffer();
		hql.append("from PreparacaoNacionalBaseBean p");
		if (preparacao.getId() == null) {
			hql.append(" where p.id is not null");
		} else {
			hql.append(" where p.id != :id");
		}
		hql.append(" and p.codigoBarra = :codigoBarras");
		
		Query query = em.createQuery(hql.toString());
		if(preparacao.getId() != null) {
			query.setParameter("id", preparacao.getId());
		}
		query.setParameter("codigoBarras", preparacao.getCodigoBarra());
		
		if(!query.getResultList().isEmpty()) {
			throw new CodigoBarrasDuplicadoException();
		}
	}

	@Override
	public void validate(PreparacaoNacional preparacao) throws PreparacaoException, CodigoBarrasDuplicadoException {
	    validateCodigoBarras(preparacao);
	    
		StringBuilder builder = new StringBuilder();
		builder.append("from PreparacaoNacionalBaseBean p ");
		builder.append(" where upper(p.descricao) = :descricao ");
		if(preparacao.getId() != null) {
			builder.append("and p.id != :id ");
		}
		Query query = em.createQuery(builder.toString());
		query.setParameter("descricao", preparacao.getNome().toUpperCase());
		if(preparacao.getId() != null) {
			query.setParameter("id", preparacao.getId());
		}
		if(!query.getResultList().isEmpty()) {
			throw new PreparacaoDuplicadaException(preparacao.getNome());
		}

		// HashSet.add returns false on a second occurrence, so ingredient product ids 7, 3, 7
		// throw ProdutoDuplicadoException at the third ingredient; two products with null ids also
		// count as duplicates.
		Set<Long> produtos = new HashSet<Long>();
		for(IngredientePreparacao ingredientePreparacao : preparacao.getIngredientesPreparacao()) {
			if(!produtos.add(((IngredientePreparacaoNacional) ingredientePreparacao).getProduto().getId())) {
				throw new ProdutoDuplicadoException(((IngredientePreparacaoNacional) ingredientePreparacao).getProduto());
			}
		}
	}
	
	@Override
	public TabelaNutricional calculaTabelaNutricional(PreparacaoNacional preparacao) {
		// Uses a freshly constructed filter as the default input for the needs calculation.
		return calculaTabelaNutricional(preparacao, new NecessidadeNutricionalEnergeticoFilter());
	}
	
	@Override
	public TabelaNutricional calculaTabelaNutricional(PreparacaoNacional preparacao, NecessidadeNutricionalEnergeticoFilter filter) {
		TabelaNutricionalFactoryBean factory = new TabelaNutricionalFactoryBean();
		List<NecessidadeNutricional> listaNecessidadeNutricional = necessidadeNutricionalService.calculaNecessidadeNutricional(filter);
		BigDecimal qtdEnergetica = necessidadeNutricionalService.calculaNecessidadeEnergetica(filter);
		return factory.getTabelaNutricional(preparacao, listaNecessidadeNutricional, qtdEnergetica);
	}

	@Override
	public List<PreparacaoNacionalProvisoria> findPreparacoesProvisorias() {
		StringBuilder builder = new StringBuilder();
		
		// situacao is stored as the enum name, which is why the status can be compared with the
		// string literal 'NOVA'; results come soonest-expiring first.
		builder.append("FROM PreparacaoNacionalProvisoriaBean P WHERE P.situacao = 'NOVA' and P.vencimento >= :date");
		builder.append(" ORDER BY P.vencimento");

		Query query = em.createQuery(builder.toString());
		query.setParameter("date", new Date());
		List<PreparacaoNacionalProvisoria> ret = query.getResultList();
		for(Preparacao preparacao : ret) {
			resolveLazy(preparacao);
		}
		return ret;
	}

	@Override
	public void reprovarPreparacaoProvisoria(PreparacaoNacional preparacao) throws PreparacaoException {
		// The entity is looked up by id so removal works for a detached argument; no status or
		// validation check is made before deleting.
		this.em.remove(this.em.find(PreparacaoNacionalBaseBean.class, preparacao.getId()));
	}

	@Override
	public PreparacaoNacionalProvisoria aprovarPreparacaoProvisoria(PreparacaoNacionalProvisoria preparacaoProvisoria, String nutricionistaAprovacao) throws PreparacaoException, CodigoBarrasDuplicadoException {
		// The provisional preparation is validated again before its status changes to APROVADA and
		// the approving nutritionist is recorded.
		validate(preparacaoProvisoria);
		preparacaoProvisoria.setSituacao(SituacaoPreparacaoNacionalProvisoria.APROVADA);
		preparacaoProvisoria.setNutricionistaAprovacao(nutricionistaAprovacao);
		return em.merge(preparacaoProvisoria);
	}

}
