/*
 * JPA entity for a product group with a key that must be set before persisting, since no generator
 * is declared.
 */
package cylaza_base.model.bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A product group; groups form a tree through grupoPai, whose root has no parent.
 */
@Entity
@Table(name = "grupo_produto")
public class GrupoProduto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;
	private GrupoProduto grupoPai;

	@Id
	@Column(name = "id_grupo_produto")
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

	@ManyToOne
	@JoinColumn(name = "id_grupo_pai")
	public GrupoProduto getGrupoPai() {
		return grupoPai;
	}

	public void setGrupoPai(GrupoProduto grupoPai) {
		this.grupoPai = grupoPai;
	}
}
