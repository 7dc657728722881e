package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaPessoaPaginado;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * 
 * @title
 * 
 * 	<p>
 * 	Commando que fara a pesquisa paginada da entidade Pessoa
 * <p>
 */

@EloCommand("commandCarregaListaPessoaPaginado")
@Scope("prototype")
public class CommandCarregaListaPessoaPaginadoImpl implements CommandCarregaListaPessoaPaginado {

	// Declarando os atributos do command
	private String							nome;
	private String							cnpjCpf;
	private Integer							pagina;
	private Integer							tamanhoPagina;
	private Page<PessoaEntity>				listaPessoaPorCnpjCpfNome;

	// Declarando os atributos do repository para resgatar o objeto do mesmo
	@Resource
	private RepositoryPessoa	repositoryPessoa;

	/**
	 * Metodo que será executado por este command que fara a pesquisa paginada da entidade Pessoa
	 */
	public void execute() throws BaseException {
		// cnpjCpf is passed exactly as set, with no digit stripping, so any formatting in the
		// value reaches the repository.
		this.listaPessoaPorCnpjCpfNome = this.repositoryPessoa.carregarListaPessoaPaginadoPorNomeCnpjCpf(this.nome, this.cnpjCpf, this.pagina, this.tamanhoPagina);

		for (PessoaEntity pessoa : this.listaPessoaPorCnpjCpfNome.getData()) {
			// Inicializar os contatos quando o pessoa tem contato
			if(!EloListUtils.safeIsEmpty(pessoa.getContatos())) {
				// Hibernate.initialize forces a lazy collection to load, so it stays readable once
				// the session is closed. The check skips the call when the list is empty.
				Hibernate.initialize(pessoa.getContatos());
			}
			
			// Inicializar os endereços quando o pessoa tem endereços
			if(!EloListUtils.safeIsEmpty(pessoa.getEnderecos())) {
				Hibernate.initialize(pessoa.getEnderecos());
			}
		}
	}

	/**
	 * Método para retornar a lista de retorno com o objeto página que terá informações sobre o tamanho da pagina e a lista das pessoas que foram buscadas
	 */
	@Override
	public Page<PessoaEntity> getListaPessoaPorCnpjCpfNome() {
		return this.listaPessoaPorCnpjCpfNome;
	}

	/**
	 * Método que define o nome que será utilizado para realizar a filtragem
	 */
	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Método que define o número do CPF/CNPJ que será realizado a buscado de pessoas
	 */
	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	/**
	 * Método que define qual o número da pagina para a consulta
	 */
	@Override
	public void setPagina(Integer pagina) {
		this.pagina = pagina;
	}

	/**
	 * Método que define qual é o tamanho máximo de elemento na pagina
	 */
	@Override
	public void setTamanhoPagina(Integer tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

}
