/*
 * Loads one NaturezaJuridicaEntity by an id that arrives as text. The id is converted to a Long
 * before the repository lookup. Callers call setID, then execute, then getNaturezaJuridica.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetNaturezaJuridicaRedeSim;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandGetNaturezaJuridicaRedeSim")
public class CommandGetNaturezaJuridicaRedeSimImpl implements CommandGetNaturezaJuridicaRedeSim {

    private String id;
    private NaturezaJuridicaEntity naturezaJuridica;

    @Resource
    private RepositoryNaturezaJuridica repositoryNaturezaJuridica;

    public void execute() throws BaseException {
        // new Long(id) parses the text, so "42" becomes 42L. A null or non-numeric id throws
        // NumberFormatException before the repository is called.
        naturezaJuridica = repositoryNaturezaJuridica.findById(new Long(id));
    }

    @Override
    public void setID(String id) {
        this.id = id;
    }

    @Override
    public NaturezaJuridicaEntity getNaturezaJuridica() {
        return naturezaJuridica;
    }
}
