/*
 * JPA entity for table preparacao_provisoria, joined by id_preparacao_provisoria, adding an expiry
 * date and a status to the shared preparation fields. Status starts as NOVA and is stored as the
 * enum name, which lets the service query compare it with 'NOVA'; savePreparacao sets the expiry
 * and aprovarPreparacaoProvisoria moves the status to APROVADA. Once the expiry date is past, the
 * automatic-approval text is reported.
 */
package cylaza.nacional.model.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import cylaza_base.model.bean.SituacaoPreparacaoNacionalProvisoria;

@Entity
@Table(name = "preparacao_provisoria")
@PrimaryKeyJoinColumn(name = "id_preparacao_provisoria")
public class PreparacaoNacionalProvisoriaBean extends PreparacaoNacionalBaseBean implements PreparacaoNacionalProvisoria, Serializable {

	private static final long serialVersionUID = -8806041423802005949L;

	private Date vencimento;
	private SituacaoPreparacaoNacionalProvisoria situacao = SituacaoPreparacaoNacionalProvisoria.NOVA;
	
	protected PreparacaoNacionalProvisoriaBean() {}
	
	public PreparacaoNacionalProvisoriaBean(String nutricionistaCadastro) {
		super(nutricionistaCadastro);
	}
	
	@Override
	@Temporal(TemporalType.DATE)
	@Column(name = "vencimento")
	public Date getVencimento() {
		return vencimento;
	}

	@Override
	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	@Override
	@Column(name = "situacao")
	@Enumerated(EnumType.STRING)
	public SituacaoPreparacaoNacionalProvisoria getSituacao() {
		return this.situacao;
	}

	@Override
	public void setSituacao(SituacaoPreparacaoNacionalProvisoria situacao) {
		this.situacao = situacao;
	}

	@Override
	@Transient
	public boolean isNova() {
		return this.situacao == SituacaoPreparacaoNacionalProvisoria.NOVA;
	}

	@Override
	@Transient
	public String getVencimentoFormatado() {
		// Formats as day/month/year with two-digit day and month.
		return new SimpleDateFormat("dd/MM/yyyy").format(vencimento);
	}
	
	@Override
	@Transient
	public boolean isProvisoria() {
		return true;
	}
	
	@Override
    @Transient
	public String getNutricionistaAprovacaoAprovadoAutomaticamente() {
	    // Compares against today's date at midnight: an expiry of yesterday or earlier returns the
	    // automatic-approval text, while one expiring today returns an empty string.
	    if(getVencimento().before(java.sql.Date.valueOf(LocalDate.now()))) {
	        return "Aprovado Automaticamente";
	    }
	    return "";
	}

}
