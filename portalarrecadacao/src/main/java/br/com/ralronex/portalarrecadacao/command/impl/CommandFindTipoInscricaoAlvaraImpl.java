/*
 * Command that determines the alvará inscription type from an enquadramento value and lists of
 * activities, unit types and forms of operation, delegating to the concrete tipo-inscrição service
 * class. The caller sets the four inputs, runs execute, then reads getTipoInscricaoAlvara, which
 * is null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;
import br.com.ralronex.portalarrecadacao.service.impl.SrvFindTipoInscricaoAlvaraImpl;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandFindTipoInscricaoAlvara")
@Scope("prototype")
public class CommandFindTipoInscricaoAlvaraImpl implements CommandFindTipoInscricaoAlvara {

    /**
     * This is a primitive int, so an enquadramento that is never set reaches the service as 0
     * rather than null.
     */
    private int enquadramento;
    private List<TipoUnidade> tiposUnidade;
    private List<Atividades> atividades;
    private List<FormasAtuacao> formasAtuacao;
    private TipoInscricaoAlvaraEntity tipoInscricaoAlvara;
    @Resource
    private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;

    public void execute() throws BaseException {
        // The service receives the lists in the order atividades, tiposUnidade, formasAtuacao,
        // which differs from the setter order. Any list that was never set is passed as null.
        tipoInscricaoAlvara = srvFindTipoInscricaoAlvara.findTipoInscricaoAlvara(enquadramento, atividades, tiposUnidade, formasAtuacao);
    }

    @Override
    public void setEnquadramento(int enquadramento) {
        this.enquadramento = enquadramento;
    }

    @Override
    public void setTiposUnidade(List<TipoUnidade> tiposUnidade) {
        this.tiposUnidade = tiposUnidade;
    }

    @Override
    public void setFormasAtuacao(List<FormasAtuacao> formasAtuacao) {
        this.formasAtuacao = formasAtuacao;
    }

    @Override
    public void setAtividades(List<Atividades> atividades) {
        this.atividades = atividades;
    }

    @Override
    public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara() {
        return tipoInscricaoAlvara;
    }

}
