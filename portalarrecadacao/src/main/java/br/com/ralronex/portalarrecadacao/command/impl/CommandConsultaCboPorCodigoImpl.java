/*
 * Prototype-scoped command that finds a CBO entry by code on execute. When one is found, it forces
 * its professional-card collection to load, so callers can read it through getCbo without further
 * database access. Setters for the result and the repository allow assigning them directly.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaCboPorCodigo;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaCboPorCodigo")
@Scope("prototype")
public class CommandConsultaCboPorCodigoImpl implements CommandConsultaCboPorCodigo {

    private String codigoAtividade;
    private RhCboEntity cbo;

    @Resource
    private RepositoryRhCbo repositoryRhCbo;

    public void execute() throws BaseException {
        cbo = repositoryRhCbo.consultaCboPorCodigo(codigoAtividade);
        // Hibernate.initialize loads the lazy collection now; the null check skips it when no CBO
        // matches, leaving getCbo returning null.
        if (cbo != null)
            Hibernate.initialize(cbo.getCarteirasProfissionais());
    }

    public String getCodigoAtividade() {
        return codigoAtividade;
    }

    @Override
    public void setCodigoAtividade(String codigoAtividade) {
        this.codigoAtividade = codigoAtividade;
    }

    @Override
    public RhCboEntity getCbo() {
        return cbo;
    }

    public void setCbo(RhCboEntity cbo) {
        this.cbo = cbo;
    }

    public void setRepositoryRhCbo(RepositoryRhCbo repositoryRhCbo) {
        this.repositoryRhCbo = repositoryRhCbo;
    }
}
