/*
 * Produces a one-element patch list that replaces /email with the user's email. No other user
 * field is patched.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.unico.rest.domain.UsuarioUnico;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UsuarioUnicoToListPatchFunction implements Function<UsuarioUnico, List<Patch<?>>> {

    private final Log log = LogFactory.getLog(getClass());

    @Override
    public List<Patch<?>> apply(final UsuarioUnico usuarioUnico) {
        List<Patch<?>> patches = Lists.newArrayList();

        // Email
        Patch<String> patchEmail = new Patch<String>();
        // Always REPLACE, even when the email is null, in which case the value sent is null rather
        // than a REMOVE.
        patchEmail.setOp(Operation.REPLACE);
        patchEmail.setPath("/email");
        patchEmail.setValue(usuarioUnico.getEmail());
        patches.add(patchEmail);

        return patches;
    }
}
