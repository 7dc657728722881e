/*
 * Builds the report DTO for an environmental-licence waiver from a licence request. Set the
 * request with setSolicitacao, call execute, then read getDto. The service does the building, and
 * the command only carries the input and the output between these calls. Prototype scope gives
 * each use its own instance, so the stored request and DTO are not shared between uses.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuildRelatorioDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvDispensaAmbiental;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuildRelatorioDispensaLicencaAmbiental")
public class CommandBuildRelatorioDispensaLicencaAmbientalImpl implements CommandBuildRelatorioDispensaLicencaAmbiental{
	
	private ImprimeRelatorioDto dto;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	@Resource
	private SrvDispensaAmbiental srvRelatorioDispensaAmbiental;

	public void execute() throws BaseException {
		dto = srvRelatorioDispensaAmbiental.buildRelatorioDTO(solicitacao);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public ImprimeRelatorioDto getDto() {
		return dto;
	}

}
