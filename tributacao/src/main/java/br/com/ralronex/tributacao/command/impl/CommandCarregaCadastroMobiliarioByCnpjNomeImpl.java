/*
 * Searches CadastroMobiliarioEntity records by cnpj and nome: the two setters fill the criteria,
 * execute passes them in that order to
 * repositoryCadastroMobiliario.cadastrosMobiliariosByCnpjNome, and getListaCadastroMobiliario
 * returns the list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaCadastroMobiliarioByCnpjNome;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps the criteria and the result private to one instance per lookup.
 */
@Scope("prototype")
@EloCommand("commandCarregaCadastroMobiliarioByCnpjNome")
public class CommandCarregaCadastroMobiliarioByCnpjNomeImpl implements CommandCarregaCadastroMobiliarioByCnpjNome {

	private String cnpj;
	private String nome;
	private List<CadastroMobiliarioEntity> listaCadastroMobiliario;
	
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	
	@Override
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * Criteria left unset reach the repository as null, and each run overwrites the previous list.
	 */
	public void execute() throws BaseException {
		listaCadastroMobiliario = repositoryCadastroMobiliario.cadastrosMobiliariosByCnpjNome(cnpj, nome);
	}

	@Override
	public List<CadastroMobiliarioEntity> getListaCadastroMobiliario() {
		return listaCadastroMobiliario;
	}
}
