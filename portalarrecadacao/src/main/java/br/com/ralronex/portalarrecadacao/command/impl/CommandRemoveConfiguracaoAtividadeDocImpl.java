/*
 * Deletes one activity-document configuration through RepositoryConfiguracaoAtividadeDoc. The
 * entity passed to setConfiguracaoAtividadeDoc is the one removed when execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoveConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDoc;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRemoveConfiguracaoAtividadeDoc")
@Scope("prototype")
public class CommandRemoveConfiguracaoAtividadeDocImpl implements CommandRemoveConfiguracaoAtividadeDoc {

    /**
     * Entity to delete. Set it before execute, because execute passes it straight to the
     * repository's remove without any check.
     */
    private ConfiguracaoAtividadeDocumentoEntity conf;

    @Resource
    private RepositoryConfiguracaoAtividadeDoc repositoryConfiguracaoAtividadeDoc;

    @Override
    public void execute() throws BaseException {
        repositoryConfiguracaoAtividadeDoc.remove(conf);
    }

    @Override
    public void setConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity conf) {
        this.conf = conf;
    }
}
