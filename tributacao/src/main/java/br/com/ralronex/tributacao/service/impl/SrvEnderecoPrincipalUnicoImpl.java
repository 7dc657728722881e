/*
 * Marks one address in a list received from Unico as principal. It prefers the type matching the
 * COMERCIAL code and falls back to CORRESPONDENCIA. The objects in the given list are changed in
 * place, and nothing is returned.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPrincipalUnico;
import br.com.ralronex.unico.rest.domain.EnderecoTipoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SrvEnderecoPrincipalUnicoImpl implements SrvEnderecoPrincipalUnico {

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;

    @Override
    public void atualizarEnderecoPrincipalUnico(List<PessoaEnderecoUnico> enderecosPessoa) {
        // A null or empty list returns without any change.
        if (EloListUtils.safeIsEmpty(enderecosPessoa)) {
            return;
        }

        // The COMERCIAL enum id is mapped to the Unico type by its value.
        EnderecoTipoUnico tipoEnderecoPrincipal = EnderecoTipoUnico.fromValue(EnderecoTipoEnum.COMERCIAL.getId());

        PessoaEnderecoUnico enderecoPrincipal = getEnderecoUnicoByTipo(tipoEnderecoPrincipal, enderecosPessoa);

        if (enderecoPrincipal == null) {
            enderecoPrincipal = getEnderecoUnicoByTipo(EnderecoTipoUnico.CORRESPONDENCIA, enderecosPessoa);
        }

        // When neither type is present, no address is marked. The principal flags of the other
        // addresses are never touched.
        if (enderecoPrincipal != null) {
            enderecoPrincipal.setPrincipal(true);
        }
    }

    /**
     * Returns the first address, in list order, whose type equals the given type, or null when
     * none matches.
     */
    private PessoaEnderecoUnico getEnderecoUnicoByTipo(EnderecoTipoUnico tipoPrincipal, List<PessoaEnderecoUnico> enderecos) {
        for (PessoaEnderecoUnico endereco : enderecos) {
            if (tipoPrincipal.equals(endereco.getEndereco().getTipo())) {
                return endereco;
            }
        }

        return null;
    }
}
