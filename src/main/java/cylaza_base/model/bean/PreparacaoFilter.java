/*
 * Search criteria for preparations; the tests expect the name to match any part, ignoring case,
 * and a group to keep only preparations in it.
 */
package cylaza_base.model.bean;

import java.io.Serializable;

public class PreparacaoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;
	private GrupoProduto grupoProduto;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public GrupoProduto getGrupoProduto() {
		return grupoProduto;
	}

	public void setGrupoProduto(GrupoProduto grupoProduto) {
		this.grupoProduto = grupoProduto;
	}
}
