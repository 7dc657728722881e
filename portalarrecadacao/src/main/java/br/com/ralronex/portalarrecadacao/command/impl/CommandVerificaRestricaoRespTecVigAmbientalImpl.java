/*
 * Wraps one restriction check on a list of CNAE activity records as a command: a caller sets the
 * list, runs execute, which hands it to SrvVerificaExigenciaCnae, then reads possuiRestricao for
 * the outcome. Prototype scope gives each lookup its own instance, so the list and result kept in
 * fields are not shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.impl.CommandVerificaRestricaoRespTecVigAmbiental;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaRestricaoRespTecVigAmbiental")
public class CommandVerificaRestricaoRespTecVigAmbientalImpl implements CommandVerificaRestricaoRespTecVigAmbiental {

    /**
     * Boxed, so it stays null until execute has run.
     */
    private Boolean possuiRestricao;

    private List<RespostaWSAtividade> listaConfiguracaoCnae;

    @Resource
    private SrvVerificaExigenciaCnae srvVerificaExigencia;

    @Override
    public void execute() throws BaseException {
        possuiRestricao = srvVerificaExigencia.verificaRestricaoRespTecVigAmbiental(listaConfiguracaoCnae);
    }

    @Override
    public void setListaConfiguracaoCnae(List<RespostaWSAtividade> atividades) {
        listaConfiguracaoCnae = atividades;
    }

    @Override
    public Boolean possuiRestricao() {
        return possuiRestricao;
    }
}
