/*
 * Marks a RedeSim request with the LIBERDADE_ECONOMICA alvara type, has the service generate a
 * dispensation term for it, and then sends that document. Before generating and again before
 * sending, it flushes the repository and reloads the request by its protocol with type
 * SOLICITACAO, so each service call gets the stored state. The setter must be called before
 * execute, because the reload reads the protocol from the entity currently held.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoEnvioTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGeracaoEnvioTermoDispensaRedeSim")
@Scope("prototype")
public class CommandGeracaoEnvioTermoDispensaRedeSimImpl extends EloLogger implements CommandGeracaoEnvioTermoDispensaRedeSim{

	/**
	 * Each reload replaces this field, so after execute it points to the reloaded instance, not
	 * the one given to the setter.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;
	
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	@Override
	public void execute() throws BaseException {
		
		reloadSolicitacaoRedeSim();
		
		// Set on the freshly reloaded entity; the flush in the next reload writes it before the
		// send step reads the request again.
		solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.LIBERDADE_ECONOMICA);
		
		srvSolicitacaoAlvaraRedeSim.generateTermoDispensa(solicitacaoRedeSimEntity, Boolean.TRUE);
		// Flushes the type change and anything generation wrote, then fetches the request again so
		// sending works on current data.
		reloadSolicitacaoRedeSim();
		
		srvSolicitacaoAlvaraRedeSim.sendDocumentoTermoDispensa(solicitacaoRedeSimEntity);
	}

	@Override
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
	}

	// Grava as alterações pendentes e recarrega a solicitação pelo protocolo
	private void reloadSolicitacaoRedeSim(){
		// Flushing first lets the query below see pending changes made earlier in execute.
		repositoryConsultaRedeSim.flush();
		solicitacaoRedeSimEntity = srvConsultaPrevia.getSolicitacaoByProtocoloAndTipo(solicitacaoRedeSimEntity.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}
}
