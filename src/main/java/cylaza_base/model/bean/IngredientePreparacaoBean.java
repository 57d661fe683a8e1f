/*
 * Mapped superclass with no table of its own: each entity subclass maps the key, kind and net
 * quantity into its table. Subclasses provide the product, and the gross quantity derives from it.
 */
package cylaza_base.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public abstract class IngredientePreparacaoBean implements IngredientePreparacao, Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private IngredientePreparacaoType tipo;
	private BigDecimal quantidadeLiquida;

	/**
	 * Transient so JPA maps nothing here; each subclass decides how the product is stored.
	 */
	@Transient
	public abstract Produto getProduto();

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_ingrediente_preparacao")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "tipo")
	@Enumerated(EnumType.STRING)
	public IngredientePreparacaoType getTipo() {
		return tipo;
	}

	public void setTipo(IngredientePreparacaoType tipo) {
		this.tipo = tipo;
	}

	@Override
	@Column(name = "quantidade_liquida")
	public BigDecimal getQuantidadeLiquida() {
		return quantidadeLiquida;
	}

	@Override
	public void setQuantidadeLiquida(BigDecimal quantidadeLiquida) {
		this.quantidadeLiquida = quantidadeLiquida;
	}

	/**
	 * Gross quantity: the net quantity times the product's correction factor.
	 */
	@Transient
	public BigDecimal getQuantidadeBruta() {
		// BigDecimal multiplication adds scales, so 0.3 x 1.10 gives 0.330; a null quantity,
		// product or factor throws NullPointerException.
		return quantidadeLiquida.multiply(getProduto().getFatorCorrecao());
	}
}
