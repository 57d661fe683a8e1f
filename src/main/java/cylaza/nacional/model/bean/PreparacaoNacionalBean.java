/*
 * JPA entity for table preparacao, joined to preparacao_base by id_preparacao, for regular
 * preparations. Its constructor records the registering nutritionist as approver too, so a new
 * regular preparation counts as approved by its author.
 */
package cylaza.nacional.model.bean;

import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "preparacao")
@PrimaryKeyJoinColumn(name = "id_preparacao")
public class PreparacaoNacionalBean extends PreparacaoNacionalBaseBean {

	private static final long serialVersionUID = 6723338478394829529L;

	/**
	 * No-argument constructor for JPA; it leaves both nutritionist fields unset.
	 */
	protected PreparacaoNacionalBean() {}
	
	public PreparacaoNacionalBean(String nutricionistaCadastro) {
		super(nutricionistaCadastro);
		
		setNutricionistaAprovacao(nutricionistaCadastro);
	}
	
	@Override
	@Transient
	public boolean isProvisoria() {
		return false;
	}
	
}
