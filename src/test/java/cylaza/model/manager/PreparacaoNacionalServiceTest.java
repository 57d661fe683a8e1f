/*
 * Integration tests that reach the service through JNDI and check each operation against the
 * stored data. Every name gets a suffix unique to the run, so rows left by earlier runs clash
 * neither with duplicate-name checks nor with searches. The helpers create, fill, save and reload
 * preparations, so assertions see what was stored rather than the objects passed in.
 */
package cylaza.model.manager;

import static cylaza.model.manager.Exemplo.ingrediente;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

import base.exception.SisubwebSysException;
import cylaza.nacional.model.bean.IngredientePreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacional;
import cylaza.nacional.model.bean.PreparacaoNacionalProvisoria;
import cylaza.nacional.model.bean.ProdutoNacional;
import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.Nutriente;
import cylaza_base.model.bean.PreparacaoDuplicadaException;
import cylaza_base.model.bean.PreparacaoFilter;
import cylaza_base.model.bean.ProdutoDuplicadoException;
import cylaza_base.model.bean.SituacaoPreparacaoNacionalProvisoria;
import cylaza_base.model.bean.TabelaNutricional;

/**
 * Each job of the service, looked up in the container, on the database that banco.sh loads.
 */
public class PreparacaoNacionalServiceTest {

	/**
	 * A space and the current milliseconds in base 36, computed once per class load; base 36
	 * output is lowercase, so RODADA.toLowerCase() leaves it as is.
	 */
	private static final String RODADA = " " + Long.toString(System.currentTimeMillis(), 36);
	private static InitialContext contexto;
	private static PreparacaoNacionalService service;

	@BeforeClass
	public static void inicia() throws Exception {
		contexto = new InitialContext();
		// Looked up once for the class; every test shares this context and service.
		service = (PreparacaoNacionalService) contexto.lookup("PreparacaoNacionalServiceBean/local");
	}

	/**
	 * Appends the run suffix and adds one ingredient of quantity 1 per product id, in argument
	 * order; a repeated id adds the same product twice.
	 */
	private static PreparacaoNacional nova(PreparacaoNacional preparacao, String nome, long... produtos) {
		preparacao.setNome(nome + RODADA);
		for(long produto : produtos) {
			preparacao.addIngredientePreparacao(ingrediente(service, produto, "1"));
		}
		return preparacao;
	}

	/**
	 * Saves and reloads by id, so the result carries stored values such as the barcode and the
	 * loaded products.
	 */
	private static PreparacaoNacional salva(String nome, long... produtos) throws Exception {
		return service.findPreparacaoById(service.savePreparacao(nova(service.createPreparacao("Ana"), nome, produtos)));
	}

	private static PreparacaoNacionalProvisoria salvaProvisoria(String nome, int diasVencimento) throws Exception {
		PreparacaoNacionalProvisoria provisoria = (PreparacaoNacionalProvisoria) service.findPreparacaoById(
				service.savePreparacao(nova(service.createPreparacaoProvisoria("Ana"), nome, 1)));
		// Skipped for 5 days because a fresh provisional preparation already expires in 5 days, as
		// salvaComUnidadeCodigoBarrasESituacao checks.
		if(diasVencimento != 5) {
			provisoria.setVencimento(dias(diasVencimento));
			provisoria = (PreparacaoNacionalProvisoria) service.updatePreparacao(provisoria);
		}
		return provisoria;
	}

	private static Date dias(int dias) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over months and years and keeps the time of day, so 0 means now and
		// -1 this time yesterday.
		calendar.add(Calendar.DATE, dias);
		return calendar.getTime();
	}

	private static List<PreparacaoNacional> busca(String nome) {
		PreparacaoFilter filter = new PreparacaoFilter();
		filter.setNome(nome);
		return service.findPreparacoes(filter);
	}

	/**
	 * Keeps the service's order so tests can compare positions with indexOf.
	 */
	private static List<Long> ids(List<? extends PreparacaoNacional> preparacoes) {
		List<Long> ids = new ArrayList<Long>();
		for(PreparacaoNacional preparacao : preparacoes) {
			ids.add(preparacao.getId());
		}
		return ids;
	}

	private static GrupoProduto grupo(long id) {
		GrupoProduto grupo = new GrupoProduto();
		grupo.setId(id);
		return grupo;
	}

	@Test
	public void criaPreparacaoEIngredientes() {
		assertFalse(service.createPreparacao("Ana").isProvisoria());
		// Only the provisional factory method yields a provisional preparation.
		PreparacaoNacional preparacao = service.createPreparacaoProvisoria("Ana");
		assertTrue(preparacao.isProvisoria());
		IngredientePreparacaoNacional arroz = ingrediente(service, 1L, "1");
		preparacao.addIngredientePreparacao(arroz);
		preparacao.addIngredientePreparacao(ingrediente(service, 2L, "1"));
		assertSame(preparacao, arroz.getPreparacao());
		preparacao.removeIngredientePreparacao(arroz);
		assertEquals(1, preparacao.getIngredientesPreparacao().size());
		assertNull(arroz.getPreparacao());
		// fail() runs only if no exception comes; the catch then checks the failed removal left
		// the list alone.
		try {
			preparacao.removeIngredientePreparacao(arroz);
			fail();
		} catch(SisubwebSysException e) {
			assertEquals(1, preparacao.getIngredientesPreparacao().size());
		}
	}

	@Test
	public void salvaComUnidadeCodigoBarrasESituacao() throws Exception {
		PreparacaoNacional primeira = salva("Arroz simples", 1);
		PreparacaoNacional segunda = salva("Feijão simples", 2);
		assertEquals("KG", primeira.getUnidadeMedida().getAbreviacaoUnidadeMedida());
		// Barcodes are numeric text issued in sequence, so two saves in a row differ by exactly 1.
		assertEquals(Long.parseLong(primeira.getCodigoBarra()) + 1, Long.parseLong(segunda.getCodigoBarra()));
		PreparacaoNacionalProvisoria provisoria = salvaProvisoria("Provisória salva", 5);
		assertEquals(SituacaoPreparacaoNacionalProvisoria.NOVA, provisoria.getSituacao());
		// Comparing dd/MM/yyyy text ignores the time of day, which differs between the save and
		// this check.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(dias(5)), provisoria.getVencimentoFormatado());
	}

	@Test
	public void validaCodigoBarrasNomeEProduto() throws Exception {
		PreparacaoNacional primeira = salva("Cuscuz", 1);
		PreparacaoNacional segunda = salva("Pamonha", 1);
		// Taking the first preparation's barcode must make the update fail with
		// CodigoBarrasDuplicadoException.
		segunda.setCodigoBarra(primeira.getCodigoBarra());
		try {
			service.updatePreparacao(segunda);
			fail();
		} catch(CodigoBarrasDuplicadoException e) {
		}
		try {
			// Same name in upper case with the same suffix: the name check ignores case.
			service.savePreparacao(nova(service.createPreparacao("Ana"), "CUSCUZ", 2));
			fail();
		} catch(PreparacaoDuplicadaException e) {
		}
		try {
			service.savePreparacao(nova(service.createPreparacao("Ana"), "Arroz com arroz", 1, 1));
			fail();
		} catch(ProdutoDuplicadoException e) {
		}
		PreparacaoNacionalProvisoria provisoria = salvaProvisoria("Cuscuz provisório", 5);
		// The new name differs from a saved one only in case, so approval must check names again.
		provisoria.setNome("cuscuz" + RODADA);
		try {
			service.aprovarPreparacaoProvisoria(provisoria, "Bia");
			fail();
		} catch(PreparacaoDuplicadaException e) {
		}
	}

	@Test
	public void encontraPorIdComProdutosENutrientes() throws Exception {
		PreparacaoNacional preparacao = salva("Arroz e feijão", 1, 2);
		// Index 1 holds product 2 because ingredients keep the order nova added them in.
		IngredientePreparacaoNacional feijao = (IngredientePreparacaoNacional) preparacao.getIngredientesPreparacao().get(1);
		assertEquals("Arroz e feijão" + RODADA, preparacao.getNome());
		assertEquals(2L, feijao.getProduto().getId().longValue());
		assertEquals(3, ((ProdutoNacional) feijao.getProduto()).getProdutoNutrientes().size());
	}

	@Test
	public void buscaPorNomeEGrupo() throws Exception {
		PreparacaoNacional bolo = salva("Bolo de milho", 1);
		salvaProvisoria("Angu de milho", 5);
		salva("Mingau de aveia", 1);
		// Mixed case and only part of the name: the regular and provisional milho preparations
		// match, the oat one does not.
		List<PreparacaoNacional> achadas = busca("DE MILHO" + RODADA.toLowerCase());
		assertEquals(2, achadas.size());
		// Angu is expected first though Bolo was saved first, so the order is not insertion order.
		assertEquals("Angu de milho" + RODADA, achadas.get(0).getNome());
		assertTrue(achadas.get(0).isProvisoria());

		PreparacaoNacional comGrupo = nova(service.createPreparacao("Ana"), "Canjica", 1);
		// Only this preparation is given group 3, so the group filter must return it and leave out
		// the ungrouped bolo.
		comGrupo.setGrupoProduto(grupo(3));
		Long id = service.savePreparacao(comGrupo);
		PreparacaoFilter filter = new PreparacaoFilter();
		filter.setGrupoProduto(grupo(3));
		List<Long> doGrupo = ids(service.findPreparacoes(filter));
		assertTrue(doGrupo.contains(id));
		assertFalse(doGrupo.contains(bolo.getId()));
	}

	@Test
	public void atualiza() throws Exception {
		PreparacaoNacional preparacao = salva("Baião", 1, 2);
		preparacao.setModoPreparo("Cozinhar junto");
		preparacao.setRendimento(new BigDecimal(10));
		// Drops the first ingredient before the update; the reload must show just one, so updating
		// removes dropped ingredients from storage.
		preparacao.removeIngredientePreparacao(preparacao.getIngredientesPreparacao().get(0));
		service.updatePreparacao(preparacao);
		PreparacaoNacional achada = service.findPreparacaoById(preparacao.getId());
		assertEquals("Cozinhar junto", achada.getModoPreparo());
		// compareTo ignores scale, so a stored 10.00 still matches 10, which equals would reject.
		assertEquals(0, new BigDecimal(10).compareTo(achada.getRendimento()));
		assertEquals(1, achada.getIngredientesPreparacao().size());
	}

	@Test
	public void remove() throws Exception {
		PreparacaoNacional preparacao = salva("Tutu", 1, 2);
		service.removePreparacao(preparacao);
		assertTrue(busca("Tutu" + RODADA).isEmpty());
		DataSource dataSource = (DataSource) contexto.lookup("openejb:Resource/cylazaDS");
		// Queries the table itself, since a search by name cannot see leftover ingredient rows;
		// try-with-resources closes statement and connection even when an assertion fails, and
		// closing the statement closes its result set.
		try(Connection conexao = dataSource.getConnection();
				PreparedStatement statement = conexao.prepareStatement("select count(*) from ingrediente_preparacao where id_preparacao = ?")) {
			statement.setLong(1, preparacao.getId());
			ResultSet resultado = statement.executeQuery();
			resultado.next();
			assertEquals(0, resultado.getInt(1));
		}
	}

	@Test
	public void listaProvisoriasPendentes() throws Exception {
		PreparacaoNacionalProvisoria tarde = salvaProvisoria("Pendente tarde", 5);
		PreparacaoNacionalProvisoria cedo = salvaProvisoria("Pendente cedo", 1);
		// Offsets of 5, 1 and -1 days: the pending list must hold unexpired provisional
		// preparations, earliest expiry first, without expired or regular ones.
		PreparacaoNacionalProvisoria vencida = salvaProvisoria("Pendente vencida", -1);
		PreparacaoNacional regular = salva("Pendente regular", 1);
		List<Long> ids = ids(service.findPreparacoesProvisorias());
		assertTrue(ids.indexOf(cedo.getId()) >= 0);
		// indexOf gives -1 for a missing id, so the line above keeps this comparison from passing
		// by accident.
		assertTrue(ids.indexOf(cedo.getId()) < ids.indexOf(tarde.getId()));
		assertFalse(ids.contains(vencida.getId()));
		assertFalse(ids.contains(regular.getId()));
	}

	@Test
	public void aprova() throws Exception {
		PreparacaoNacionalProvisoria provisoria = salvaProvisoria("Para aprovar", 5);
		service.aprovarPreparacaoProvisoria(provisoria, "Bia");
		PreparacaoNacionalProvisoria achada = (PreparacaoNacionalProvisoria) service.findPreparacaoById(provisoria.getId());
		assertEquals(SituacaoPreparacaoNacionalProvisoria.APROVADA, achada.getSituacao());
		assertEquals("Bia", achada.getNutricionistaAprovacao());
		// Once approved, a preparation leaves the pending list.
		assertFalse(ids(service.findPreparacoesProvisorias()).contains(provisoria.getId()));
	}

	@Test
	public void reprova() throws Exception {
		PreparacaoNacionalProvisoria provisoria = salvaProvisoria("Para reprovar", 5);
		service.reprovarPreparacaoProvisoria(provisoria);
		// Rejection deletes the preparation, so a search by its suffixed name finds nothing.
		assertTrue(busca("Para reprovar" + RODADA).isEmpty());
	}

	@Test
	public void calculaCustos() throws Exception {
		PreparacaoNacional preparacao = service.createPreparacao("Ana");
		preparacao.setNome("Custos" + RODADA);
		preparacao.addIngredientePreparacao(ingrediente(service, 2L, "0.3"));
		preparacao.addIngredientePreparacao(ingrediente(service, 3L, "200"));
		preparacao.setRendimento(new BigDecimal(4));
		preparacao = service.findPreparacaoById(service.savePreparacao(preparacao));
		// Index 0 is product 2, the first ingredient added.
		IngredientePreparacaoNacional feijao = (IngredientePreparacaoNacional) preparacao.getIngredientesPreparacao().get(0);
		// 0.3 kg x correction 1.1 x 8.00 = 2.64; 200 x 1.0 x 9.50 x kilo factor 0.9 = 1710
		assertEquals(new BigDecimal("2.6400"), feijao.getCusto());
		assertEquals("2,6400", feijao.getCustoFormatado());
		// The preparation cost sums its ingredients: 2.6400 + 1710.0000 = 1712.6400.
		assertEquals(new BigDecimal("1712.6400"), preparacao.getCusto());
		assertEquals("1.712,6400", preparacao.getCustoFormatado());
		// Per-person cost divides by the yield of 4: 1712.64 / 4 = 428.16, shown at four places.
		assertEquals(new BigDecimal("428.1600"), preparacao.getCustoPorPessoa());
		assertEquals("428,1600", preparacao.getCustoPorPessoaFormatado());
	}

	@Test
	public void calculaTabelaNutricional() throws Exception {
		PreparacaoNacional preparacao = salva("Tabela", 1, 2);
		TabelaNutricional tabela = service.calculaTabelaNutricional(preparacao);
		// These percentages match a 2000 kcal day: 69.00 g over a 300 g carbohydrate need is 23.00
		// %, 13.50 over 75 is 18.00 %, and 1.25 over 55.5556 is 2.249998, rounded half up to 2.25
		// %.
		assertEquals(new BigDecimal("69.00"), tabela.getQuantidade(Nutriente.CARBOIDRATO));
		assertEquals(new BigDecimal("23.00"), tabela.getPercentual(Nutriente.CARBOIDRATO));
		assertEquals(new BigDecimal("13.50"), tabela.getQuantidade(Nutriente.PROTEINA));
		assertEquals(new BigDecimal("18.00"), tabela.getPercentual(Nutriente.PROTEINA));
		assertEquals(new BigDecimal("1.25"), tabela.getQuantidade(Nutriente.LIPIDIO));
		assertEquals(new BigDecimal("2.25"), tabela.getPercentual(Nutriente.LIPIDIO));
		// Energy uses the rounded grams: 69 x 4 + 13.5 x 4 + 1.25 x 9 = 341.25 kcal, and 341.25 x
		// 100 / 2000 = 17.0625, rounded to 17.06 %.
		assertEquals(new BigDecimal("341.25"), tabela.getValorEnergetico());
		assertEquals(new BigDecimal("17.06"), tabela.getPercentualValorEnergetico());

		NecessidadeNutricionalEnergeticoFilter filter = new NecessidadeNutricionalEnergeticoFilter();
		filter.setEnergia(new BigDecimal(2500));
		tabela = service.calculaTabelaNutricional(preparacao, filter);
		// At 2500 kcal the carbohydrate need is 2500 x 60 / 100 / 4 = 375 g, so 69 / 375 = 18.40
		// %, and 341.25 / 2500 = 13.65 %.
		assertEquals(new BigDecimal("18.40"), tabela.getPercentual(Nutriente.CARBOIDRATO));
		assertEquals(new BigDecimal("13.65"), tabela.getPercentualValorEnergetico());
	}

	@Test
	public void grupoProdutoMaiorNivel() throws Exception {
		PreparacaoNacional preparacao = nova(service.createPreparacao("Ana"), "Arroz de forno", 1);
		preparacao.setGrupoProduto(grupo(4));
		preparacao = service.findPreparacaoById(service.savePreparacao(preparacao));
		// Alimentos > Cereais e leguminosas > Grãos > Grãos cozidos: two levels below the root
		assertEquals(3L, preparacao.getGrupoProdutoMaiorNivel().getId().longValue());
	}

	@Test
	public void rotulosDeAprovacao() throws Exception {
		PreparacaoNacional regular = salva("Rótulo regular", 1);
		// A regular preparation counts as approved by the nutritionist who registered it.
		assertEquals("Ana", regular.getNutricionistaAprovacao());
		assertNull(regular.getNutricionistaAprovacaoAprovadoAutomaticamente());
		assertFalse(regular.isProvisoria());
		PreparacaoNacionalProvisoria provisoria = salvaProvisoria("Rótulo provisório", 5);
		assertTrue(provisoria.isProvisoria());
		assertTrue(provisoria.isNova());
		// An unexpired provisional preparation shows the automatic text as approver and an empty
		// automatic-approval label; once expired, that label carries the text.
		assertEquals("Aprovado Automaticamente", provisoria.getNutricionistaAprovacao());
		assertEquals("", provisoria.getNutricionistaAprovacaoAprovadoAutomaticamente());
		PreparacaoNacionalProvisoria vencida = salvaProvisoria("Rótulo vencido", -1);
		assertEquals("Aprovado Automaticamente", vencida.getNutricionistaAprovacaoAprovadoAutomaticamente());
		// An expiry set to the current moment still gives the empty label.
		assertEquals("", salvaProvisoria("Rótulo de hoje", 0).getNutricionistaAprovacaoAprovadoAutomaticamente());
	}
}
