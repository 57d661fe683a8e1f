/*
 * JPA entity for a row of ingrediente_preparacao, linking one product to one preparation through
 * id_produto and id_preparacao. Its preparacao property is the owning side that
 * PreparacaoNacionalBaseBean's mappedBy="preparacao" refers to. Cost is gross quantity times the
 * product's average unit cost times its kilo conversion factor, scaled by Formatador.
 */
package cylaza.nacional.model.bean;

import base.util.Formatador;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import cylaza_base.model.bean.IngredientePreparacaoBean;
import cylaza_base.model.bean.IngredientePreparacaoType;
import cylaza_base.model.bean.Preparacao;
import cylaza_base.model.bean.Produto;

@Entity
@Table(name = "ingrediente_preparacao")
public class IngredientePreparacaoNacionalBean extends IngredientePreparacaoBean implements IngredientePreparacaoNacional, Serializable{

	private static final long serialVersionUID = -5123127048751312704L;

	private Produto produto;
	private PreparacaoNacionalBaseBean preparacao;
	
	public IngredientePreparacaoNacionalBean() {
	}
	
	/**
	 * The owning preparation is not set here; PreparacaoNacionalBaseBean.addIngredientePreparacao
	 * sets it when the ingredient is added.
	 */
	public IngredientePreparacaoNacionalBean(IngredientePreparacaoType tipo, ProdutoNacional produto, BigDecimal quantidade) {
		setTipo(tipo);
		setProduto(produto);
		setQuantidadeLiquida(quantidade);
	}

	@Override
	@Transient
	public BigDecimal getCusto() {
		// The product must be a ProdutoNacional; a missing average cost counts as zero, so gross 2
		// with cost 3.50 and factor 1 gives 7.00 before scaling.
		BigDecimal custoUnitario = ((ProdutoNacional) produto).getCustoUnitarioMedio();
		if(custoUnitario == null) {
			custoUnitario = BigDecimal.ZERO;
		}
		BigDecimal ret = getQuantidadeBruta().multiply(custoUnitario);
		ret = ret.multiply(produto.getFatorConversaoQuilo());
		return Formatador.scale(ret);
	}

	@Override
	@Transient
	public String getCustoFormatado() {
		return Formatador.formatar4Casas(getCusto());
	}

	@Override
	@ManyToOne(targetEntity = ProdutoNacionalBean.class)
	@JoinColumn(name = "id_produto")
	public Produto getProduto() {
		return this.produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	
	@Override
	@ManyToOne(targetEntity = PreparacaoNacionalBaseBean.class)
	@JoinColumn(name = "id_preparacao")
	public Preparacao getPreparacao() {
		return preparacao;
	}
	
	/**
	 * Takes the concrete base bean type, matching the targetEntity of the mapping above.
	 */
	public void setPreparacao(PreparacaoNacionalBaseBean preparacao) {
		this.preparacao = preparacao;
	}
}
