/*
 * Builds a one-element patch list that adds a person contact under /contatos, carrying the contact
 * serialized as JSON text.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PessoaContatoUnicoToListPatchAddFunction implements Function<PessoaContatoUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(PessoaContatoUnico pessoaContatoUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        Patch<String> patchContato = new Patch<>();
        patchContato.setOp(Operation.ADD);
        patchContato.setPath("/contatos");

        try {
            // The value is a JSON string rather than a nested object, and the add below runs only
            // if serialization succeeds.
            patchContato.setValue(UnicoObjectMapper.getInstance().writeValueAsString(pessoaContatoUnico));

            patches.add(patchContato);
        } catch (JsonProcessingException e) {
            // On failure the error is only logged and an empty list is returned, so callers get no
            // patch and no exception.
            log.error("Erro ao gerar Json da classe Contato.", e);
        }

        return patches;
    }
}
