/*
 * JPA entity for unidade_medida, reached through InsumoNacionalBean's many-to-one link; the tests
 * expect a saved preparation's unit to read KG.
 */
package cylaza_base.model.bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "unidade_medida")
public class UnidadeMedidaBean implements UnidadeMedida, Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String abreviacaoUnidadeMedida;

	@Id
	@Column(name = "id_unidade_medida")
	public Long getId() {
		// No generator is declared, so ids come from stored rows or must be set by hand.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	@Column(name = "abreviacao_unidade_medida")
	public String getAbreviacaoUnidadeMedida() {
		return abreviacaoUnidadeMedida;
	}

	public void setAbreviacaoUnidadeMedida(String abreviacaoUnidadeMedida) {
		this.abreviacaoUnidadeMedida = abreviacaoUnidadeMedida;
	}
}
