/*
 * Checks whether a Rede Sim document request already has an automatically processed request with
 * the same protocol and document model. The caller sets the request, calls execute, then reads the
 * answer through isProcessoAutomatico.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoDocumentoWS04;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSolicitacaoDocumentoWS04")
@Scope("prototype")
public class CommandSolicitacaoDocumentoWS04Impl extends EloLogger implements CommandSolicitacaoDocumentoWS04 {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommandSolicitacaoDocumentoWS04Impl.class);
	
	/**
	 * Must be set before execute, because its protocol and document model type are the lookup
	 * keys.
	 */
	private SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity; 
	
	@Resource
	private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;
	
	private boolean possuiProcessoAutomatico;

	/**
	 * The flag is reset first, so a repeated execute on the same instance reflects only the latest
	 * lookup.
	 */
	public void execute() throws BaseException {

		possuiProcessoAutomatico = false;
		List<SolicitacaoDocRedeSimEntity> solicitacoesDocumentoProcessadasAutomaticamente = repositorySolicitacaoDocRedeSim.findSolicitacaoDocumentoProcesadaAutomaticamenteByProtocoloAndModeloDocumento(solicitacaoDocRedeSimEntity.getProtocolo(), solicitacaoDocRedeSimEntity.getTipoModeloDocumento());
		// A non-empty list means at least one matching automatic request exists, and one match is
		// enough to set the flag.
		if (!EloListUtils.safeIsEmpty(solicitacoesDocumentoProcessadasAutomaticamente)) {
			possuiProcessoAutomatico = true;
		}
	}

	@Override
	public void setSolicitacaoDocumentoRedeSim(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim) {
		this.solicitacaoDocRedeSimEntity = solicitacaoDocRedeSim;
	}
	
	/**
	 * Returns false before execute runs or when no automatic request matches.
	 */
	public boolean isProcessoAutomatico() {
		return possuiProcessoAutomatico;
	}

}
