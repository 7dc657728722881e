/*
 * Sends one address of a person to the Unico service and returns the local entity that matches the
 * resulting Unico record. It first fetches the person's current state from PessoaUnicoClient and
 * fills in the address's Unico id from a stored copy when that id is missing. It then converts the
 * entity with EnderecosUnicoAdapter and either adds a new address or updates the existing one.
 * Finally it loads the entity by Unico id through the repository. Prototype scope gives each
 * injection point its own instance.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.adapter.EnderecosUnicoAdapter;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.repository.RepositoryCidade;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoaUnico;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import com.google.common.collect.Lists;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService("srvEnderecoPessoaUnico")
@Scope("prototype")
public class SrvEnderecoPessoaUnicoImpl implements SrvEnderecoPessoaUnico {

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;
    @Resource
    private RepositoryCidade repositoryCidade;
    @Resource
    private PessoaUnicoClient pessoaUnicoClient;
    @Resource
    private RepositoryBairro repositoryBairro;
    @Resource
    private RepositoryLogradouro repositoryLogradouro;

    @Override
    public EnderecoPessoaEntity salvarOuAtualizarUnico(final EnderecoPessoaEntity enderecoPessoaEntity) throws UnicoClientException {
        Long idUnicoPessoa = enderecoPessoaEntity.getId().getPessoa().getIdUnico();
        // Fetched before any change, so its address list is the snapshot that the saved person is
        // compared against below.
        final PessoaUnico pessoaUnicoAtual = pessoaUnicoClient.get(idUnicoPessoa);
        // May set the entity's idUnico, and that value decides below between the add and update
        // branches.
        carregaIdUnicoEndereco(enderecoPessoaEntity);

        // The adapter takes a list, so a one-element list is passed in and its first result is
        // used.
        final PessoaEnderecoUnico pessoaEnderecoUnico = EnderecosUnicoAdapter.apply(Lists.newArrayList(enderecoPessoaEntity)).stream().findFirst().get();
        if (enderecoPessoaEntity.getIdUnico() == null) {
            final PessoaUnico pessoaUnicoSalvo = pessoaUnicoClient.addEndereco(pessoaUnicoAtual, pessoaEnderecoUnico);

            // When the person already had addresses, the new one is the first returned address
            // that the snapshot does not contain by equals. For example, snapshot {A,B} and
            // returned {A,B,C} loads C. If every returned address was already present, null is
            // returned.
            if (pessoaUnicoAtual.getEnderecos().size() > 0) {
                for (PessoaEnderecoUnico pessoaEnderecoUn : pessoaUnicoSalvo.getEnderecos()) {
                    if (!pessoaUnicoAtual.getEnderecos().contains(pessoaEnderecoUn)) {
                        return repositoryEnderecoPessoa.loadByIdUnico(pessoaEnderecoUn.getId());
                    }
                }
                return null;
            } else {
                // With no earlier addresses, the first address in the returned list is taken as
                // the one just added.
                return repositoryEnderecoPessoa.loadByIdUnico(pessoaUnicoSalvo.getEnderecos().stream().findFirst().get().getId());
            }
        } else {
            // Update branch: the converted address gets the known Unico id, so the client updates
            // that record rather than adding one.
            pessoaEnderecoUnico.setId(enderecoPessoaEntity.getIdUnico());
            pessoaUnicoClient.updateEndereco(pessoaUnicoAtual, pessoaEnderecoUnico);
            return repositoryEnderecoPessoa.loadByIdUnico(enderecoPessoaEntity.getIdUnico());
        }
    }

    /**
     * Acts only when idUnico is null. It asks the client to refresh the person by Unico id, then
     * looks up the stored address by person id and sequence. If that lookup finds a row, its
     * idUnico is copied onto the given entity; otherwise the id stays null and the caller adds a
     * new address.
     */
    private void carregaIdUnicoEndereco(EnderecoPessoaEntity enderecoPessoa) throws UnicoClientException {
        if (Objects.isNull(enderecoPessoa.getIdUnico())) {
            pessoaUnicoClient.refresh(enderecoPessoa.getId().getPessoa().getIdUnico());
            EnderecoPessoaPK pk = enderecoPessoa.getId();
            EnderecoPessoaEntity enderecoPessoaLoad = this.repositoryEnderecoPessoa.findByIdPessoaIdSequencia(pk.getPessoa().getId(), pk.getSequencia());
            if(Objects.nonNull(enderecoPessoaLoad)){
                enderecoPessoa.setIdUnico(enderecoPessoaLoad.getIdUnico());
            }
        }
    }

}
