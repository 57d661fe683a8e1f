/*
 * States of a provisional preparation; tests expect NOVA after saving and APROVADA after approval.
 */
package cylaza_base.model.bean;

public enum SituacaoPreparacaoNacionalProvisoria {
	NOVA, APROVADA
}
