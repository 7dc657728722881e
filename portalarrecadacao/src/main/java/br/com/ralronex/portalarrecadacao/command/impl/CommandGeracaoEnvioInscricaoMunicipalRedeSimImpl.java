/*
 * Generates the municipal registration (inscrição municipal) for a Rede Sim request and sends it
 * twice, first as in analysis and then as emitted. The caller sets the entity. Execute reloads it
 * by protocol, may resolve the cadastro mobiliário and effect pending changes, then generates the
 * registration and records a history entry. It reloads again before sending, and MEI requests also
 * get their sent type persisted as MEI. The entity field is replaced on every reload and save, so
 * later steps use the latest instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioInscricaoMunicipalRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps the request field separate for each command instance.
 */
@EloCommand("commandGeracaoEnvioInscricaoMunicipalRedeSim")
@Scope("prototype")
public class CommandGeracaoEnvioInscricaoMunicipalRedeSimImpl extends EloLogger implements CommandGeracaoEnvioInscricaoMunicipalRedeSim {
	private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	/**
	 * Generation and sending are separated by a reload, so sending reads the registration
	 * generated in the step before.
	 */
	public void execute() throws BaseException {
		this.reloadSolicitacaoRedeSim();
		this.generateInscricaoMunicipal();
		this.reloadSolicitacaoRedeSim();
		this.sendInscricaoMunicipalRedeSim();
	}

	@Override
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
	}

	/**
	 * After execute, this returns the instance from the last reload or save, not the object
	 * originally set.
	 */
	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
		return this.solicitacaoRedeSimEntity;
	}

	/**
	 * updateSolicitacao may replace the entity field, so the alvará request is read from the field
	 * again after that call.
	 */
	private void generateInscricaoMunicipal() throws BaseException {
		this.updateSolicitacao(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		this.srvSolicitacaoAlvaraRedeSim.gerarInscricaoMunicipal(this.solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		SolicitacaoAlvaraEntity solicitacaoAlvaraEntity = this.solicitacaoRedeSimEntity.getSolicitacaoAlvara();
		// The history note is "MEI" for MEI requests and "Liberdade Econômica" for that risk
		// grade; otherwise no note is added.
		if (solicitacaoAlvaraEntity.isSolicitacaoMEI())
			this.addHistoricoAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA, Optional.of("Inscrição Municipal Gerada - MEI"));
		else
			this.addHistoricoAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA,
					solicitacaoAlvaraEntity.isGrauRiscoLiberdadeEconomica() ? Optional.of("Inscrição Municipal Gerada - Liberdade Econômica") : Optional.empty());
	}

	private void sendInscricaoMunicipalRedeSim() throws BaseException {
		// The EM_ANALISE document is sent before EMITIDO, and both go out on every run.
		this.srvSolicitacaoAlvaraRedeSim.enviarDocumentoInscricaoMunicipal(this.solicitacaoRedeSimEntity, SituacaoRespostaRedeSimEnum.EM_ANALISE);
		this.srvSolicitacaoAlvaraRedeSim.enviarDocumentoInscricaoMunicipal(this.solicitacaoRedeSimEntity, SituacaoRespostaRedeSimEnum.EMITIDO);
		if (this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			this.solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.MEI);
			// The saved instance is kept, so the history entry is attached to what saveOrUpdate
			// returned.
			this.solicitacaoRedeSimEntity = this.repositoryConsultaRedeSim.saveOrUpdate(this.solicitacaoRedeSimEntity);
			this.addHistoricoAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA, Optional.of("Inscrição Municipal Enviada - MEI"));
		}else
			this.addHistoricoAndamento(this.solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA,
				this.solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() ? Optional.of("Inscrição Municipal Enviada - Liberdade Econômica") : Optional.empty());
	}

	/**
	 * Runs unless the ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS parameter is Não; a missing
	 * or other value still runs. Requests not of initial nature with the liberdade econômica grade
	 * always run. Example: Não with initial nature skips this, and Não with a non-initial
	 * liberdade econômica request runs it.
	 */
	private void updateSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		if (!SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))
				|| (!solicitacaoAlvara.isNaturezaInicial() && solicitacaoAlvara.isGrauRiscoLiberdadeEconomica())) {
			List<CadastroMobiliarioEntity> cadastrosMobiliarios = this.srvConsultaPrevia.loadCadastroMobiliarioByCpfCnpj(solicitacaoAlvara.getCpfCnpj());
			// Zero or several cadastro matches with none linked abort generation. A single match
			// is linked. An already linked cadastro is kept regardless of the match count.
			if (EloListUtils.safeIsEmpty(cadastrosMobiliarios) && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario()))
				throw new SolicitacaoAlvaraException("Não será possível gerar a inscrição municipal. Não existe um Cadastro Mobiliário para essa Solicitação.");
			else if (cadastrosMobiliarios.size() > 1 && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario()))
				throw new SolicitacaoAlvaraException("Não será possível gerar a inscrição municipal. Existe mais de um Cadastro Mobiliário para essa Solicitação.");
			else if (cadastrosMobiliarios.size() == 1 && Objects.isNull(solicitacaoAlvara.getCadastroMobiliario()))
				solicitacaoAlvara.setCadastroMobiliario(cadastrosMobiliarios.get(0));
			// PJ and MEI are checked independently, and only while efetivado is Não.
			if (SimNaoEnum.getNaoShortText().equals(solicitacaoAlvara.getEfetivado())) {
				if (solicitacaoAlvara.isSolicitacaoPJ())
					this.srvSolicitacaoAlvara.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
				if (solicitacaoAlvara.isSolicitacaoMEI())
					this.srvSolicitacaoAlvaraMEI.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			}
			// The reload makes the solicitacaoAlvara argument stale. Callers must read from the
			// field afterwards.
			this.reloadSolicitacaoRedeSim();
		}
	}

	/**
	 * Every history entry from this command passes null as the last argument.
	 */
	private void addHistoricoAndamento(SolicitacaoRedeSimEntity solicitiacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum situacaoConsultaPrevia, Optional<String> observacao) throws BaseException {
		this.srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitiacaoRedeSim, situacaoConsultaPrevia, observacao, null);
	}

	/**
	 * Flushes pending changes before re-reading the request by protocol and SOLICITACAO type.
	 */
	private void reloadSolicitacaoRedeSim() {
		this.repositoryConsultaRedeSim.flush();
		this.solicitacaoRedeSimEntity = this.srvConsultaPrevia.getSolicitacaoByProtocoloAndTipo(this.solicitacaoRedeSimEntity.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}

}
