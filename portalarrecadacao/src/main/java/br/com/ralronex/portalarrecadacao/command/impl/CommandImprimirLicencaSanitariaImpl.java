/*
 * Prints the licenca sanitaria of an alvara request. setSolicitacaoAlvara stores the entity, and
 * execute hands it to SrvSolicitacaoAlvaraHelper.imprimirLicencaSanitaria and returns nothing.
 * Prototype scope gives each caller its own instance, so the stored entity is not shared.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirLicencaSanitaria;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandImprimirLicencaSanitaria")
@Scope(value = "prototype")
public class CommandImprimirLicencaSanitariaImpl implements CommandImprimirLicencaSanitaria {

    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara){
        this.solicitacaoAlvara = solicitacaoAlvara;
    }

    public void execute() throws BaseException {
        // If setSolicitacaoAlvara was not called first, this passes null to the helper.
        srvSolicitacaoAlvaraHelper.imprimirLicencaSanitaria(solicitacaoAlvara);
    }
}
