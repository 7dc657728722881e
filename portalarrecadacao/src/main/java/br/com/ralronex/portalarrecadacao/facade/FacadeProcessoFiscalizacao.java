/*
 * Opens, automatically opens and cancels processos de fiscalização for a solicitação de alvará,
 * and reactivates its cancelled laudos, with one command per operation run through the inherited
 * command container. Each method takes its command from an abstract getter, sets the solicitação
 * and any extra argument, and executes it. Only abrirProcesso reads a result back; the other three
 * return nothing and report failure only through BaseException.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAberturaProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandAberturaProcessoFiscalizacaoAutomatico;
import br.com.ralronex.portalarrecadacao.command.CommandCancelamentoProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandReativarLaudosCancelados;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;

import java.util.List;
import java.util.Optional;

public abstract class FacadeProcessoFiscalizacao extends Facade {

    private static final long serialVersionUID = 1L;

    protected abstract CommandAberturaProcessoFiscalizacao getCommandAberturaProcessoFiscalizacao();

    protected abstract CommandAberturaProcessoFiscalizacaoAutomatico getCommandAberturaProcessoFiscalizacaoAutomatico();

    protected abstract CommandCancelamentoProcessoFiscalizacao getCommandCancelamentoProcessoFiscalizacao();

    protected abstract CommandReativarLaudosCancelados getCommandReativarLaudosCancelados();

    /**
     * idAssunto is forwarded as an Optional without being unwrapped, so what an empty value means
     * is decided by the command; the result is a list, so one call can yield several
     * ProcessoFiscalizacao values.
     */
    public List<ProcessoFiscalizacao> abrirProcesso(SolicitacaoAlvaraEntity solicitacao, Optional<Integer> idAssunto) throws BaseException {
        CommandAberturaProcessoFiscalizacao command = this.getCommandAberturaProcessoFiscalizacao();

        command.setSolicitacao(solicitacao);
        command.setIdAssunto(idAssunto);

        this.getCommandContainer().executeCommand(command);

        return command.getProcessoFiscalizacao();
    }

    public void abrirProcessoAutomatico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandAberturaProcessoFiscalizacaoAutomatico command = this.getCommandAberturaProcessoFiscalizacaoAutomatico();
        command.setSolicitacao(solicitacao);

        this.getCommandContainer().executeCommand(command);
    }

    /**
     * The motivo is set alongside the solicitação before execution, with no check here for a null
     * or empty motivo.
     */
    public void cancelarProcessoFiscalizacao(SolicitacaoAlvaraEntity solicitacao, String motivo) throws BaseException {
        CommandCancelamentoProcessoFiscalizacao command = this.getCommandCancelamentoProcessoFiscalizacao();
        command.setSolicitacao(solicitacao);
        command.setMotivo(motivo);
        this.getCommandContainer().executeCommand(command);
    }

    /**
     * Runs the same command type as FacadeParecerDoLaudo.reativarLaudosCancelados, obtained
     * through this facade's own abstract getter.
     */
    public void reativarLaudosCanceladosFiscalizacao(SolicitacaoAlvaraEntity solicitacao)
        throws BaseException {
        CommandReativarLaudosCancelados command = this.getCommandReativarLaudosCancelados();
        command.setSolicitacao(solicitacao);
        this.getCommandContainer().executeCommand(command);
    }
}
