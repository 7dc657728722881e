/*
 * Prototype-scoped command that looks up a CNAE by code on execute. It normalises the entity's
 * professional-card collection and derives a description text for display. On a hit, the
 * description is the entity's own; on a miss, it is a fixed message telling the user the CNAE is
 * not registered. Callers read both through getCnae and getDescricaoCnae.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaCnaePorCodigo;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaCnaePorCodigo")
@Scope("prototype")
public class CommandConsultaCnaePorCodigoImpl implements CommandConsultaCnaePorCodigo {

    private String codigoAtividade;
    private CnaeEntity cnae;
    /**
     * Never null after execute: either the found CNAE's description or the fallback message.
     */
    private String descricaoCnae;

    @Resource
    private RepositoryCnae repositoryCnae;

    public void execute() throws BaseException {
        cnae = repositoryCnae.consultaCnaePorCodigo(codigoAtividade);
        
        // When a CNAE exists but EloListUtils.safeIsEmpty reports its card collection as empty,
        // the collection is swapped for a new ArrayList, so callers get a plain empty list.
        if (cnae != null && EloListUtils.safeIsEmpty(cnae.getCarteirasProfissionais())) {
            cnae.setCarteirasProfissionais(new ArrayList<>());
        }

        // With no match, cnae stays null and only the description carries the fallback message,
        // e.g. code "0000000" unknown gives getCnae() null plus that text.
        if (!Objects.isNull(cnae)) {
            this.descricaoCnae = cnae.getDescricao();
        } else {
            this.descricaoCnae = "CNAE não cadastrado na base. Favor entrar em contato com o setor responsável.";
        }
    }

    public String getCodigoAtividade() {
        return codigoAtividade;
    }

    @Override
    public void setCodigoAtividade(String codigoAtividade) {
        this.codigoAtividade = codigoAtividade;
    }

    @Override
    public CnaeEntity getCnae() {
        return cnae;
    }

    public void setCnae(CnaeEntity cnae) {
        this.cnae = cnae;
    }

    public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
        this.repositoryCnae = repositoryCnae;
    }

    @Override
    public String getDescricaoCnae() {
        return descricaoCnae;
    }
}
