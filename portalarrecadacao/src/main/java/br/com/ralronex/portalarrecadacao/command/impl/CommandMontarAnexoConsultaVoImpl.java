/*
 * Builds the list of AnexoConsultaPreviaRedeSimVo from a ConsultaPreviaDTO by delegating to
 * SrvAnexosSolicitacaoVo.montarAnexosConsultaPreviaRedeSim. The caller sets the DTO, calls
 * execute, then reads getAnexoConsultaPreviaRedeSimVo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMontarAnexoConsultaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandMontarAnexoConsultaVo")
@Scope("prototype")
public class CommandMontarAnexoConsultaVoImpl implements CommandMontarAnexoConsultaVo {

	private ConsultaPreviaDTO arquivoConsultaRedeSim;
	/**
	 * Null until execute runs; it holds the list instance the service returns, and no copy is made
	 * here.
	 */
	private List<AnexoConsultaPreviaRedeSimVo> anexosConsultaPreviaRedeSimVo;
	
	@Resource
	private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;

	
	/**
	 * Returns null if read before execute.
	 */
	@Override
	public List<AnexoConsultaPreviaRedeSimVo> getAnexoConsultaPreviaRedeSimVo() {
		return anexosConsultaPreviaRedeSimVo;
	}

	@Override
	public void setArquivoConsultaRedeSim(ConsultaPreviaDTO arquivoConsultaRedeSim) {
		this.arquivoConsultaRedeSim = arquivoConsultaRedeSim;
	}

	public void execute() throws BaseException {
		// Each call replaces the previous list with the service's result for the DTO that is
		// currently set.
		anexosConsultaPreviaRedeSimVo = srvAnexosSolicitacaoVo.montarAnexosConsultaPreviaRedeSim(arquivoConsultaRedeSim);
	}
}
