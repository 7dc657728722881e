/*
 * Runs the verificaRestricaoRespTecVigSanitaria check of SrvVerificaExigenciaCnae on a CNAE
 * activity list as a command. The caller supplies the list, calls execute, and then reads
 * possuiRestricao, which returns whatever that service call produced. Prototype scope gives each
 * caller a separate instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoRespTecVigSanitaria;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaRestricaoRespTecVigSanitaria")
public class CommandVerificaRestricaoRespTecVigSanitariaImpl implements CommandVerificaRestricaoRespTecVigSanitaria {

    private Boolean possuiRestricao;

    private List<RespostaWSAtividade> listaConfiguracaoCnae;

    @Resource
    private SrvVerificaExigenciaCnae srvVerificaExigencia;

    @Override
    public void execute() throws BaseException {
        possuiRestricao = srvVerificaExigencia.verificaRestricaoRespTecVigSanitaria(listaConfiguracaoCnae);
    }

    @Override
    public void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae) {
        // Keeps the caller's list reference rather than a copy, so changes made to it before
        // execute are what the service sees.
        this.listaConfiguracaoCnae = listaConfiguracaoCnae;
    }

    @Override
    public Boolean possuiRestricao() {
        // Returns null if execute has not been called on this instance.
        return possuiRestricao;
    }
}
