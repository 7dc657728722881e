/*
 * Command that turns a list of debt installments into a bloqueto through SrvDebitosPortal and
 * keeps the returned id for the caller. The expected sequence is setParcelas, then execute, then
 * getIdBloqueto; reading the id before execute returns null. The user and password fields are only
 * stored and read back through their accessors and take no part in execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraBloqueto;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraBloqueto")
@Scope("prototype")
public class CommandGeraBloquetoImpl implements CommandGeraBloqueto {

	private UsuarioEntity usuario;
	private String senha;
	private List<DebitoParcelaEntity> parcelas;
	/**
	 * Null until execute runs, then overwritten with the service's return value on each execute.
	 */
	private Integer idBloqueto;
	

	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	public void execute() throws BaseException {
		idBloqueto = srvDebitosPortal.geraBloqueto(parcelas);
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	@Override
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public List<DebitoParcelaEntity> getParcelas() {
		return parcelas;
	}

	@Override
	public void setParcelas(List<DebitoParcelaEntity> parcelas) {
		this.parcelas = parcelas;
	}

	@Override
	public Integer getIdBloqueto() {
		return idBloqueto;
	}

	public void setIdBloqueto(Integer idBloqueto) {
		this.idBloqueto = idBloqueto;
	}

	public void setSrvDebitosPortal(SrvDebitosPortal srvDebitosPortal) {
		this.srvDebitosPortal = srvDebitosPortal;
	}
	
}
