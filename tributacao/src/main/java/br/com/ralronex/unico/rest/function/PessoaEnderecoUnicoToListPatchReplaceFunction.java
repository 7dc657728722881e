/*
 * Expands one person address into a fixed list of eight replace-or-remove patches under
 * /enderecos/{id}. Cidade, logradouro and bairro are nested objects, so their helpers always emit
 * a replace whose value is that object serialized as JSON text. The scalar fields and tipo go
 * through patchEndereco, and principal goes through patch; both turn a null into a remove. Any
 * serialization failure is rethrown unchecked, so the caller gets either the full list or an
 * exception, never a partial list.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.EnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PessoaEnderecoUnicoToListPatchReplaceFunction implements Function<PessoaEnderecoUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(PessoaEnderecoUnico pessoaEnderecoUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        // Assumes the address object is present, since every patch below reads from it.
        EnderecoUnico endereco = pessoaEnderecoUnico.getEndereco();

        patches.add(patchCidade(pessoaEnderecoUnico, endereco));
        patches.add(patchLogradouro(pessoaEnderecoUnico, endereco));
        patches.add(patchBairro(pessoaEnderecoUnico, endereco));
        patches.add(patchEndereco(pessoaEnderecoUnico.getId(), "cep", endereco.getCep()));
        patches.add(patchEndereco(pessoaEnderecoUnico.getId(), "numero", endereco.getNumero()));
        patches.add(patchEndereco(pessoaEnderecoUnico.getId(), "complemento", endereco.getComplemento()));

        // tipo is sent as its getValue() result rather than the object itself, and a missing tipo
        // becomes null so it turns into a remove.
        patches.add(patchEndereco(pessoaEnderecoUnico.getId(), "tipo",
                endereco.getTipo() != null ? endereco.getTipo().getValue() : null));

        // principal lives on the person-address link, so its path skips the endereco segment.
        patches.add(patch(pessoaEnderecoUnico.getId(), "principal", pessoaEnderecoUnico.getPrincipal()));

        return patches;
    }

    /**
     * Unlike patchEndereco, a null bairro still becomes a replace, whose value is whatever the
     * mapper writes for null.
     */
    private Patch<Object> patchBairro(PessoaEnderecoUnico pessoaEnderecoUnico, EnderecoUnico endereco) {
        try {
            Patch<Object> patchBairro = new Patch<>();
            patchBairro.setOp(Operation.REPLACE);
            patchBairro.setPath(String.format("/enderecos/%s/endereco/bairro", pessoaEnderecoUnico.getId()));
            patchBairro.setValue(UnicoObjectMapper.getInstance().writeValueAsString(endereco.getBairro()));

            return patchBairro;
        } catch (JsonProcessingException e) {
            // The error is logged and rethrown as a RuntimeException, which aborts apply and
            // discards the patches built so far.
            log.error("Erro ao gerar Json da classe EnderecoUnico.", e);
            throw new RuntimeException("Erro ao gerar Json da classe EnderecoUnico.", e);
        }
    }

    /**
     * Has the same shape as patchBairro; the three object helpers differ only in path segment and
     * getter.
     */
    private Patch<Object> patchLogradouro(PessoaEnderecoUnico pessoaEnderecoUnico, EnderecoUnico endereco) {
        try {
            Patch<Object> patchLogradouro = new Patch<>();
            patchLogradouro.setOp(Operation.REPLACE);
            patchLogradouro.setPath(String.format("/enderecos/%s/endereco/logradouro", pessoaEnderecoUnico.getId()));
            patchLogradouro.setValue(UnicoObjectMapper.getInstance().writeValueAsString(endereco.getLogradouro()));

            return patchLogradouro;
        } catch (JsonProcessingException e) {
            log.error("Erro ao gerar Json da classe EnderecoUnico.", e);
            throw new RuntimeException("Erro ao gerar Json da classe EnderecoUnico.", e);
        }
    }

    private Patch<Object> patchCidade(PessoaEnderecoUnico pessoaEnderecoUnico, EnderecoUnico endereco) {
        try {
            Patch<Object> patchCidade = new Patch<>();
            patchCidade.setOp(Operation.REPLACE);
            patchCidade.setPath(String.format("/enderecos/%s/endereco/cidade", pessoaEnderecoUnico.getId()));
            patchCidade.setValue(UnicoObjectMapper.getInstance().writeValueAsString(endereco.getCidade()));

            return patchCidade;
        } catch (JsonProcessingException e) {
            log.error("Erro ao gerar Json da classe EnderecoUnico.", e);
            throw new RuntimeException("Erro ao gerar Json da classe EnderecoUnico.", e);
        }
    }

    /**
     * For id 3 and campo cep the path is /enderecos/3/endereco/cep, and a null value becomes a
     * remove with no value.
     */
    private Patch<Object> patchEndereco(Long id, String campo, Object valor) {
        Patch<Object> patch = new Patch<>();
        patch.setPath(String.format("/enderecos/%s/endereco/%s", id, campo));
        if (valor != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(valor);
        } else {
            patch.setOp(Operation.REMOVE);
        }
        return patch;
    }

    /**
     * Uses the same replace-or-remove rule as patchEndereco, but directly under /enderecos/{id}.
     */
    private Patch<Object> patch(Long id, String campo, Object valor) {
        Patch<Object> patch = new Patch<>();
        patch.setPath(String.format("/enderecos/%s/%s", id, campo));
        if (valor != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(valor);
        } else {
            patch.setOp(Operation.REMOVE);
        }
        return patch;
    }
}
