/*
 * Lists the cities of a state, narrowed by a description, through the repository and keeps them
 * for getCidades. setUF and setDescricao should both be called before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCidadesByUF;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaCidadesByUF")
@Scope("prototype")
public class CommandCarregaCidadesByUFImpl implements CommandCarregaCidadesByUF {

	private List<CidadeEntity> cidades;
	private String uf;
	private String descricao;
		
	@Resource
	private RepositoryCidade repositoryCidade;
	@Override
	public void execute() throws BaseException {
		// The state code goes first and the description second; a skipped setter leaves its
		// argument null.
		cidades = repositoryCidade.findCidadesByUF(uf, descricao);
	}
	
	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	@Override
	public void setUF(String uf) {
		this.uf = uf;
	}
	@Override
	public List<CidadeEntity> getCidades() {
		return cidades;
	}

}
