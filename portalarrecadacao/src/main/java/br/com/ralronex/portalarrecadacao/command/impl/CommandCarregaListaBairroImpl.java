/*
 * Searches for neighbourhoods (bairros) that match a description, limited to the city of the given
 * entity's own bairro. Callers set the entity and the description, run execute, then read the
 * list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaBairro;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaBairro")
public class CommandCarregaListaBairroImpl implements CommandCarregaListaBairro {

	@Resource
	private RepositoryBairro repositoryBairro;
	
	private List<BairroEntity> bairros;
	
	private EntidadeAiseEntity entidade;
	
	private String desc;
	
	/**
	 * The city id is read through entidade.getBairro().getId().getCidade().getId(). If the entity,
	 * its bairro, that bairro's id or its city is null, this throws NullPointerException. desc is
	 * passed on unchanged.
	 */
	public void execute() throws BaseException {
		bairros = repositoryBairro.carregaListaBairro(entidade.getBairro().getId().getCidade().getId(), desc);
	}

	@Override
	public void setDescBairro(String desc) {
		this.desc = desc;
	}
	
	@Override
	public void setEntidadeAiseEntity(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public List<BairroEntity> getListaBairro() {
		return bairros;
	}
}
