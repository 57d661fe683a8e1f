/*
 * Preparation awaiting approval, with an expiry date also shown as dd/MM/yyyy text and a state of
 * NOVA or APROVADA.
 */
package cylaza.nacional.model.bean;

import java.util.Date;

import cylaza_base.model.bean.SituacaoPreparacaoNacionalProvisoria;

public interface PreparacaoNacionalProvisoria extends PreparacaoNacional {

	Date getVencimento();

	void setVencimento(Date vencimento);

	SituacaoPreparacaoNacionalProvisoria getSituacao();

	void setSituacao(SituacaoPreparacaoNacionalProvisoria situacao);

	boolean isNova();

	String getVencimentoFormatado();
}
