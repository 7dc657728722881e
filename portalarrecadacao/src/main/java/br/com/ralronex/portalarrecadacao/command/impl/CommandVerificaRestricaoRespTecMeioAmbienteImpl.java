/*
 * Command that hands a list of CNAE configurations to the exigency service's check for
 * environmental technical-responsible restrictions and keeps the Boolean verdict. The list is set
 * first, execute runs the service, and possuiRestricao returns the result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoRespTecMeioAmbiente;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaRestricaoRespTecMeioAmbiente")
public class CommandVerificaRestricaoRespTecMeioAmbienteImpl implements CommandVerificaRestricaoRespTecMeioAmbiente {

	/**
	 * Boxed, so it is null until execute runs.
	 */
	private Boolean possuiRestricao;
	
	private List<RespostaWSAtividade> listaConfiguracaoCnae;

	@Resource
	private SrvVerificaExigenciaCnae srvVerificaExigencia;
	
	@Override
	public void execute() throws BaseException {
		// Uses the same service type as the CNAE exigency command but a different method, which
		// returns a flag instead of text.
		possuiRestricao = srvVerificaExigencia.verificaRestricaoRespTecMeioAmbiente(listaConfiguracaoCnae);
	}
	
	@Override
	public void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae) {
		this.listaConfiguracaoCnae = listaConfiguracaoCnae;
	}

	@Override
	public Boolean possuiRestricao() {
		return possuiRestricao;
	}

}
