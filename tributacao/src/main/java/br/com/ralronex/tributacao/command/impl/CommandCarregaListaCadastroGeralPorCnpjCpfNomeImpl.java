/*
 * Searches CadastroGeralAiseEntity records by nome and cnpjCpf and preloads each one's person
 * contacts and addresses. The setters fill the criteria, and execute sends them to
 * repositoryCadastroGeral.carregaListaCadastroGeralPorCnpjCpfNome with nome first. It then walks
 * the result so each pessoa's contatos and enderecos are read before
 * getListaCadastroGeralPorCnpjCpfNome hands the list out.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaCadastroGeralPorCnpjCpfNome;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaCadastroGeralPorCnpjCpfNome")
public class CommandCarregaListaCadastroGeralPorCnpjCpfNomeImpl implements CommandCarregaListaCadastroGeralPorCnpjCpfNome {

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	
	private List<CadastroGeralAiseEntity> listaCadastroGeral;
	
	private String nome;
	private String cnpjCpf;
	
	public void execute() throws BaseException {
		listaCadastroGeral = repositoryCadastroGeral.carregaListaCadastroGeralPorCnpjCpfNome(nome, cnpjCpf);
		// size() touches the lazy collections so they are loaded
		for(CadastroGeralAiseEntity cg :  listaCadastroGeral){
			// The branch bodies only call the getter again; the size() in each condition is what
			// reads the collection, and a collection with entries skips the branch but has been
			// read all the same.
			if(cg.getPessoa().getContatos().size() <= 0){
				cg.getPessoa().getContatos();
			}
			if(cg.getPessoa().getEnderecos().size() <= 0){
				cg.getPessoa().getEnderecos();
			}
		}			
	}

	@Override
	public List<CadastroGeralAiseEntity> getListaCadastroGeralPorCnpjCpfNome() {
		return listaCadastroGeral;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
		
	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}


}
