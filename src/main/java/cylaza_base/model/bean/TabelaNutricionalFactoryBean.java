/*
 * Builds a nutrition table in two passes: sum every ingredient's grams and each nutrient's grams,
 * then scale the totals to one portion and set them against the given daily needs and energy. Only
 * nutrients in the needs list enter the table.
 */
package cylaza_base.model.bean;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cylaza.nacional.model.bean.IngredientePreparacaoNacional;
import cylaza.nacional.model.bean.ProdutoNacional;
import cylaza.nacional.model.bean.ProdutoNutrienteBean;

public class TabelaNutricionalFactoryBean {

	private static final BigDecimal CEM = new BigDecimal(100);

	/**
	 * Each ingredient weighs its net quantity x its product's kilo factor x 1000 g and brings its
	 * product's nutrients (grams in 100 g) in proportion; the totals are scaled to one portion.
	 * Quantities and percentages are rounded to 2 places.
	 */
	public TabelaNutricional getTabelaNutricional(Preparacao preparacao, List<NecessidadeNutricional> necessidades, BigDecimal energia) {
		Map<Nutriente, BigDecimal> totais = new EnumMap<Nutriente, BigDecimal>(Nutriente.class);
		BigDecimal pesoTotal = BigDecimal.ZERO;
		for(IngredientePreparacao ingredientePreparacao : preparacao.getIngredientesPreparacao()) {
			// Every ingredient must be an IngredientePreparacaoNacional whose product is a
			// ProdutoNacional, or the casts throw ClassCastException.
			ProdutoNacional produto = (ProdutoNacional) ((IngredientePreparacaoNacional) ingredientePreparacao).getProduto();
			BigDecimal peso = ingredientePreparacao.getQuantidadeLiquida().multiply(produto.getFatorConversaoQuilo()).multiply(new BigDecimal(1000));
			pesoTotal = pesoTotal.add(peso);
			for(ProdutoNutrienteBean produtoNutriente : produto.getProdutoNutrientes()) {
				// 20 g per 100 g in a 500 g ingredient gives 100 g; dividing by 100 always
				// terminates, so no rounding mode is needed.
				BigDecimal quantidade = produtoNutriente.getQuantidade().multiply(peso).divide(CEM);
				totais.merge(produtoNutriente.getNutriente(), quantidade, BigDecimal::add);
			}
		}

		TabelaNutricional tabela = new TabelaNutricional(preparacao.getPorcao());
		// No ingredients leave pesoTotal at zero and this throws ArithmeticException; DECIMAL64
		// keeps 16 digits, so a 100 g portion of 800 g gives 0.125.
		BigDecimal fatorPorcao = preparacao.getPorcao().divide(pesoTotal, MathContext.DECIMAL64);
		for(NecessidadeNutricional necessidade : necessidades) {
			// Nutrients no product lists count as zero; grams are rounded before both the
			// percentage and the energy sum use them.
			BigDecimal quantidade = totais.getOrDefault(necessidade.getNutriente(), BigDecimal.ZERO).multiply(fatorPorcao).setScale(2, RoundingMode.HALF_UP);
			tabela.addNutriente(necessidade.getNutriente(), quantidade, percentual(quantidade, necessidade.getQuantidade()));
		}
		tabela.setPercentualValorEnergetico(percentual(tabela.getValorEnergetico(), energia));
		return tabela;
	}

	private static BigDecimal percentual(BigDecimal parte, BigDecimal todo) {
		return parte.multiply(CEM).divide(todo, 2, RoundingMode.HALF_UP);
	}
}
