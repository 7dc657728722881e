/*
 * Command that reads the alvará script of a given type from the script repository and keeps it for
 * the caller. Set the type, run execute, then call getScriptAlvara, which is null beforehand.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindScriptAlvaraByTipo;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandFindScriptAlvaraByTipo")
@Scope("prototype")
public class CommandFindScriptAlvaraByTipoImpl implements CommandFindScriptAlvaraByTipo {

    @Resource
    private RepositoryScriptAlvara repositoryScriptAlvara;

    private TipoScriptAlvaraEnum tipo;

    private ScriptAlvaraEntity scriptAlvara;

    public void execute() throws BaseException {
        // A single entity is stored per type; what happens when no script or several scripts match
        // is decided by the repository's findByTipo.
        scriptAlvara = repositoryScriptAlvara.findByTipo(tipo);
    }

    @Override
    public void setTipo(TipoScriptAlvaraEnum tipo) {
        this.tipo = tipo;
    }

    @Override
    public ScriptAlvaraEntity getScriptAlvara() {
        return scriptAlvara;
    }
}
