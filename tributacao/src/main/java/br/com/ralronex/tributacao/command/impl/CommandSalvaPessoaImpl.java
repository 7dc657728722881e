/*
 * Saves a person through SrvCadastros.salvarPessoa after giving an id-less RH record the person's
 * id. It then reads the address and contact collections of the saved result. The caller sets the
 * entity, calls execute, then reads the saved instance with getPessoa.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandSalvaPessoa;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvCadastros;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandSalvaPessoa")
@Scope(value = "prototype")
public class CommandSalvaPessoaImpl implements CommandSalvaPessoa {

	private PessoaEntity pessoa;
	
	@Resource
	private RepositoryPessoa repositoryPessoa;

	@Resource
	private SrvCadastros srvCadastros;
	
	@Override
	public void execute() throws BaseException {
		
		// The RH record takes the person's id only when the record is present and has no id of its
		// own. For example, a person with id 10 and an RH record with a null id leaves that record
		// with id 10. An RH record that already has an id keeps it.
		if(pessoa.getRhPessoa() != null && pessoa.getRhPessoa().getId() == null){
			pessoa.getRhPessoa().setId(pessoa.getId());
		}
				
		//Salva a pessoa
		this.pessoa = srvCadastros.salvarPessoa(this.pessoa);
		
		//Carrega os enderecos
		if(this.pessoa!=null && this.pessoa.getEnderecos().size()<=0){
			// Reached only when the saved person's address collection reports a size of zero. The
			// size() call in the condition has already read that collection.
			this.pessoa.getEnderecos();
		
		}
		
		//Carrega os contatos
		if(this.pessoa!=null && this.pessoa.getContatos().size()<=0){
			// Mirrors the address step for contacts. It runs only when the collection's size is
			// zero or less.
			this.pessoa.getContatos();
		}
	}
	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvaPessoa#setPessoa(br.com.ralronex.tributacao.domain.aise.PessoaEntity)
	 */
	@Override
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvaPessoa#getPessoa()
	 */
	@Override
	public PessoaEntity getPessoa() {
		return this.pessoa;
	}

}
