/*
 * Command that hands a list of CNAE activity configurations to the exigency service and keeps the
 * text it returns. Callers set the list, call execute, then read the result; the prototype scope
 * gives each lookup its own state.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaExigenciaCnae")
@Scope("prototype")
public class CommandVerificaExigenciaCnaeImpl implements CommandVerificaExigenciaCnae {

	private List<RespostaWSAtividade> listaConfiguracaoCnae;

	private String exigencias;

	@Resource
	private SrvVerificaExigenciaCnae srvVerificaExigenciaCnae;

	@Override
	public void execute() throws BaseException {
		exigencias = srvVerificaExigenciaCnae.verificaExigencias(listaConfiguracaoCnae);
	}

	@Override
	public String getExigencias() {
		// Calling toString on a String returns the same text, but a null field throws
		// NullPointerException here, as happens when execute has not run yet.
		return exigencias.toString();
	}

	@Override
	public void setListaConfiguracaoCnae(List<RespostaWSAtividade> configuracaoCnae) {
		listaConfiguracaoCnae = configuracaoCnae;
	}
}
