/*
 * Wraps one person document in a single add patch on /documentos whose value is the document
 * serialized as JSON text.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.PessoaDocumentoUnico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PessoaDocumentoUnicoToListPatchAddFunction implements Function<PessoaDocumentoUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(PessoaDocumentoUnico pessoaDocumentoUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        Patch<String> patchDocumentos = new Patch<>();
        patchDocumentos.setOp(Operation.ADD);
        patchDocumentos.setPath("/documentos");

        try {
            // Serialization happens before the add, so a failure leaves the patch out of the list.
            patchDocumentos.setValue(UnicoObjectMapper.getInstance().writeValueAsString(pessoaDocumentoUnico));

            patches.add(patchDocumentos);
        } catch (JsonProcessingException e) {
            // The error is only logged, so the caller receives an empty list and must treat it as
            // nothing to send.
            log.error("Erro ao gerar Json da classe PessoaDocumentoUnico.", e);
        }

        return patches;
    }
}
