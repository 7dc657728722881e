/*
 * Builds a MenuComponent of on/off flags for the portal by reading each alvará parameter for the
 * current tributação entity and adding one boolean entry per parameter. carregarMenu first
 * resolves the entity once and caches it in entidadeAise, then puts a fresh MenuComponent in the
 * menu field, then runs a fixed chain of loader methods. Each loader adds its result to that
 * component through getMenu(), keyed by the enum constant's name. carregarParametroEqualSim
 * decides each value: true only when the parameter row exists and its value matches Sim. Both
 * fields are shared instance state that each carregarMenu call reads and overwrites.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.common.Filtro;
import br.com.ralronex.tributacao.common.MenuComponent;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.service.SrvMenu;

import java.time.LocalDate;

import javax.annotation.Resource;

/**
 * Registered under the bean name "srvMenu" and exposed through the SrvMenu interface; logging
 * helpers come from EloLogger.
 */
@EloService(value = "srvMenu")
public class SrvMenuImpl extends EloLogger implements SrvMenu {

	/**
	 * Source of every flag value: one getParametroAlvara lookup per loader, scoped by the cached
	 * entity.
	 */
	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	/**
	 * Used only by carregarEntidadeAise, to find the entity tied to the current calendar year.
	 */
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	/**
	 * Cached after the first successful lookup and never reset here, so every later carregarMenu
	 * call on this instance reuses the same entity without querying again.
	 */
	private EntidadeAiseEntity entidadeAise;
	/**
	 * The component built by the most recent carregarMenu call; the loaders write into it through
	 * getMenu().
	 */
	private MenuComponent menu;

	/**
	 * The filtro argument is not read; the result depends only on the current year's entity and
	 * the stored parameter values.
	 */
	@Override
	public MenuComponent carregarMenu(Filtro filtro) throws BaseException {
		// Must run before any loader, because carregarParametroEqualSim passes entidadeAise to the
		// repository as the scope of each lookup.
		this.carregarEntidadeAise();
		// The field must be set before the loaders run. Each loader calls getMenu(), and with a
		// null field getMenu would call carregarMenu again, which would re-enter this chain.
		this.menu = new MenuComponent();
		// Each call below adds one entry. Its key is the name() of the ParametroAlvaraEnum
		// constant the loader reads, so the key text comes from the constant, not from the method
		// name.
		this.carregarParametroCriarUsuarioContribuinte();
		this.carregarParametroMenuConsultaPrevia();
		this.carregarParametroMenuAdicionarLaudo();
		this.carregarParametroMenuParecerDosLaudos();
		this.carregarParametroMenuValidacaoDosDocumentos();
		this.carregarParametroMenuLiberarSolicitacao();
		this.carregarParametroMenuAcompanhamentoSolicitacao();
		this.carregarParametroMenuReimpressaoAlvara();
		this.carregarParametroMenuRelatorioConsultaSolicitacao();
		this.carregarParametroMenuRelatorioLaudos();
		this.carregarParametroMenuRelatorioLaudosVencidos();
		this.carregarParametroMenuRelatorioQuantidadeConsultasSolicitacoes();
		this.carregarParametroMenuRelatorioAlvarasEmitidos();
		this.carregarParametroMenuRelatorioHistoricoRenovacoes();
		this.carregarParametroMenuRelatorioSolicitacoesRedeSim();
		this.carregarParametroMenuConfigurarSituacaoMobiliario();
		this.carregarParametroMenuConfigurarTiposDocumentoPorTiposInscricao(); 
		this.carregarParametroMenuConfigurarTiposDocumentoPorUsuario();
		this.carregarParametroMenuConfigurarNaturezaSolicitacaoPorTipoInscricao();
		this.carregarParametroMenuConfigurarAtividades();
		this.carregarParametroMenuConfigurarTiposExigencia();
		this.carregarParametroMenuConfigurarParametros();
		this.carregarParametroMenuConfigurarObservacaoAtividades();
		this.carregarParametroMenuConfigurarObservacaoTiposLaudo();
		this.carregarParametroMenuConfigurarCadastroRestricao();
		this.carregarParametroMenuCadastroRestricaoUsuario();
		this.carregarParametroMenuLiberarPermissaoUsuarios();
		this.carregarParametroMenuLiberarAcessoLaudos();
		this.carregarParametroMenuConsultaPreviaRedeSim();
		this.carregarParametroMenuSolicitacaoRedeSim();
		this.carregarParametroMenuMotivoIndeferimentoRedeSim();
		this.carregarParametroMenuEventoRedeSim();
		this.carregarParametroMenuExigenciaRedeSim();
		this.carregarParametroMenuAlvaraProvisorioRedeSim();
		this.carregarParametroMenuSituacaoDocumentoPorSituacaoLaudo();
		// Not every entry is a menu visibility switch. INTEGRADO_REDESIM, PERMITE_CRIAR_USUARIO
		// and INTEGRADO_REDESIM_SIMPLIFICADO are stored in the same component, as plain booleans
		// beside the MOSTRA_MENU_* flags.
		this.carregarParametroIntegradoRedeSim();
		this.carregarParametroMenuTipoPessoaPorNaturezaRedeSim();
		this.carregarParametroMenuTipoDocumentoTipoLaudoRedeSim();
		this.carregarParametroRestricaoUsuario();
		this.carregarParametroMenuSolicitacaoEncaminhada();
		this.carregarParametroMenuRelatorioSolicitacaoDispensaLicencaAmbiental();
		// Last loader in the chain. The simplified-mode flag is read independently of
		// INTEGRADO_REDESIM, so it can be true while that one is false.
		this.carregarParametroModoSimplificado();

		// The same instance stays in the menu field, so a later getMenu() returns it without
		// rebuilding.
		return this.menu;
	}

    /**
     * Keyed "INTEGRADO_REDESIM_SIMPLIFICADO", the name of the constant it reads.
     */
    private void carregarParametroModoSimplificado() throws BaseException {
        getMenu().adicionarMenu(ParametroAlvaraEnum.INTEGRADO_REDESIM_SIMPLIFICADO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.INTEGRADO_REDESIM_SIMPLIFICADO));
    }

    /**
     * Every loader follows this pattern. For example, if no row exists for
     * MOSTRA_MENU_LIBERAR_ACESSO_LAUDOS, carregarParametroEqualSim returns false and the entry
     * "MOSTRA_MENU_LIBERAR_ACESSO_LAUDOS" is added as false rather than left out.
     */
    private void carregarParametroMenuLiberarAcessoLaudos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_ACESSO_LAUDOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_ACESSO_LAUDOS));
    }

	private void carregarParametroMenuLiberarPermissaoUsuarios() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_PERMISSAO_USUARIO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_PERMISSAO_USUARIO));
	}

	private void carregarParametroMenuConfigurarObservacaoTiposLaudo() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_OBSERVACAO_TIPO_LAUDO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_OBSERVACAO_TIPO_LAUDO));
	}

	private void carregarParametroMenuConfigurarObservacaoAtividades() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_OBSERVACAO_ATIVIDADES.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_OBSERVACAO_ATIVIDADES));
	}

	private void carregarParametroMenuConfigurarParametros() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_PARAMETROS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_PARAMETROS));
	}

	private void carregarParametroMenuConfigurarTiposExigencia() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_EXIGENCIA.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_EXIGENCIA));
	}

	private void carregarParametroMenuConfigurarAtividades() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_ATIVIDADE.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_ATIVIDADE));
	}

	private void carregarParametroMenuConfigurarNaturezaSolicitacaoPorTipoInscricao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_NATUREZA_SOLICITACAO_TIPO_INSCRICAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_NATUREZA_SOLICITACAO_TIPO_INSCRICAO));
	}

	private void carregarParametroMenuConfigurarTiposDocumentoPorUsuario() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_POR_USUARIO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_POR_USUARIO));
	}

	private void carregarParametroMenuConfigurarTiposDocumentoPorTiposInscricao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_TIPO_INSCRICAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_TIPO_INSCRICAO));
	}

	private void carregarParametroMenuConfigurarSituacaoMobiliario() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_SITUACAO_MOBILIARIO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_SITUACAO_MOBILIARIO));
	}

	/**
	 * Reads MOSTRA_MENU_CONFIGURAR_CADASTRO_RESTRICAO, which is a different constant and key from
	 * MOSTRA_MENU_CADASTRO_RESTRICAO_USUARIO read by the next method, so the two flags are set
	 * independently.
	 */
	private void carregarParametroMenuConfigurarCadastroRestricao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_CADASTRO_RESTRICAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONFIGURAR_CADASTRO_RESTRICAO));
	}

	private void carregarParametroMenuCadastroRestricaoUsuario() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CADASTRO_RESTRICAO_USUARIO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CADASTRO_RESTRICAO_USUARIO));
	}

	private void carregarParametroMenuRelatorioSolicitacoesRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_SOLICITACOES_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_SOLICITACOES_REDE_SIM));
	}

	private void carregarParametroMenuRelatorioHistoricoRenovacoes() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_HISTORICO_RENOVACAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_HISTORICO_RENOVACAO));
	}

	private void carregarParametroMenuRelatorioAlvarasEmitidos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_ALVARAS_EMITIDOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_ALVARAS_EMITIDOS));
	}

	private void carregarParametroMenuRelatorioQuantidadeConsultasSolicitacoes() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_QUANTIDADE_CONSULTAS_SOLICITACOES.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_QUANTIDADE_CONSULTAS_SOLICITACOES));
	}

	/**
	 * The expired-laudos report flag and the general laudos report flag below come from separate
	 * parameters and can differ.
	 */
	private void carregarParametroMenuRelatorioLaudosVencidos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_LAUDOS_VENCIDOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_LAUDOS_VENCIDOS));
	}

	private void carregarParametroMenuRelatorioLaudos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_LAUDOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_LAUDOS));
	}

	private void carregarParametroMenuRelatorioConsultaSolicitacao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_CONSULTA_SOLICITACAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_CONSULTA_SOLICITACAO));
	}

	private void carregarParametroMenuReimpressaoAlvara() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_REIMPRESSAO_ALVARA.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_REIMPRESSAO_ALVARA));
	}

	private void carregarParametroMenuAcompanhamentoSolicitacao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_ACOMPANHAMENTO_SOLICITACAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_ACOMPANHAMENTO_SOLICITACAO));
	}

	/**
	 * The key is "MOSTRA_MENU_LIBERACAO_SOLICITACAO", taken from the constant, even though the
	 * method name says Liberar.
	 */
	private void carregarParametroMenuLiberarSolicitacao() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_LIBERACAO_SOLICITACAO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_LIBERACAO_SOLICITACAO));
	}

	private void carregarParametroMenuValidacaoDosDocumentos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_VALIDACAO_DOCUMENTOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_VALIDACAO_DOCUMENTOS));
	}

	private void carregarParametroMenuParecerDosLaudos() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_PARECER_DOS_LAUDOS.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_PARECER_DOS_LAUDOS));
	}

	private void carregarParametroMenuAdicionarLaudo() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_ADICIONAR_LAUDO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_ADICIONAR_LAUDO));
	}

	private void carregarParametroMenuConsultaPrevia() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONSULTA_PREVIA.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONSULTA_PREVIA));
	}

	private void carregarParametroMenuConsultaPreviaRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_CONSULTA_PREVIA_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_CONSULTA_PREVIA_REDE_SIM));
	}

	private void carregarParametroMenuSolicitacaoRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_SOLICITACAO_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_SOLICITACAO_REDE_SIM));
	}

	/**
	 * Despite the method name, the constant and key have no MENU segment:
	 * "MOSTRA_ALVARA_PROVISORIO_REDE_SIM".
	 */
	private void carregarParametroMenuAlvaraProvisorioRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_ALVARA_PROVISORIO_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_ALVARA_PROVISORIO_REDE_SIM));
	}

	private void carregarParametroMenuEventoRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_EVENTOS_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_EVENTOS_REDE_SIM));
	}

	private void carregarParametroMenuMotivoIndeferimentoRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_MOTIVO_INDEFERIMENTO_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_MOTIVO_INDEFERIMENTO_REDE_SIM));
	}

	private void carregarParametroMenuTipoPessoaPorNaturezaRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_TIPO_PESSOA_POR_NATUREZA_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_TIPO_PESSOA_POR_NATUREZA_REDE_SIM));
	}

	private void carregarParametroMenuExigenciaRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_EXIGENCIA_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_EXIGENCIA_REDE_SIM));
	}

	/**
	 * The key uses the constant's run-together spelling,
	 * "MOSTRA_MENU_TIPODOCUMENTOTIPOLAUDO_REDE_SIM"; consumers must look it up by that exact name.
	 */
	private void carregarParametroMenuTipoDocumentoTipoLaudoRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_TIPODOCUMENTOTIPOLAUDO_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_TIPODOCUMENTOTIPOLAUDO_REDE_SIM));
	}

	/**
	 * Also keyed by a run-together constant name,
	 * "MOSTRA_MENU_SITUACAODOCUMENTOPORLAUDO_REDE_SIM", which differs from the method's wording.
	 */
	private void carregarParametroMenuSituacaoDocumentoPorSituacaoLaudo() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_SITUACAODOCUMENTOPORLAUDO_REDE_SIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_SITUACAODOCUMENTOPORLAUDO_REDE_SIM));
	}

	private void carregarParametroIntegradoRedeSim() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.INTEGRADO_REDESIM.name(), carregarParametroEqualSim(ParametroAlvaraEnum.INTEGRADO_REDESIM));
	}

	/**
	 * Reads MOSTRA_MENU_LIBERAR_RESTRICOES_USUARIO. This is distinct from the two
	 * cadastro-restrição flags and from MOSTRA_MENU_LIBERAR_PERMISSAO_USUARIO.
	 */
	private void carregarParametroRestricaoUsuario() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_RESTRICOES_USUARIO.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_LIBERAR_RESTRICOES_USUARIO));
	}

	private void carregarParametroMenuSolicitacaoEncaminhada() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_SOLICITACAO_ENCAMINHADA.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_SOLICITACAO_ENCAMINHADA));
	}

	/**
	 * Keyed "MOSTRA_MENU_RELATORIO_SOLICITACAO_DISPENSA_AMBIENTAL", the constant's name, which is
	 * shorter than the method name.
	 */
	private void carregarParametroMenuRelatorioSolicitacaoDispensaLicencaAmbiental() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_SOLICITACAO_DISPENSA_AMBIENTAL.name(), carregarParametroEqualSim(ParametroAlvaraEnum.MOSTRA_MENU_RELATORIO_SOLICITACAO_DISPENSA_AMBIENTAL));
	}

	/**
	 * Lazily builds the menu. When the field already holds a component, it is returned as is, with
	 * no repository access.
	 */
	public MenuComponent getMenu() throws BaseException {
		if (this.menu == null) {
			// A null field triggers a full rebuild: it resolves the entity if needed and performs
			// one parameter lookup per loader. Inside carregarMenu this branch is never taken,
			// because the field is assigned before the loaders run.
			this.menu = this.carregarMenu(null);
		}
		return menu;
	}

	/**
	 * Replaces the cached component. Setting null makes the next getMenu() rebuild from the
	 * repositories, and a non-null value is returned as is until carregarMenu runs again.
	 */
	public void setMenu(MenuComponent menu) {
		this.menu = menu;
	}

	/**
	 * First loader in the chain. Its key, "PERMITE_CRIAR_USUARIO", is a permission switch stored
	 * alongside the menu flags.
	 */
	private void carregarParametroCriarUsuarioContribuinte() throws BaseException {
		getMenu().adicionarMenu(ParametroAlvaraEnum.PERMITE_CRIAR_USUARIO.name(), 
				carregarParametroEqualSim(ParametroAlvaraEnum.PERMITE_CRIAR_USUARIO));
	}

	/**
	 * Resolves the entity at most once per instance. After that, a call in a later year still
	 * keeps the entity found the first time.
	 */
	private void carregarEntidadeAise() {
		if (this.entidadeAise == null) {
			// The year is widened to long to match the repository's parameter; for a run in 2024
			// the lookup argument is 2024L.
			EntidadeTributacaoEntity entidadeTributacao = this.repositoryEntidadeTributacao
					.getExercicioAtual((long) LocalDate.now().getYear());
			// Only the entity part of the tributação entity's composite id is kept; the returned
			// entity object itself is not stored.
			this.entidadeAise = entidadeTributacao.getId().getEntidade();
		}
	}

	/**
	 * Returns a Boolean that is never null, because the && expression is primitive and is
	 * autoboxed. A missing parameter row and a non-Sim value give the same false.
	 */
	private Boolean carregarParametroEqualSim(ParametroAlvaraEnum parametro) {
		// The lookup is scoped by entidadeAise, so this depends on carregarEntidadeAise having run
		// first, as carregarMenu ensures.
		ParametroAlvaraEntity parametroAlvara = this.repositoryParametroAlvara.getParametroAlvara(this.entidadeAise,
				parametro);
		// The null check short-circuits, so getValor() is only called on an existing row. Example:
		// a missing row gives false; a row whose value equalSim accepts gives true; any other
		// value gives false.
		return parametroAlvara != null && SimNaoEnum.equalSim(parametroAlvara.getValor());
	}
}
