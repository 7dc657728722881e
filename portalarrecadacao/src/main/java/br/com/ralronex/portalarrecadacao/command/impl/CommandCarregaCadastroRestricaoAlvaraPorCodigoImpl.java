/*
 * Loads one alvará restriction registration by its numeric code and keeps it for
 * getCadastroRestricaoAlvara. setCodigo must be called before execute, and the getter returns null
 * before execute runs. With prototype scope each instance serves a single lookup.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroRestricaoAlvaraPorCodigo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroRestricaoAlvaraPorCodigo")
public class CommandCarregaCadastroRestricaoAlvaraPorCodigoImpl implements CommandCarregaCadastroRestricaoAlvaraPorCodigo {
	
	private Long codigo;
	private CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara;
	@Resource
	private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;		
	
	@Override
	public void execute() throws BaseException {
		// The code is passed unchanged and no related data is loaded here, so the entity is
		// returned as the repository built it.
		cadastroRestricaoAlvara = repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(codigo);		
	}	
	
	@Override
	public void setCodigo(Long codigo) {		
		this.codigo = codigo;
	}
	
	@Override
	public CadastroRestricaoAlvaraEntity getCadastroRestricaoAlvara() {		
		return cadastroRestricaoAlvara;
	}	
}
