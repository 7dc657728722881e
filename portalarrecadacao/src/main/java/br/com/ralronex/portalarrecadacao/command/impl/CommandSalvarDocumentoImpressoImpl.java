/*
 * Holds a DocumentoImpressoEntity given through setDocumentoImpresso and, when execute runs,
 * passes it to the injected repository's salvar. Call the setter before execute, or the field is
 * still null and null is what salvar receives.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoImpresso;
import br.com.ralronex.tributacao.domain.aise.DocumentoImpressoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoImpresso;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, Spring gives each lookup its own instance, so the entity stored in one
 * command is not shared with another caller.
 */
@Scope("prototype")
@EloCommand("commandSalvarDocumentoImpresso")
public class CommandSalvarDocumentoImpressoImpl implements CommandSalvarDocumentoImpresso {

    private DocumentoImpressoEntity documentoImpresso;
    @Resource
    private RepositoryDocumentoImpresso repositoryDocumentoImpresso;

    public void execute() throws BaseException {
       repositoryDocumentoImpresso.salvar(documentoImpresso);
    }

    @Override
    public void setDocumentoImpresso(DocumentoImpressoEntity documento) {
        this.documentoImpresso = documento;
    }
}
