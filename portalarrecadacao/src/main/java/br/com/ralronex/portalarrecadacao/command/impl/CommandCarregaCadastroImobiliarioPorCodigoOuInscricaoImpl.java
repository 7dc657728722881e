/*
 * Finds every property registration matching a text code or inscription and forces the frontage,
 * generic frontage and segment collections of each one to load. setCodigo must precede execute,
 * and getCadastroImobiliario returns the list execute produced.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroImobiliarioPorCodigoOuInscricao;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaCadastroImobiliarioPorCodigoOuInscricao")
@Scope("prototype")
public class CommandCarregaCadastroImobiliarioPorCodigoOuInscricaoImpl implements CommandCarregaCadastroImobiliarioPorCodigoOuInscricao {
	private String codigo;
	private List<CadastroImobiliarioEntity> cadastroImobiliario;
	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;	
	
	@Override
	public void setCodigo(String codigo) {
		this.codigo = codigo;			
	}		
	
	@Override
	public List<CadastroImobiliarioEntity> getCadastroImobiliario() {		
		return cadastroImobiliario;
	}
	
	@Override
	public void execute() throws BaseException {
		cadastroImobiliario = repositoryCadastroImobiliario.getCadastroImobiliarioPorCodigoOuInscricao(codigo);
		// Initializes all three collections of every entity without the emptiness checks used in
		// the other property command. An empty list leaves nothing to do, while a null list from
		// the repository throws NullPointerException here.
		cadastroImobiliario.stream().forEach(cadastro ->{
			Hibernate.initialize(cadastro.getTestadas());
			Hibernate.initialize(cadastro.getTestadasGenericas());
			Hibernate.initialize(cadastro.getSegmentos());
		});
	}
}
