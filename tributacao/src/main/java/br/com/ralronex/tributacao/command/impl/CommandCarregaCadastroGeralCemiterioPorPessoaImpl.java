/*
 * Loads the record that repositoryCadastroGeral.carregaCadastroGeralCemiterioPorPessoa returns for
 * a person id and eagerly loads its related data. setIdPessoa stores the id, and execute fetches
 * the record and then forces Hibernate to load the person's addresses, contacts, main contact and
 * main address, plus the record's exemptions and owners. getCadastroGeral then hands the result
 * back.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaCadastroGeralCemiterioPorPessoa;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroGeralCemiterioPorPessoa")
public class CommandCarregaCadastroGeralCemiterioPorPessoaImpl implements CommandCarregaCadastroGeralCemiterioPorPessoa {

	private CadastroGeralAiseEntity cadastroGeral;
	private Long idPessoa;

	@Autowired
	private RepositoryCadastroGeral repositoryCadastroGeral;

	public void execute() throws BaseException {
		cadastroGeral = repositoryCadastroGeral.carregaCadastroGeralCemiterioPorPessoa(idPessoa);
		
		// When there is no record for the id, cadastroGeral stays null and every initialisation is
		// skipped.
		if (cadastroGeral != null) {
			// Each Hibernate.initialize forces a lazy association to load now, so callers of
			// getCadastroGeral receive it already populated; the null checks skip associations
			// that are absent.
			if (cadastroGeral.getPessoa().getEnderecos() != null) {
				Hibernate.initialize(cadastroGeral.getPessoa().getEnderecos());
			}
			if (cadastroGeral.getPessoa().getContatos() != null) {
				Hibernate.initialize(cadastroGeral.getPessoa().getContatos());
			}
			if (cadastroGeral.getPessoa().getContatoPessoaPrincipal() != null) {
				Hibernate.initialize(cadastroGeral.getPessoa().getContatoPessoaPrincipal());
			}
			if (cadastroGeral.getPessoa().getEnderecoPessoaPrincipal() != null) {
				Hibernate.initialize(cadastroGeral.getPessoa().getEnderecoPessoaPrincipal());
			}
			if (cadastroGeral.getIsencoes() != null) {
				Hibernate.initialize(cadastroGeral.getIsencoes());
			}
			if (cadastroGeral.getProprietarios() != null) {
				Hibernate.initialize(cadastroGeral.getProprietarios());
			}
		}
	}

	@Override
	public void setIdPessoa(Long idPessoa) {
		this.idPessoa = idPessoa;
	}

	@Override
	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

}
