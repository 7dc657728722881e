/*
 * Wraps one person address in a single add patch on /enderecos whose value is the address
 * serialized as JSON text.
 */
package br.com.ralronex.unico.rest.function;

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

public class PessoaEnderecoUnicoToListPatchAddFunction implements Function<PessoaEnderecoUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(PessoaEnderecoUnico pessoaEnderecoUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        // Operation and path are fixed before serialization, so only the value depends on the
        // input.
        Patch<String> patchEnderecos = new Patch<>();
        patchEnderecos.setOp(Operation.ADD);
        patchEnderecos.setPath("/enderecos");

        try {
            // The value is a string of JSON, not an object tree, so the receiver gets the
            // serialized text.
            patchEnderecos.setValue(UnicoObjectMapper.getInstance().writeValueAsString(pessoaEnderecoUnico));

            patches.add(patchEnderecos);
        } catch (JsonProcessingException e) {
            // On a serialization error nothing is rethrown: the exception is logged and the
            // returned list is empty.
            log.error(e.getMessage(), e);
            log.error("Erro ao gerar Json da classe Contato.", e);
        }

        return patches;
    }
}
