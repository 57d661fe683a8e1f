/*
 * Preparation with a barcode, nutritionist names, cooking-mode flags and costs as text.
 */
package cylaza.nacional.model.bean;

import cylaza_base.model.bean.Preparacao;

public interface PreparacaoNacional extends Preparacao {

	String getCodigoBarra();

	void setCodigoBarra(String codigoBarra);

	String getNutricionistaCadastro();

	void setNutricionistaCadastro(String nutricionista);

	String getNutricionistaAprovacao();

	void setNutricionistaAprovacao(String nutricionistaAprovacao);

	/**
	 * Tests expect null on a regular preparation, an empty string on an unexpired provisional one,
	 * and the automatic-approval text once it has expired.
	 */
	String getNutricionistaAprovacaoAprovadoAutomaticamente();

	boolean isModoConvencional();

	void setModoConvencional(boolean modoConvencional);

	boolean isFornoCombinado();

	void setFornoCombinado(boolean fornoCombinado);

	String getCustoFormatado();

	String getCustoPorPessoaFormatado();
}
