/*
 * Client run that needs a container's naming context: create a preparation, fill it, save it,
 * reload it by the returned id and print what came back. The static helper ingrediente is also
 * imported by the service tests to build an ingredient from a product id and a quantity text.
 */
package cylaza.model.manager;

import java.math.BigDecimal;

import javax.naming.InitialContext;

import cylaza.nacional.model.bean.IngredientePreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacional;
import cylaza.nacional.model.bean.ProdutoNacionalBean;
import cylaza_base.model.bean.Nutriente;
import cylaza_base.model.bean.TabelaNutricional;

/**
 * Start of the module: looks the service up in the container, saves a preparation of two sample
 * products, finds it and prints it.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		// Outside a container the default InitialContext has no provider, so this lookup throws
		// NamingException.
		PreparacaoNacionalService service = (PreparacaoNacionalService) new InitialContext().lookup("PreparacaoNacionalServiceBean/local");
		PreparacaoNacional preparacao = service.createPreparacao("Maria");
		preparacao.setNome("Arroz com feijão");
		preparacao.setRendimento(new BigDecimal(4));
		preparacao.addIngredientePreparacao(ingrediente(service, 1L, "0.5"));
		preparacao.addIngredientePreparacao(ingrediente(service, 2L, "0.3"));
		Long id = service.savePreparacao(preparacao);

		// Reloading by id shows what the service stored rather than the object built here.
		preparacao = service.findPreparacaoById(id);
		System.out.println("Preparação " + preparacao.getId() + ": " + preparacao.getNome());
		System.out.println("Código de barras: " + preparacao.getCodigoBarra());
		System.out.println("Custo: " + preparacao.getCustoFormatado() + ", por pessoa: " + preparacao.getCustoPorPessoaFormatado());
		TabelaNutricional tabela = service.calculaTabelaNutricional(preparacao);
		System.out.println("Tabela nutricional, porção de " + tabela.getPorcao() + " g:");
		for(Nutriente nutriente : Nutriente.values()) {
			// A nutrient absent from the table yields null, which string concatenation prints as
			// null.
			System.out.println("  " + nutriente + ": " + tabela.getQuantidade(nutriente) + " g (" + tabela.getPercentual(nutriente) + " %)");
		}
		System.out.println("  Valor energético: " + tabela.getValorEnergetico() + " kcal (" + tabela.getPercentualValorEnergetico() + " %)");
	}

	static IngredientePreparacaoNacional ingrediente(PreparacaoNacionalService service, Long idProduto, String quantidade) {
		// Only the id is set; the tests read nutrient rows of such products after a save and
		// reload.
		ProdutoNacionalBean produto = new ProdutoNacionalBean();
		produto.setId(idProduto);
		IngredientePreparacaoNacional ingrediente = service.createIngredientePreparacao();
		ingrediente.setProduto(produto);
		// Built from text so the value stays exact: 0.3 stays 0.3, where new BigDecimal(0.3) would
		// carry the double's binary error.
		ingrediente.setQuantidadeLiquida(new BigDecimal(quantidade));
		return ingrediente;
	}
}
