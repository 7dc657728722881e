/*
 * Loads one property registration by registration type and general-registration code, then forces
 * its frontage and segment lists to load. Callers set both keys, call execute, then read
 * getCadastroImobiliario. That getter returns null before execute runs or when nothing matches.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroImobiliario")
public class CommandCarregaCadastroImobiliarioImpl implements CommandCarregaCadastroImobiliario {
	private CadastroImobiliarioEntity cadastroImobiliario;
	private Long tipoCadastro;
	/**
	 * Numeric general-registration code that execute passes as the second repository argument.
	 */
	private Long cadastroGeral;
	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;	
	
	@Override
	public CadastroImobiliarioEntity getCadastroImobiliario() {		
		return cadastroImobiliario;
	}
	
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {		
		this.cadastroImobiliario = cadastroImobiliario;
	}
	
	public Long getCadastroGeral() {		
		return cadastroGeral;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {		
		this.cadastroGeral = cadastroGeral;
	}	
	
	public Long getTipoCadastro() {		
		return tipoCadastro;
	}
	@Override
	public void setTipoCadastro(Long tipoCadastro) {		
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void execute() throws BaseException {
		// The type goes first and the code second; either is null if its setter was skipped.
		cadastroImobiliario = repositoryCadastroImobiliario.getCadastroImobiliarioPorCodigo(tipoCadastro, cadastroGeral);
		if(cadastroImobiliario != null)
		{
			// The two frontage lists are loaded only when EloListUtils.safeIsEmpty reports them
			// non-empty, while segments are initialized for every registration found.
			if(!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadas()))
				Hibernate.initialize(cadastroImobiliario.getTestadas());
			if(!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadasGenericas()))
				Hibernate.initialize(cadastroImobiliario.getTestadasGenericas());
			Hibernate.initialize(cadastroImobiliario.getSegmentos());
		}
	}
}
