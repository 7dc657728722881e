/*
 * Searches mobiliary registrations by general-registration code and name through the repository
 * and keeps the list for getCadastrosMobiliarios. Both setters must run before execute. The list
 * is returned as the repository built it, with no collections forced to load.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroMobiliarioPorNome;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroMobiliarioPorNome")
public class CommandCarregaCadastroMobiliarioPorNomeImpl implements CommandCarregaCadastroMobiliarioPorNome
{
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	private String nome;
	private Long cadastroGeral;
	Date inicioContrato, fimContrato;
	private List<CadastroMobiliarioEntity> cadastrosMobiliarios;
	@Override
	public void execute() throws BaseException 
	{
		// The code goes first and the name second; either is null if its setter was skipped.
		cadastrosMobiliarios = repositoryCadastroMobiliario.cadastrosMobiliariosByCodigoNome(cadastroGeral,nome);
		
	}
	
	@Override
	public List<CadastroMobiliarioEntity> getCadastrosMobiliarios() 
	{
		return cadastrosMobiliarios;
	}
	
	@Override
	public void setCadastroGeral(Long cadastroGeral) 
	{
		this.cadastroGeral = cadastroGeral;
		
	}

	@Override
	public void setNome(String nome) {		
		this.nome = nome;
	}	
}
