/*
 * Preparation contract that the services and the nutrition table factory share; the factory reads
 * only the ingredient list and the portion.
 */
package cylaza_base.model.bean;

import java.math.BigDecimal;
import java.util.List;

public interface Preparacao {

	Long getId();

	String getNome();

	void setNome(String nome);

	List<IngredientePreparacao> getIngredientesPreparacao();

	void setIngredientesPreparacao(List<IngredientePreparacao> ingredientesPreparacao);

	void addIngredientePreparacao(IngredientePreparacao ingredientePreparacao);

	/**
	 * Tests expect adding to point the ingredient back at this preparation, removing to clear that
	 * link, and removing an absent ingredient to throw SisubwebSysException with the list
	 * unchanged.
	 */
	void removeIngredientePreparacao(IngredientePreparacao ingredientePreparacao);

	BigDecimal getPorcao();

	BigDecimal getRendimento();

	void setRendimento(BigDecimal rendimento);

	String getModoPreparo();

	void setModoPreparo(String modoPreparo);

	String getEquipamentosNecessarios();

	String getObservacoes();

	String getSugestoesAcompanhamento();

	UnidadeMedida getUnidadeMedida();

	void setUnidadeMedida(UnidadeMedida unidadeMedida);

	void setGrupoProduto(GrupoProduto grupoProduto);

	GrupoProduto getGrupoProdutoMaiorNivel();

	BigDecimal getCusto();

	BigDecimal getCustoPorPessoa();

	TipoInsumo getTipoInsumo();

	BigDecimal getFatorCorrecao();

	void setFatorCorrecao(BigDecimal fatorCorrecao);

	boolean isProvisoria();
}
