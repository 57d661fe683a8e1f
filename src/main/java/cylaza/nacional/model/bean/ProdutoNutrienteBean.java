/*
 * JPA entity for one nutrient row of a product; it owns the link through id_produto, which
 * ProdutoNacionalBean's list only mirrors. The nutrition table factory multiplies quantidade by
 * ingredient grams over 100.
 */
package cylaza.nacional.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import cylaza_base.model.bean.Nutriente;

/**
 * Grams of one nutrient in 100 g of a product.
 */
@Entity
@Table(name = "produto_nutriente")
public class ProdutoNutrienteBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private ProdutoNacionalBean produto;
	private Nutriente nutriente;
	private BigDecimal quantidade;

	@Id
	@Column(name = "id_produto_nutriente")
	public Long getId() {
		// No generator is declared, so the id must be set before persisting.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@ManyToOne
	@JoinColumn(name = "id_produto")
	public ProdutoNacionalBean getProduto() {
		return produto;
	}

	public void setProduto(ProdutoNacionalBean produto) {
		this.produto = produto;
	}

	@Column(name = "nutriente")
	@Enumerated(EnumType.STRING)
	public Nutriente getNutriente() {
		// Stored as the constant's name, so reordering Nutriente is harmless but renaming a
		// constant makes stored rows with the old name fail to load.
		return nutriente;
	}

	public void setNutriente(Nutriente nutriente) {
		this.nutriente = nutriente;
	}

	@Column(name = "quantidade")
	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}
}
