/*
 * Saves the document types tied to an alvará user: the setter takes the user, execute asks the
 * user service to save them and keeps the list it returns, and the getter hands that list back.
 * The calls must run in that order: setter, then execute, then getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoDocUsuarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarTipoDocUsuarioAlvara")
@Scope("prototype")
public class CommandSalvarTipoDocUsuarioAlvaraImpl implements CommandSalvarTipoDocUsuarioAlvara {

    private List<TipoDocumentoUsuarioAlvaraEntity> tipoDocUsuarioAlvara;

    private UsuarioEntity usuarioAlvara;

    @Resource
    private SrvUsuario srvUsuario;

    public void execute() throws BaseException {
        // The field is filled only by this call, so the getter returns null before execute has
        // run.
        this.tipoDocUsuarioAlvara = this.srvUsuario.salvarTipoDocumentoUsuarioAlvara(this.usuarioAlvara);
    }

    @Override
    public void setUsuarioAlvara(UsuarioEntity usuarioSelecionado) {
        this.usuarioAlvara = usuarioSelecionado;
    }

    @Override
    public List<TipoDocumentoUsuarioAlvaraEntity> getTipoDocumentoUsuarioAlvara() {
        return this.tipoDocUsuarioAlvara;
    }

}
