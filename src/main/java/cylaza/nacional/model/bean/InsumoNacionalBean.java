/*
 * JPA base entity for the insumo rows shared by its subclass entities, with a key the database
 * generates on insert. Each subclass keeps its own table joined on that key, so loading one reads
 * both rows. Mapping annotations sit on the getters, so JPA uses property access and goes through
 * these accessors, not the fields.
 */
package cylaza.nacional.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.UnidadeMedida;
import cylaza_base.model.bean.UnidadeMedidaBean;

/**
 * Root of the joined inheritance of products and preparations: a row in insumo keyed by id_insumo.
 */
@Entity
@Table(name = "insumo")
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class InsumoNacionalBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;
	private BigDecimal porcao;
	private BigDecimal fatorConversaoQuilo;
	private UnidadeMedida unidadeMedida;
	/**
	 * Protected, unlike the other fields, so subclasses can set it directly, bypassing
	 * setGrupoProduto.
	 */
	protected GrupoProduto grupoProduto;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_insumo")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Grams in one portion.
	 */
	@Column(name = "porcao")
	public BigDecimal getPorcao() {
		return porcao;
	}

	public void setPorcao(BigDecimal porcao) {
		this.porcao = porcao;
	}

	/**
	 * Kilos in one unit of measure.
	 */
	@Column(name = "fator_conversao_quilo")
	public BigDecimal getFatorConversaoQuilo() {
		// The nutrition table factory weighs ingredients with it: 0.5 units at a factor of 1 give
		// 0.5 x 1 x 1000 = 500 g.
		return fatorConversaoQuilo;
	}

	public void setFatorConversaoQuilo(BigDecimal fatorConversaoQuilo) {
		this.fatorConversaoQuilo = fatorConversaoQuilo;
	}

	/**
	 * The getter returns an interface, so targetEntity tells JPA to load UnidadeMedidaBean rows.
	 */
	@ManyToOne(targetEntity = UnidadeMedidaBean.class)
	@JoinColumn(name = "id_unidade_medida")
	public UnidadeMedida getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	@ManyToOne
	@JoinColumn(name = "id_grupo_produto")
	public GrupoProduto getGrupoProduto() {
		return grupoProduto;
	}

	public void setGrupoProduto(GrupoProduto grupoProduto) {
		this.grupoProduto = grupoProduto;
	}
}
