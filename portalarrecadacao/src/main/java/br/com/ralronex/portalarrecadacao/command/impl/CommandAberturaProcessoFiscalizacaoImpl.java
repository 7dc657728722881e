/*
 * Prototype-scoped command that calls SrvProcessoFiscalizacao.abrirProcesso for a
 * SolicitacaoAlvaraEntity and keeps the returned list of ProcessoFiscalizacao for the caller.
 * Setters fill solicitacao and idAssunto, execute calls the service, and getProcessoFiscalizacao
 * reads the stored list afterwards. A URISyntaxException is rethrown as a
 * SolicitacaoAlvaraException that carries only its message.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAberturaProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvProcessoFiscalizacao;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAberturaProcessoFiscalizacao")
@Scope("prototype")
public class CommandAberturaProcessoFiscalizacaoImpl implements CommandAberturaProcessoFiscalizacao {
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * This field holds null, not Optional.empty(), until setIdAssunto runs, and execute forwards
	 * whichever value it holds.
	 */
	private Optional<Integer> idAssunto;
	/**
	 * This list is null before execute and stays null if the service call throws.
	 */
	private List<ProcessoFiscalizacao> processoFiscalizacao;

	@Resource
	private SrvProcessoFiscalizacao srvProcessoFiscalizacao;

	@Override
	public void execute() throws BaseException {
		try {
			processoFiscalizacao = srvProcessoFiscalizacao.abrirProcesso(solicitacao, idAssunto);
		} catch (URISyntaxException e) {
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public List<ProcessoFiscalizacao> getProcessoFiscalizacao() {
		return processoFiscalizacao;
	}

	@Override
	public void setIdAssunto(Optional<Integer> idAssunto) {
		this.idAssunto = idAssunto;
	}

}
