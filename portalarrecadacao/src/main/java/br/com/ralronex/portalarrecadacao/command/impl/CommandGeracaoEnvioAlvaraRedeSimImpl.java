/*
 * Generates an alvará for a Rede Sim request and sends it as an emitted document, choosing between
 * a provisional and a definitive alvará. The caller must set the request entity before calling
 * execute. Execute reloads the entity by its protocol, may stamp a provisional validity date, then
 * generates, prints and logs the alvará. It then reloads again and sends the document. The entity
 * field is the shared state, and it is replaced on every reload so each step reads what earlier
 * service calls left persisted. The provisional choice is re-evaluated at each decision point from
 * the risk grade and a parameter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each container lookup a new instance, so the request held in the field is
 * not shared between runs.
 */
@EloCommand("commandGeracaoEnvioAlvaraRedeSim")
@Scope("prototype")
public class CommandGeracaoEnvioAlvaraRedeSimImpl extends EloLogger implements CommandGeracaoEnvioAlvaraRedeSim {
	/**
	 * Must be set before execute, which logs its protocol and uses that protocol to reload. After
	 * that it always points to the most recently reloaded instance.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;
	@Resource
	SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@Resource
	private SrvDocumentoRedeSim srvDocumentoRedeSim;


	/**
	 * Steps run in a fixed order: reload, optional provisional date, generation, reload, send.
	 * Sending must see the alvaraEnviado value written during generation.
	 */
	public void execute() throws BaseException {
		logger.info(String.format("Gerando o Alvará para o protocolo %s", solicitacaoRedeSimEntity.getProtocolo()));
		// Replaces the caller's object with the stored request, so the checks below use persisted
		// laudos and alvará number.
		this.reloadSolicitacaoRedeSim();
		boolean possuiAlgumLaudoEmAndamento = this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().possuiAlgumLaudoEmAndamento();
		// The provisional validity date is set only when provisional sending applies, some laudo
		// is still in progress and no alvará number exists yet. A null date aborts the run before
		// anything is generated.
		if (Boolean.TRUE.equals(this.enviaAlvaraProvisorioRedeSim()) && possuiAlgumLaudoEmAndamento
				&& Objects.isNull(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getNumeroAlvara())) {
			// A null date throws here, before anything is generated.
			Date dataAlvaraProvisorio = this.srvSolicitacaoAlvaraHelper.calcularDataAlvaraProvisorio();
			if (Objects.isNull(dataAlvaraProvisorio))
				throw new SolicitacaoAlvaraException("Ocorreu um erro ao calcular a data do alvará provisório.");
			this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().setDataValidadeProvisorio(dataAlvaraProvisorio);
		}
		gerarAlvara();
		// Flushes the changes made during generation and re-reads the request before the document
		// is sent.
		this.reloadSolicitacaoRedeSim();
		enviarDocumentoRedeSim();
	}

	/**
	 * True only when the request has a low risk grade and the ENVIA_ALVARA_PROVISORIO_REDE_SIM
	 * parameter is Sim. The parameter is read again on every call.
	 */
	private Boolean enviaAlvaraProvisorioRedeSim() throws BaseException {
		return solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoBaixo()
				&& SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM));
	}


	private void gerarAlvara() throws BaseException {
		// A definitive alvará can be sent only once, but a provisional one may be generated again.
		if (Objects.nonNull(this.solicitacaoRedeSimEntity.getAlvaraEnviado()) && TipoAlvaraEnum.DEFINITIVO.equals(this.solicitacaoRedeSimEntity.getAlvaraEnviado()))
			throw new SolicitacaoAlvaraException("O Alvará definitivo já foi enviado para o Empresa Fácil.");
		// Renewing a provisional alvará requires every laudo to be liberated. When the laudo list
		// is empty, the check is skipped.
		if (solicitacaoRedeSimEntity.isRenovarAlvaraProvisorio()) {
			if (!EloListUtils.safeIsEmpty(solicitacaoRedeSimEntity.getSolicitacaoAlvara().getLaudos())
					&& !solicitacaoRedeSimEntity.getSolicitacaoAlvara().possuiTodosLaudosLiberado())
				throw new SolicitacaoAlvaraException("Todos os Laudos devem estar Liberados.");
			srvSolicitacaoAlvaraRedeSim.renovarAlvaraProvisorio(solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		}
		// Requests whose nature is not initial must first resolve and effect their cadastro
		// mobiliário. That call reloads the entity field.
		if (!solicitacaoRedeSimEntity.getSolicitacaoAlvara().isNaturezaInicial())
			efetivarAlteracaoSolicitacao();
		// Example: low risk and parameter Sim gives FUNCIONAMENTO_PROVISORIO. Any other
		// combination gives DEFINITIVO and clears the provisional validity date.
		if (Boolean.TRUE.equals(this.enviaAlvaraProvisorioRedeSim())) {
			this.solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
		} else {
			this.solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
			this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().setDataValidadeProvisorio(null);
		}
		// The observation is built before generation, and the generated observation is saved
		// afterwards. The alvará is then printed as the ALVARA_LOCALIZACAO document type.
		this.srvSolicitacaoAlvaraRedeSim.montarObsAlvara(solicitacaoRedeSimEntity);
		this.srvSolicitacaoAlvaraRedeSim.gerarAlvara(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		this.srvSolicitacaoAlvara.salvarObservacaoAlvaraGerado(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		this.srvSolicitacaoAlvaraRedeSim.imprimeDocumentoAlvara(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara(), DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());
		// The history entry mirrors the same provisional or definitive decision made above.
		if (Boolean.TRUE.equals(this.enviaAlvaraProvisorioRedeSim()))
			this.srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO, Optional.of("Alvará Provisório"), null);
		else
			this.srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO, Optional.empty(), null);
	}


	/**
	 * When the INVALIDAR_DOCUMENTO_EMITIDO parameter is Sim and the request is flagged
	 * invalidated, an EM_ANALISE document goes out first. The flag is then reset to Não, saved and
	 * reloaded, so this resend happens once per invalidation.
	 */
	private void enviarDocumentoRedeSim() throws BaseException {
		if (documentoEmitidoInvalidado() && SimNaoEnum.equalSim(solicitacaoRedeSimEntity.getInvalidado())) {
			srvSolicitacaoAlvaraRedeSim.enviarDocumento(solicitacaoRedeSimEntity, SituacaoRespostaRedeSimEnum.EM_ANALISE, Boolean.FALSE, null);
			solicitacaoRedeSimEntity.setInvalidado(SimNaoEnum.getNaoShortText());
			salvarSolicitacaoRedeSim(solicitacaoRedeSimEntity);
			reloadSolicitacaoRedeSim();
		}
		// If the reloaded request has no alvaraEnviado, the type is derived again with the same
		// rule used in gerarAlvara. Otherwise the stored type is sent as is.
		if (Objects.isNull(solicitacaoRedeSimEntity.getAlvaraEnviado())) {
			if (Boolean.TRUE.equals(enviaAlvaraProvisorioRedeSim()))
				enviarAlvaraParaRedeSim(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
			else
				enviarAlvaraParaRedeSim(TipoAlvaraEnum.DEFINITIVO);
		}else {
			enviarAlvaraParaRedeSim(solicitacaoRedeSimEntity.getAlvaraEnviado());
		}
	}

	/**
	 * Sets the type before sending so the document service sees it. Saving afterwards persists the
	 * type together with any changes made by the send.
	 */
	private void enviarAlvaraParaRedeSim(TipoAlvaraEnum situacaoEnvio) throws BaseException {
		solicitacaoRedeSimEntity.setAlvaraEnviado(situacaoEnvio);
		srvDocumentoRedeSim.enviarDocumento(solicitacaoRedeSimEntity, SituacaoRespostaRedeSimEnum.EMITIDO);
		salvarSolicitacaoRedeSim(solicitacaoRedeSimEntity);
	}

	/**
	 * A request without an id gets one from the repository sequence before saveOrUpdate.
	 */
	private void salvarSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		if (solicitacaoRedeSimEntity.getId() == null) // Registro novo: o ID é obtido direto da sequence.
			solicitacaoRedeSimEntity.setId(this.repositoryConsultaRedeSim.getSequence());
		this.repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSimEntity);
	}

	/**
	 * When no cadastro mobiliário is linked, one is looked up by CPF/CNPJ: zero or several matches
	 * throw, and exactly one is linked. Pending changes are then effected for juridical normal or
	 * MEI requests; any other kind is left untouched.
	 */
	private void efetivarAlteracaoSolicitacao() throws BaseException {
		List<CadastroMobiliarioEntity> cadastrosMobiliarios = this.srvConsultaPrevia.loadCadastroMobiliarioByCpfCnpj(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getCpfCnpj());
		// Example: two matches and none linked throws. Two matches with one already linked keeps
		// the linked one and continues.
		if (cadastrosMobiliarios.size() == 0 && Objects.isNull(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getCadastroMobiliario()))
			throw new SolicitacaoAlvaraException("Não existe um cadastro mobiliário para essa solicitação.");
		else if (cadastrosMobiliarios.size() > 1 && Objects.isNull(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getCadastroMobiliario()))
			throw new SolicitacaoAlvaraException("Existe mais de um cadastro mobiliário para essa solicitação.");
		else if (cadastrosMobiliarios.size() == 1 && Objects.isNull(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getCadastroMobiliario()))
			this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().setCadastroMobiliario(cadastrosMobiliarios.get(0));
		// Changes are effected only while the efetivado flag is Não, which keeps a repeated run
		// from effecting them twice.
		if (SimNaoEnum.getNaoShortText().equals(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().getEfetivado()))
			if (this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal())
				this.srvSolicitacaoAlvara.efetivaAlteracaoSolicitacao(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
			else if (this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEI())
				this.srvSolicitacaoAlvaraMEI.efetivaAlteracaoSolicitacao(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		// Reloads after effecting, so the caller continues with the stored state.
		this.reloadSolicitacaoRedeSim();
	}

	/**
	 * Flushes first so the query by protocol and SOLICITACAO type returns the changes made so far.
	 */
	private void reloadSolicitacaoRedeSim() {
		this.repositoryConsultaRedeSim.flush();
		this.solicitacaoRedeSimEntity = this.srvConsultaPrevia.getSolicitacaoByProtocoloAndTipo(this.solicitacaoRedeSimEntity.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}

	/**
	 * Reads the INVALIDAR_DOCUMENTO_EMITIDO parameter on each call. Any value other than Sim
	 * yields false.
	 */
	public boolean documentoEmitidoInvalidado() throws BaseException {
		String paramInvalidarDocumentoEmitido = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INVALIDAR_DOCUMENTO_EMITIDO);
		return SimNaoEnum.equalSim(paramInvalidarDocumentoEmitido);
	}

	@Override
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
	}

}
