/*
 * Prototype-scoped command with no input that, on execute, stores the
 * ClassificacaoMobiliarioEntity list returned by
 * SrvClassificacaoMobiliario.carregarTodasClassificacoes and hands it out through
 * getClassificacoes.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarClassificacoesMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvClassificacaoMobiliario;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarClassificacoesMobiliario")
public class CommandCarregarClassificacoesMobiliarioImpl implements CommandCarregarClassificacoesMobiliario {

	@Resource private SrvClassificacaoMobiliario srvClassificacaoMobiliario;
	
	private List<ClassificacaoMobiliarioEntity> classificacaoes;
	
	@Override
	public void execute() throws BaseException {
		// The field is written only here, so getClassificacoes yields null if called before
		// execute and afterwards returns the service's list as it came back, with no filtering.
		classificacaoes = srvClassificacaoMobiliario.carregarTodasClassificacoes();
	}

	@Override
	public List<ClassificacaoMobiliarioEntity> getClassificacoes() {
		return classificacaoes;
	}

}
