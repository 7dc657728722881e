/*
 * Wraps one person partner in a single add patch on /socios whose value is the partner serialized
 * as JSON text.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.PessoaSocioUnico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PessoaSocioUnicoToListPatchAddFunction implements Function<PessoaSocioUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(PessoaSocioUnico pessoaSocioUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        // Declared as Patch<String> because the value is the JSON text, not the object.
        Patch<String> patchSocio = new Patch<>();
        patchSocio.setOp(Operation.ADD);
        patchSocio.setPath("/socios");

        try {
            // The add below runs only when serialization succeeds.
            patchSocio.setValue(UnicoObjectMapper.getInstance().writeValueAsString(pessoaSocioUnico));

            patches.add(patchSocio);
        } catch (JsonProcessingException e) {
            // The failure is logged without rethrowing, so apply returns an empty list and the
            // caller cannot tell it apart from having nothing to add.
            log.error("Erro ao gerar Json da classe Socio.", e);
        }

        return patches;
    }
}
