/*
 * Pushes one contact to the person's Unico record. It loads the current Unico person, fills in the
 * contact's Unico id from the local row if missing, and turns on the contribuinte flag if it is
 * off. The contact is then converted by the adapter and added or updated. The result is always the
 * local entity read back from the repository, so the contact key, its person and that person's
 * Unico id must be set.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.adapter.ContatosUnicoAdapter;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.service.SrvContatoPessoaUnico;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService("srvContatoPessoaUnico")
@Scope("prototype")
public class SrvContatoPessoaUnicoImpl implements SrvContatoPessoaUnico {

	@Resource
	private RepositoryContatoPessoa repositoryContatoPessoa;
	@Resource
	private PessoaUnicoClient pessoaUnicoClient;

	@Override
	@JsonIgnore
	public ContatoPessoaEntity salvarOuAtualizarUnico(ContatoPessoaEntity contatoPessoaEntity) throws UnicoClientException {

		Long idUnicoPessoa = contatoPessoaEntity.getId().getPessoa().getIdUnico();
		PessoaUnico pessoaUnicoAtual = pessoaUnicoClient.get(idUnicoPessoa);

		carregarIdUnicoContato(contatoPessoaEntity);

		if(!pessoaUnicoAtual.getContribuinte()) {
			pessoaUnicoClient.ativaContribuinte(idUnicoPessoa);
		}

		// The adapter gets a one-element list. findAny().get() throws NoSuchElementException if
		// the adapter yields no contact.
		PessoaContatoUnico pessoaContato = ContatosUnicoAdapter.apply(Lists.newArrayList(contatoPessoaEntity)).stream().findAny().get();

		// A null sequence marks a new contact. After the add, the created row is read back as the
		// person's last contact instead of being taken from the client call.
		if(contatoPessoaEntity.getId().getSequencia() == null) {
			pessoaUnicoClient.addContato(pessoaUnicoAtual, pessoaContato);
			return repositoryContatoPessoa.carregarUltimoContato(contatoPessoaEntity.getId().getPessoa());
        }

		// For an update, the converted contact carries the entity's Unico id so Unico changes that
		// entry. The local row is then reloaded by the same id.
		pessoaContato.setId(contatoPessoaEntity.getIdUnico());
		pessoaUnicoClient.updateContato(pessoaUnicoAtual, pessoaContato);
		return repositoryContatoPessoa.loadByIdUnico(contatoPessoaEntity.getIdUnico());
	}

    /**
     * Runs only when the contact has no Unico id. It refreshes the Unico person, then looks up the
     * local row by person id and sequence, and copies that row's Unico id when a row is found.
     */
    private void carregarIdUnicoContato(ContatoPessoaEntity contatoPessoa) throws UnicoClientException {
        if(Objects.isNull(contatoPessoa.getIdUnico())) {
            pessoaUnicoClient.refresh(contatoPessoa.getId().getPessoa().getIdUnico());

			ContatoPessoaPK pk = contatoPessoa.getId();
			ContatoPessoaEntity contatoPessoaLoad = repositoryContatoPessoa.findByIdPessoaIdSequencia(pk.getPessoa().getId(), pk.getSequencia());

			if (Objects.nonNull(contatoPessoaLoad)){
				contatoPessoa.setIdUnico(contatoPessoaLoad.getIdUnico());
			}
        }
    }
}
