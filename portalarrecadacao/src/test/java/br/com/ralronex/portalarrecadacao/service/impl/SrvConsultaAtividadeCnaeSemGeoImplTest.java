/*
 * Unit tests of SrvConsultaAtividadeCnaeSemGeoImpl built without a Spring context. carregar wires
 * a ConsultaAtividadeVo holding a request with a given inscription sigla and register, runs
 * carregarTabelaAtividadesAtuais and returns the vo's activity list. The first two tests use it to
 * check that the principal mark of the register's link is carried onto each loaded item. The third
 * test injects repository mocks by field name and overrides the parameter lookup so that it
 * reaches the zoning refusal.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The register's current activities without the geo service.
 */
public class SrvConsultaAtividadeCnaeSemGeoImplTest {

	/** A legal entity's register: each CNAE keeps the register's principal mark. */
	@Test
	public void atividadesAtuaisComOPrincipalDoCadastro() throws Exception {
		CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
		// List.of keeps order, so index 0 is 4721102 marked S and index 1 is 6201501 marked N; the
		// assertions rely on the load keeping that order.
		cadastro.setMobiliarioCnaes(List.of(cnae("4721102", "S"), cnae("6201501", "N")));

		List<?> atividades = carregar(cadastro, "N");
		assertEquals(2, atividades.size());
		assertEquals("S", ((CnaeEntity) atividades.get(0)).getPrincipal());
		assertEquals("N", ((CnaeEntity) atividades.get(1)).getPrincipal());
	}

	/** A MEI's register: its activity keeps the register's principal mark. */
	@Test
	public void atividadesMeiAtuaisComOPrincipalDoCadastro() throws Exception {
		CadastroMobiliarioAtividadeMeiEntity atividadeMei = new CadastroMobiliarioAtividadeMeiEntity();
		atividadeMei.setAtividadeMei(new AtividadeMeiEntity());
		atividadeMei.getAtividadeMei().setCnae(new CnaeEntity());
		// The mark is set on the register's link, not on the AtividadeMeiEntity, so an S read back
		// from the activity shows it was copied across.
		atividadeMei.setPrincipal("S");
		CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
		cadastro.setMobiliarioAtividadeMeis(List.of(atividadeMei));

		// Sigla M selects the MEI list; with N, as in the first test, the CNAE list is read.
		assertEquals("S", ((AtividadeMeiEntity) carregar(cadastro, "M").get(0)).getPrincipal());
	}

	/** A portal request (no RedeSim consultation) without a zoning entry is refused even with a locational script. */
	@Test(expected = AtividadeNaoPermitidaException.class)
	public void semZoneamentoNemConsultaRedeSimRecusaMesmoComScript() throws Exception {
		RepositoryScriptAlvara scripts = mock(RepositoryScriptAlvara.class);
		// Only ZONEAMENTO_LOCACIONAL is stubbed, with an empty entity; any other script type gets
		// null from the mock.
		when(scripts.findByTipo(TipoScriptAlvaraEnum.ZONEAMENTO_LOCACIONAL)).thenReturn(new ScriptAlvaraEntity());
		CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
		// The property register is empty, so it offers no zoning entry.
		cadastro.setCadastroImobiliario(new CadastroImobiliarioEntity());
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		solicitacao.setCadastroMobiliario(cadastro);
		ConsultaAtividadeVo vo = new ConsultaAtividadeVo();
		vo.setSolicitacaoAlvara(solicitacao);
		// The anonymous subclass answers getParametroAlvara with an empty entity, so no parameter
		// repository is needed.
		SrvConsultaAtividadeCnaeSemGeoImpl srv = new SrvConsultaAtividadeCnaeSemGeoImpl() {
			@Override
			public ParametroAlvaraEntity getParametroAlvara(ParametroAlvaraEnum parametro) {
				return new ParametroAlvaraEntity();
			}
		};
		// setField looks fields up by name and throws IllegalArgumentException when none matches,
		// so renaming these service fields breaks the test before the call; the RedeSim mock
		// answers null by default, which gives the case of no consultation.
		ReflectionTestUtils.setField(srv, "repositoryScriptAlvara", scripts);
		ReflectionTestUtils.setField(srv, "repositoryConsultaRedeSim", mock(RepositoryConsultaRedeSim.class));
		ReflectionTestUtils.setField(srv, "repositoryConfiguracaoAtividade", mock(RepositoryConfiguracaoAtividade.class));
		srv.setConsultaAtividadeVo(vo);

		srv.validarZoneamentoPermitido(new ConfiguracaoAtividadeEntity(), new CnaeEntity());
	}

	/**
	 * No repository is set on this service, so these cases pass only while loading from the
	 * register entity needs none.
	 */
	private static List<?> carregar(CadastroMobiliarioEntity cadastro, String siglaTipoInscricao) throws Exception {
		TipoInscricaoAlvaraEntity tipoInscricao = new TipoInscricaoAlvaraEntity();
		tipoInscricao.setSigla(siglaTipoInscricao);
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		solicitacao.setTipoDeInscricao(tipoInscricao);
		solicitacao.setCadastroMobiliario(cadastro);
		ConsultaAtividadeVo vo = new ConsultaAtividadeVo();
		vo.setSolicitacaoAlvara(solicitacao);

		SrvConsultaAtividadeCnaeSemGeoImpl srv = new SrvConsultaAtividadeCnaeSemGeoImpl();
		srv.setConsultaAtividadeVo(vo);
		srv.carregarTabelaAtividadesAtuais();
		return vo.getListaAtiv();
	}

	private static MobiliarioCnaeEntity cnae(String codigo, String principal) {
		CnaeEntity cnae = new CnaeEntity();
		cnae.setCodigo(codigo);
		// Only the CNAE code and the principal mark are filled in; the key's first part is null.
		return MobiliarioCnaeEntity.builder().id(new MobiliarioCnaePK(null, cnae)).cnaePrincipal(principal).build();
	}
}
