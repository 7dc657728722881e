/*
 * Expands a person contact into replace-or-remove patches: one per contact field under
 * /contatos/{id}/contato, plus the principal flag directly under /contatos/{id}. Each patch comes
 * from one of two helpers that differ only in the path prefix. A non-null value gives a replace
 * carrying that value, and a null value gives a remove with no value. The list always holds ten
 * patches, in the fixed order of the calls below.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.ContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

public class PessoaContatoUnicoToListPatchReplaceFunction implements Function<PessoaContatoUnico, List<Patch<?>>> {

    @Override
    public List<Patch<?>> apply(PessoaContatoUnico pessoaContatoUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        // Assumes the contact is present, since every field below is read from it.
        ContatoUnico contato = pessoaContatoUnico.getContato();

        patches.add(createPatchContato(pessoaContatoUnico.getId(), "nome", contato.getNome()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "telefoneResidencial", contato.getTelefoneResidencial()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "telefoneComercial", contato.getTelefoneComercial()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "telefoneFax", contato.getTelefoneFax()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "telefoneCelular", contato.getTelefoneCelular()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "email", contato.getEmail()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "homePage", contato.getHomePage()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "cpf", contato.getCpf()));
        patches.add(createPatchContato(pessoaContatoUnico.getId(), "representanteLegal", contato.getRepresentanteLegal()));

        // principal belongs to the person-contact link itself, not to the nested contact, which is
        // why its path is shorter.
        patches.add(createPatch(pessoaContatoUnico.getId(), "principal", pessoaContatoUnico.getPrincipal()));

        return patches;
    }

    /**
     * For id 5 and campo email the path is /contatos/5/contato/email, and a null id is formatted
     * as the text null.
     */
    private Patch<Object> createPatchContato(Long id, String campo, Object valor) {
        Patch<Object> patch = new Patch<>();
        patch.setPath(String.format("/contatos/%s/contato/%s", id, campo));
        if (valor != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(valor);
        } else {
            patch.setOp(Operation.REMOVE);
        }
        return patch;
    }

    /**
     * Uses the same rule as createPatchContato but without the contato segment, for example
     * /contatos/5/principal.
     */
    private Patch<Object> createPatch(Long id, String campo, Object valor) {
        Patch<Object> patch = new Patch<>();
        patch.setPath(String.format("/contatos/%s/%s", id, campo));
        if (valor != null) {
            patch.setOp(Operation.REPLACE);
            patch.setValue(valor);
        } else {
            patch.setOp(Operation.REMOVE);
        }
        return patch;
    }
}
