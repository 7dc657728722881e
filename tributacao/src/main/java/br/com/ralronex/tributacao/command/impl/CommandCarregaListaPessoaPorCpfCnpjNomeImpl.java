package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaPessoaPorCpfCnpjNome;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * 
 * 
 *         <p>
 *         Commando para consultar as entidades pessoas de acordo com os campos cnpjCpf e nome
 */

@EloCommand("commandCarregaListaPessoaPorCpfCnpjNome")
@Scope("prototype")
public class CommandCarregaListaPessoaPorCpfCnpjNomeImpl implements CommandCarregaListaPessoaPorCpfCnpjNome {

	private String					cnpjCpf;
	private String					nome;
	private List<PessoaEntity>		listaPessoa;

	@Resource
	private RepositoryPessoa	repositoryPessoa;

	/**
	 * Método principal do command para resgatar as pessoas de acordo com os atributos definidos
	 */
	public void execute() throws BaseException {

		// cnpjCpf comes first, matching the repository signature. Both values are String, so
		// swapping them would still compile and search by the wrong field.
		this.listaPessoa = this.repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(this.cnpjCpf, this.nome);
		
		// size() on enderecos and contatos touches both collections for every person before the
		// list is returned. A null collection throws NullPointerException.
		for (PessoaEntity pessoa : this.listaPessoa) {
			if(pessoa.getEnderecos().size() <= 0) {
				pessoa.getEnderecos();
			}
			if(pessoa.getContatos().size() <= 0) {
				pessoa.getContatos();
			}
		}
	}

	/**
	 * Método getter para resgatar o valor da lista de retorno das pessoas
	 */
	@Override
	public List<PessoaEntity> getListaPessoa() {
		return this.listaPessoa;
	}

	/**
	 * Método setter para definir o cpfCnpj que será buscado
	 */
	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cnpjCpf = cpfCnpj;
	}

	/**
	 * Método setter para definir o nome que será buscado
	 */
	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}
}
