/*
 * Turns an edited PessoaUnico into an ordered list of patch operations. apply fills one shared
 * list by running five helpers in a fixed order: scalar person fields, addresses, contacts, RG,
 * then situacao. The list order matches that call order. Each scalar field, the RG and the
 * situacao always add exactly one patch. It is REPLACE with the value when one is present, and
 * REMOVE when it is absent. Addresses and contacts are handed to separate replace or add
 * functions, chosen by whether the item already has an id. Contacts with no name get the person's
 * name written into the input object before being converted.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaSituacaoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.RgUnico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class PessoaUnicoToListPatchFunction implements Function<PessoaUnico, List<Patch<?>>> {

    /**
     * Only written to when the RG cannot be serialized to JSON.
     */
    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(final PessoaUnico pessoaAlterada) {
        // Every helper appends to this single list, so reordering the calls below changes the
        // order of the patches sent.
        List<Patch<?>> patches = Lists.newArrayList();

        patchDadosPessoa(pessoaAlterada, patches);

        patchUpdateEnderecos(pessoaAlterada, patches);

        patchUpdateContatos(pessoaAlterada, patches);

        patchRG(pessoaAlterada, patches);

        patchAddSituacao(pessoaAlterada, patches);

        return patches;
    }

    /**
     * Always adds twelve patches, one per listed path, whether or not the field changed. A null or
     * empty field becomes a REMOVE for its path.
     */
    private void patchDadosPessoa(PessoaUnico pessoaAlterada, List<Patch<?>> patches) {

        patchFieldString(patches, pessoaAlterada.getNome(), "/nome");

        patchFieldString(patches, pessoaAlterada.getNomeFantasia(), "/nomeFantasia");

        patchFieldString(patches, pessoaAlterada.getCnpjCpf(), "/cnpjCpf");

        patchFieldString(patches, pessoaAlterada.getInscricaoEstadual(), "/inscricaoEstadual");

        patchFieldLocalDate(patches, pessoaAlterada.getDataNascimento(), "/dataNascimento");
        patchFieldLocalDate(patches, pessoaAlterada.getDataAberturaCnpj(), "/dataAberturaCnpj");

        patchFieldLocalDateTime(patches, pessoaAlterada.getDataAlteracao(), "/dataAlteracao");
        patchFieldLocalDate(patches, pessoaAlterada.getDataIssqn(), "/dataIssqn");

        patchFieldString(patches, pessoaAlterada.getObservacao(), "/observacao");

        patchFieldBoolean(patches, pessoaAlterada.getInativo(), "/inativo");

        patchFieldString(patches, pessoaAlterada.getNire(), "/nire");

        patchFieldString(patches, pessoaAlterada.getCodigoSistemaAnterior(), "/codigoSistemaAnterior");
    }

    /**
     * Only null counts as absent here, so Boolean.FALSE produces a REPLACE with false rather than
     * a REMOVE.
     */
    private void patchFieldBoolean(List<Patch<?>> patches, Boolean value, String path) {
        Patch<Boolean> patch = new Patch<>();
        patch.setPath(path);

        if (value != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(value);
        } else {
            patch.setOp(Operation.REMOVE);
        }

        patches.add(patch);
    }

    /**
     * Same rule as the other field helpers: a non-null date-time gives REPLACE with the value, and
     * null gives REMOVE with no value.
     */
    private void patchFieldLocalDateTime(List<Patch<?>> patches, LocalDateTime value, String path) {
        Patch<LocalDateTime> patch = new Patch<>();
        patch.setPath(path);

        if (value != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(value);
        } else {
            patch.setOp(Operation.REMOVE);
        }

        patches.add(patch);
    }

    private void patchFieldLocalDate(List<Patch<?>> patches, LocalDate value, String path) {
        Patch<LocalDate> patch = new Patch<>();
        patch.setPath(path);

        if (value != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(value);
        } else {
            patch.setOp(Operation.REMOVE);
        }

        patches.add(patch);
    }

    /**
     * Emptiness is decided by EloStringUtils.isEmpty rather than a null check. Any value it
     * reports as empty becomes a REMOVE, so clearing a text field deletes it instead of writing an
     * empty string.
     */
    private void patchFieldString(List<Patch<?>> patches, String value, String path) {
        Patch<String> patch = new Patch<>();
        patch.setPath(path);

        if (!EloStringUtils.isEmpty(value)) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(value);
        } else {
            patch.setOp(Operation.REMOVE);
        }

        patches.add(patch);
    }

    /**
     * For each contact, the name defaulting runs before conversion so the generated patches carry
     * it. A contact with an id produces replace patches and one without an id produces add
     * patches. A new converter is created per contact.
     */
    private void patchUpdateContatos(PessoaUnico pessoaAlterada, List<Patch<?>> patches) {
        //contatos
        for (PessoaContatoUnico pessoaContato : pessoaAlterada.getContatos()) {
            //adiciona nome do cliente caso esteja vazio
            if (EloStringUtils.isEmpty(pessoaContato.getContato().getNome())) {
                // This writes into the caller's PessoaUnico, so the input is changed as a side
                // effect of building patches.
                pessoaContato.getContato().setNome(pessoaAlterada.getNome());
            }

            if (Objects.nonNull(pessoaContato.getId())) {
                patches.addAll(new PessoaContatoUnicoToListPatchReplaceFunction().apply(pessoaContato));
            } else {
                patches.addAll(new PessoaContatoUnicoToListPatchAddFunction().apply(pessoaContato));
            }
        }
    }

    /**
     * Addresses follow the same split as contacts: an existing id gives replace patches and a null
     * id gives add patches.
     */
    private void patchUpdateEnderecos(PessoaUnico pessoaAlterada, List<Patch<?>> patches) {
        //endereco
        for (PessoaEnderecoUnico pessoaEndereco : pessoaAlterada.getEnderecos()) {
            if (Objects.nonNull(pessoaEndereco.getId())) {
                patches.addAll(new PessoaEnderecoUnicoToListPatchReplaceFunction().apply(pessoaEndereco));
            } else {
                patches.addAll(new PessoaEnderecoUnicoToListPatchAddFunction().apply(pessoaEndereco));
            }
        }
    }

    /**
     * The whole RgUnico object is serialized to a JSON string as the value of /rg, not just its
     * number. REPLACE is used only when an RG exists and its number is non-empty. Otherwise a
     * REMOVE is sent, even if the issue date or issuing body are filled.
     */
    private void patchRG(PessoaUnico pessoaAlterada, List<Patch<?>> patches) {
        RgUnico rg = pessoaAlterada.getRg();

        //rg
        Patch<String> patchRgNumero = new Patch<>();
        patchRgNumero.setPath("/rg");
        if (rg != null && !EloStringUtils.isEmpty(rg.getNumero())) {
            patchRgNumero.setOp(Operation.REPLACE);
            try {
                patchRgNumero.setValue(UnicoObjectMapper.getInstance().writeValueAsString(rg));
            } catch (JsonProcessingException e) {
                // On a serialization error the exception is logged and the patch is still added
                // below, with REPLACE set but no value.
                log.error("Erro ao gerar Json da classe EnderecoUnico.", e);
            }
        } else {
            patchRgNumero.setOp(Operation.REMOVE);
        }

        patches.add(patchRgNumero);
    }

    /**
     * Unlike the RG, the situacao object is placed in the patch as is, without being converted to
     * a JSON string.
     */
    private void patchAddSituacao(PessoaUnico pessoaAlterada, List<Patch<?>> patches) {
        //situacao
        Patch<PessoaSituacaoUnico> patchSituacao = new Patch<>();
        patchSituacao.setPath("/situacao");

        if (pessoaAlterada.getSituacao() != null) {
            patchSituacao.setOp(Operation.REPLACE);
            patchSituacao.setValue(pessoaAlterada.getSituacao());
        } else {
            patchSituacao.setOp(Operation.REMOVE);
        }

        patches.add(patchSituacao);
    }
}
