/*
 * JPA entity for table preparacao_base, joined to its InsumoNacionalBean row by id_preparacao,
 * holding what regular and provisional preparations share: ingredients, yield, preparation texts,
 * barcode, oven flags and nutritionist names. Ingredients load eagerly, receive every cascaded
 * operation and are deleted when orphaned, and their back-reference to this preparation is kept by
 * the add and remove methods. Total cost sums ingredient costs and per-person cost divides it by
 * the yield. The name is an alias of the inherited description, which the service's searches and
 * duplicate checks use.
 */
package cylaza.nacional.model.bean;

import base.exception.SisubwebSysException;
import base.util.Formatador;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

import cylaza_base.exceptions.MetodoNaoDeveriaTerSidoEnvocadoException;
import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.IngredientePreparacao;
import cylaza_base.model.bean.TipoInsumo;

@Entity
@Table(name = "preparacao_base")
@PrimaryKeyJoinColumn(name = "id_preparacao")
public class PreparacaoNacionalBaseBean extends InsumoNacionalBean implements PreparacaoNacional, Serializable {

	private static final long serialVersionUID = 6921994721528387996L;
	
	/**
	 * Starts as an empty list so ingredients can be added to a preparation that has not been
	 * loaded or saved.
	 */
	private List<IngredientePreparacao> ingredientesPreparacao = new ArrayList<IngredientePreparacao>();
	/**
	 * Defaults to one, so per-person cost equals total cost until a yield is set.
	 */
	private BigDecimal rendimento = BigDecimal.ONE;
	
	private String modoPreparo;
	private String observacoes;
	private String equipamentosNecessarios;
	private String sugestoesAcompanhamento;
	private String codigoBarra;
	
	private boolean modoConvencional;
	private boolean fornoCombinado;
	
	private String nutricionistaCadastro;
	private String nutricionistaAprovacao;
	
	protected PreparacaoNacionalBaseBean() {}

	public PreparacaoNacionalBaseBean(String nutricionistaCadastro) {
		this.nutricionistaCadastro = nutricionistaCadastro;
		
		// New preparations are measured per kilo with factor 1 and a portion of 100.
		setFatorConversaoQuilo(BigDecimal.ONE);
		setPorcao(new BigDecimal(100));
	}

	/**
	 * DELETE_ORPHAN makes an ingredient dropped from this list get deleted on flush, not merely
	 * unlinked.
	 */
	@Override
	@OneToMany(targetEntity = IngredientePreparacaoNacionalBean.class, cascade = CascadeType.ALL, mappedBy="preparacao", fetch=FetchType.EAGER)
	@Cascade(value=org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public List<IngredientePreparacao> getIngredientesPreparacao() {
		return ingredientesPreparacao;
	}

	@Override
	public void setIngredientesPreparacao(List<IngredientePreparacao> ingredientesPreparacao) {
		this.ingredientesPreparacao = ingredientesPreparacao;
	}

	@Override
	public void addIngredientePreparacao(IngredientePreparacao itemPreparacao) {
		((IngredientePreparacaoNacionalBean) itemPreparacao).setPreparacao(this);
		getIngredientesPreparacao().add(itemPreparacao);
	}

	@Override
	public void removeIngredientePreparacao(IngredientePreparacao itemPreparacao) {
		// List.remove matches by equals; an ingredient not in the list throws
		// SisubwebSysException, and the back-reference is cleared only after a successful removal.
		if (!getIngredientesPreparacao().remove(itemPreparacao)) {
			throw new SisubwebSysException("ItemPreparacaoBean not found...");
		}
		((IngredientePreparacaoNacionalBean) itemPreparacao).setPreparacao(null);
	}

	@Override
	@Transient
	public String getNome() {
		// Transient alias, so the name is stored only as the description column.
		return getDescricao();
	}

	@Override
	public void setNome(String nome) {
		setDescricao(nome);
	}

	@Override
	@Column(name = "rendimento")
	public BigDecimal getRendimento() {
		return rendimento;
	}

	@Override
	public void setRendimento(BigDecimal rendimento) {
		this.rendimento = rendimento;
	}

	@Override
	@Column(name = "modo_preparo")
	public String getModoPreparo() {
		return this.modoPreparo;
	}

	@Override
	public void setModoPreparo(String modoPreparo) {
		this.modoPreparo = modoPreparo;
	}

	@Override
	@Column(name = "equipamentos_necessarios")
	public String getEquipamentosNecessarios() {
		return equipamentosNecessarios;
	}

	@Override
	@Column(name = "observacoes")
	public String getObservacoes() {
		return observacoes;
	}

	@Override
	@Column(name = "sugestoes_acompanhamento")
	public String getSugestoesAcompanhamento() {
		return sugestoesAcompanhamento;
	}

	public void setEquipamentosNecessarios(String equipamentosNecessarios) {
		this.equipamentosNecessarios = equipamentosNecessarios;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public void setSugestoesAcompanhamento(String sugestoes) {
		this.sugestoesAcompanhamento = sugestoes;
	}
	
	@Override
	@Column(name="codigo_barra")
	public String getCodigoBarra() {
		return this.codigoBarra;
	}
	
	@Override
	public void setCodigoBarra(String codigoBarra) {
		this.codigoBarra = codigoBarra;
	}

	@Override
	@Transient
	public BigDecimal getCusto() {
		// Ingredient costs are summed, e.g. 2.50 plus 1.25 gives 3.75; an empty list gives zero.
		BigDecimal ret = BigDecimal.ZERO;
		for (IngredientePreparacao ingredientePreparacao : getIngredientesPreparacao()) {
			ret = ret.add(ingredientePreparacao.getCusto());
		}
		return ret;
	}

	/**
	 * For example, a total of 10.00 with yield 3 gives 3.33.
	 */
	@Override
	@Transient
	public BigDecimal getCustoPorPessoa() {
	    // Rounded half up, so the result keeps the total cost's scale. A zero yield throws
	    // ArithmeticException.
	    return getCusto().divide(rendimento, RoundingMode.HALF_UP);
	}

	@Override
	@Transient
	public TipoInsumo getTipoInsumo() {
		return TipoInsumo.PREPARACAO;
	}

	@Override
	@Transient
	public GrupoProduto getGrupoProdutoMaiorNivel() {
		// grupoProduto is the group field inherited from the superclass.
		return grupoProdutoMaiorNivel(grupoProduto);
	}
	
	/**
	 * Walks up the parents and returns the ancestor whose grandparent is the root: for root R,
	 * child A, grandchild B and B's child C, starting at C returns B; the starting group must sit
	 * at least two levels below a root.
	 */
	private GrupoProduto grupoProdutoMaiorNivel(GrupoProduto grupo) {
		GrupoProduto grupoPai = grupo.getGrupoPai();
		if (grupoPai.getGrupoPai().getGrupoPai() == null)
			return grupo;
		else 
			return grupoProdutoMaiorNivel(grupoPai);
	}

	@Override
	@Transient
	public BigDecimal getFatorCorrecao() {
		// Preparations have no correction factor, so reading it always throws and the setter below
		// ignores its argument.
		throw new MetodoNaoDeveriaTerSidoEnvocadoException(getClass().getName());
	}
	
	@Override
	public void setFatorCorrecao(BigDecimal fatorCorrecao) {}
	
	@Override
	@Transient
	public boolean isProvisoria() {
		return false;
	}
	
	@Override
	@Column(name = "nutricionista_cadastro")
	public String getNutricionistaCadastro() {
		return nutricionistaCadastro;
	}

	@Override
	public void setNutricionistaCadastro(String nutricionista) {
		this.nutricionistaCadastro = nutricionista;
	}

	@Override
	@Column(name = "nutricionista_aprovacao")
	public String getNutricionistaAprovacao() {
	    // With a registering nutritionist but no approver, the literal text is returned; since the
	    // mapping is on the getters, that text is also what gets written to
	    // nutricionista_aprovacao.
	    if(nutricionistaAprovacao == null && nutricionistaCadastro != null) {
	        return "Aprovado Automaticamente";
	    }
	    return nutricionistaAprovacao;
	}

	@Override
	@Transient
	public String getNutricionistaAprovacaoAprovadoAutomaticamente() {
	    // Null here; the provisional subclass returns text based on its expiry.
	    return null;
	}

	@Override
	public void setNutricionistaAprovacao(String nutricionistaAprovacao) {
		this.nutricionistaAprovacao = nutricionistaAprovacao;
	}

	@Override
	@Column(name = "modo_convencional")
	public boolean isModoConvencional() {
		return modoConvencional;
	}

	@Override
	public void setModoConvencional(boolean modoConvencional) {
		this.modoConvencional = modoConvencional;
	}

	@Override
	@Column(name = "forno_combinado")
	public boolean isFornoCombinado() {
		return fornoCombinado;
	}

	@Override
	public void setFornoCombinado(boolean fornoCombinado) {
		this.fornoCombinado = fornoCombinado;
	}

	@Override
    @Transient
    public String getCustoFormatado() {
        return Formatador.formatar4Casas(getCusto());
    }

    @Override
    @Transient
    public String getCustoPorPessoaFormatado() {
    	return Formatador.formatar4Casas(getCustoPorPessoa());
    }

}
