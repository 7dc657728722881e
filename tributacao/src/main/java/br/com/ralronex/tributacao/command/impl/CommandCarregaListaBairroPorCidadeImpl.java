/*
 * Lists BairroEntity records for a city code and a description: setCodCidade and setDecricao fill
 * the criteria, execute calls repositoryBairro.findByCidade, and getBairroPorCidade returns the
 * list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaBairroPorCidade;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaBairroPorCidade")
@Scope("prototype")
public class CommandCarregaListaBairroPorCidadeImpl implements CommandCarregaListaBairroPorCidade {

	private List<BairroEntity> listaDeBairros;
	
	private Long codCidade;
	private String descricao;
	
	@Resource
	private RepositoryBairro repositoryBairro;
	

	@Override
	public List<BairroEntity> getBairroPorCidade() {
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
	 * Passes codCidade first and descricao second;
	 * CommandCarregaListaBairroPorDescricaoECidadeImpl takes the same two fields and differs only
	 * in calling findByDescricaoCidade.
	 */
	public void execute() throws BaseException {
		listaDeBairros = repositoryBairro.findByCidade(codCidade,descricao);
		
	}
}
