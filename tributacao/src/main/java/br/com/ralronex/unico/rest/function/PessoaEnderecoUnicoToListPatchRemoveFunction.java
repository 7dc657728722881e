/*
 * Produces one remove patch per address of a person, each targeting /enderecos/{id}, and a person
 * with no addresses gives an empty list.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

public class PessoaEnderecoUnicoToListPatchRemoveFunction implements Function<PessoaUnico, List<Patch<?>>> {

    @Override
    public List<Patch<?>> apply(PessoaUnico pessoaUnico) {

        List<Patch<?>> patches = Lists.newArrayList();

        for (PessoaEnderecoUnico pessoaEnderecoUnico : pessoaUnico.getEnderecos()) {
            Patch<String> patch = new Patch<>();
            // No value is set, because a remove needs only the path.
            patch.setOp(Operation.REMOVE);
            // For an address id 12 the path is /enderecos/12, and a null id yields
            // /enderecos/null.
            patch.setPath("/enderecos/" + pessoaEnderecoUnico.getId());
            patches.add(patch);
        }

        return patches;
    }
}
