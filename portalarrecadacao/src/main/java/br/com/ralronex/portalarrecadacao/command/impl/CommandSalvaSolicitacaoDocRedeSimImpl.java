/*
 * Looks up an existing RedeSim document request by protocol and document-model type and reuses it;
 * if none is found, it has the service create one from the DTO. The caller sets the DTO, calls
 * execute, then reads the resulting entity from getSolicitacaoDoc. The prototype scope gives each
 * use its own instance, so these fields carry one request's state. setSolicitacaoDocumentoDTO must
 * run first, because execute reads the DTO without a null check.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaSolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.Dados_solicitacao_documento;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoDocumentoRedeSim;

import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvaSolicitacaoDocRedeSim")
@Scope("prototype")
public class CommandSalvaSolicitacaoDocRedeSimImpl implements CommandSalvaSolicitacaoDocRedeSim {

	private SolicitacaoDocumentosDTO solicitacaoDocumentoDTO;
	private SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim;

	@Resource
	private SrvSolicitacaoDocumentoRedeSim srvSolicitacaoDocumentoRedeSim;
	
	@Autowired
	private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;
	
	public void execute() throws BaseException {
		
		
		// A missing data block and a null type code both yield null, and that null is then passed
		// to the repository query as the type filter.
		Long tipoModeloDocumento = Optional.ofNullable(solicitacaoDocumentoDTO.getDados_solicitacao_documento())
				.filter(item -> Objects.nonNull(item.getCo_tipo_modelo_documento())).map(Dados_solicitacao_documento::getCo_tipo_modelo_documento)
				.map(Long::valueOf)
				.orElse(null);
		
		// When several stored requests match, min by id keeps the one with the lowest id, so
		// repeated calls keep resolving to the same row. An empty result list leaves the Optional
		// empty.
		Optional<SolicitacaoDocRedeSimEntity> solicitacaoExistente = repositorySolicitacaoDocRedeSim
				.findSolicitacaoDocumentoByProtocoloAndTipoDocumento(Optional.ofNullable(solicitacaoDocumentoDTO.getDados_solicitacao_documento())
						.map(Dados_solicitacao_documento::getCo_protocolo_redesim).orElse(null), tipoModeloDocumento)
				.stream()
				.min(Comparator.comparing(SolicitacaoDocRedeSimEntity::getId));
		
		// a new request is only saved when none exists yet for the protocol and document type
		this.solicitacaoDocRedeSim = solicitacaoExistente.isPresent() ? solicitacaoExistente.get()
				: srvSolicitacaoDocumentoRedeSim.salvarSolicitacaoDocumento(solicitacaoDocumentoDTO);
		
	}

	@Override
	public void setSolicitacaoDocumentoDTO(SolicitacaoDocumentosDTO solicitacaoDocumentoDTO) {
		this.solicitacaoDocumentoDTO = solicitacaoDocumentoDTO;		
	}

	@Override
	public SolicitacaoDocRedeSimEntity getSolicitacaoDoc() {
		return solicitacaoDocRedeSim;
	}

}
