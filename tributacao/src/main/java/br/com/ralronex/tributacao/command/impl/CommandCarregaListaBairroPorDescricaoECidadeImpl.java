/*
 * Lists BairroEntity records that match a city code and a description: the setters fill codCidade
 * and descricao, execute calls repositoryBairro.findByDescricaoCidade with them, and
 * getBairroPorCidade returns the list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaBairroPorDescricaoECidade;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaBairroPorDescricaoECidade")
@Scope("prototype")
public class CommandCarregaListaBairroPorDescricaoECidadeImpl implements CommandCarregaListaBairroPorDescricaoECidade {

	private List<BairroEntity> listaDeBairros;
	
	private Long codCidade;
	private String descricao;
	
	@Resource
	private RepositoryBairro repositoryBairro;
	

	@Override
	public List<BairroEntity> getBairroPorCidade() {
		// Null until execute runs.
		return listaDeBairros;
	}

	@Override
	public void setCodCidade(Long codCidade) {
		this.codCidade = codCidade;
	}

	@Override
	public void setDecricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Differs from CommandCarregaListaBairroPorCidadeImpl only in calling findByDescricaoCidade
	 * instead of findByCidade; inputs left unset are passed as null.
	 */
	public void execute() throws BaseException {
		listaDeBairros = repositoryBairro.findByDescricaoCidade(codCidade,descricao);
		
	}
}
