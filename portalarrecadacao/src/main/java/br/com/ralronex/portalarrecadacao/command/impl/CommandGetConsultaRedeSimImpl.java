/*
 * Looks up one RedeSim request by protocol and request type, then loads its lazy collections so
 * they can be read afterwards. Callers set the protocol and type, call execute, then read the
 * entity through getConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;

import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance each time the bean is obtained, so one caller's inputs and
 * result stay separate from another's.
 */
@EloCommand (value = "commandGetConsultaRedeSim")
@Scope("prototype")
public class CommandGetConsultaRedeSimImpl implements CommandGetConsultaRedeSim {

	// Passed unchanged to the lookup; not checked for null or blank here.
	private String protocolo;
	// Set through setTipoSolicitacao; null when unset and passed that way to the lookup.
	private TipoSolicitacaoRedeSimEnum tipo;
	private SolicitacaoRedeSimEntity consultaRedeSim;

	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;

	@Override
	public void execute() throws BaseException {
		// Replaces any earlier result, including with null when nothing matches.
		consultaRedeSim = srvConsultaPrevia.getSolicitacaoByProtocoloAndTipo(protocolo, tipo);
		// Carrega as coleções lazy enquanto a sessão ainda está aberta
		if(Objects.nonNull(consultaRedeSim)){
			// Without this, reading these collections after the session closes throws
			// LazyInitializationException.
			Hibernate.initialize(consultaRedeSim.getEventos());
			Hibernate.initialize(consultaRedeSim.getSolicitacoesAlvara());
			Hibernate.initialize(consultaRedeSim.getIndeferimentos());
			Hibernate.initialize(consultaRedeSim.getHistoricosExigencias());
		}
	}

	@Override
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	@Override
	public void setTipoSolicitacao(TipoSolicitacaoRedeSimEnum tipo) {
		this.tipo = tipo;
	}

	@Override
	public SolicitacaoRedeSimEntity getConsultaRedeSim() {
		// Null until execute runs or when no request matched.
		return consultaRedeSim;
	}
	
}
