/*
 * Finds the main frontage (testada) of a property record by its property code. setCodImobiliario
 * supplies the code, and execute delegates to the frontage repository's buscarTestadaPrincipal.
 * getCadastroImobiliarioTestadaEntity then returns the entity found, which is null before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaImobiliarioTestadaPrincipalByCodImob;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaImobiliarioTestadaPrincipalByCodImob")
public class CommandBuscaImobiliarioTestadaPrincipalByCodImobImpl implements
		CommandBuscaImobiliarioTestadaPrincipalByCodImob {

	private Long codImobiliario;
	
	private CadastroImobiliarioTestadaEntity imobiliarioTestada;

	@Resource
	private RepositoryImobiliarioTestada repositoryImobTestada;

	public void execute() throws BaseException {
		// Whatever the repository yields when the property has no main frontage is stored
		// unchanged.
		imobiliarioTestada = repositoryImobTestada.buscarTestadaPrincipal(codImobiliario);
	}

	@Override
	public void setCodImobiliario(Long codImobiliario) {
		this.codImobiliario = codImobiliario;
	}

	@Override
	public CadastroImobiliarioTestadaEntity getCadastroImobiliarioTestadaEntity() {
		return imobiliarioTestada;
	}

}
