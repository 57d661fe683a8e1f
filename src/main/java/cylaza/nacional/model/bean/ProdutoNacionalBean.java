/*
 * JPA entity joined to insumo through id_produto, so a product shares its key and inherited
 * columns with its insumo row. The nutrient list is the inverse side of
 * ProdutoNutrienteBean.produto: JPA writes the link from that side, so adding a row only to this
 * list stores nothing.
 */
package cylaza.nacional.model.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * A product, kept by another part of the system; a row in produto keyed by id_produto.
 */
@Entity
@Table(name = "produto")
@PrimaryKeyJoinColumn(name = "id_produto")
public class ProdutoNacionalBean extends InsumoNacionalBean implements ProdutoNacional {

	private static final long serialVersionUID = 1L;

	private BigDecimal custoUnitarioMedio;
	private BigDecimal fatorCorrecao;
	/**
	 * Starts empty rather than null so a new product's list can be iterated at once.
	 */
	private List<ProdutoNutrienteBean> produtoNutrientes = new ArrayList<ProdutoNutrienteBean>();

	@Override
	@Column(name = "custo_unitario_medio")
	public BigDecimal getCustoUnitarioMedio() {
		return custoUnitarioMedio;
	}

	public void setCustoUnitarioMedio(BigDecimal custoUnitarioMedio) {
		this.custoUnitarioMedio = custoUnitarioMedio;
	}

	@Override
	@Column(name = "fator_correcao")
	public BigDecimal getFatorCorrecao() {
		// IngredientePreparacaoBean multiplies net quantity by this: 0.3 at 1.1 gives 0.33 gross.
		return fatorCorrecao;
	}

	public void setFatorCorrecao(BigDecimal fatorCorrecao) {
		this.fatorCorrecao = fatorCorrecao;
	}

	@Override
	@OneToMany(mappedBy = "produto")
	public List<ProdutoNutrienteBean> getProdutoNutrientes() {
		return produtoNutrientes;
	}

	public void setProdutoNutrientes(List<ProdutoNutrienteBean> produtoNutrientes) {
		this.produtoNutrientes = produtoNutrientes;
	}
}
