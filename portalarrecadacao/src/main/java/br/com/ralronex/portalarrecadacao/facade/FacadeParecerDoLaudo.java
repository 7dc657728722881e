/*
 * Turns each laudo request into a command run by the inherited command container. The requests
 * cover listing laudos and their andamentos, saving an andamento or a fiscalization parecer,
 * loading tipos de laudo and their observações, and loading a pessoa's latest contato. They also
 * cover cancelling, reactivating, or checking the cancellation of all laudos of a solicitação.
 * Each public method takes its command from an abstract getter a concrete subclass implements,
 * copies its arguments onto it through setters, executes it with
 * getCommandContainer().executeCommand, and reads the result back from the same command object. No
 * state is kept here and no input is validated: nulls and empty values go to the command
 * unchanged, and any BaseException from execution reaches the caller.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAddAndamentoCanceladoEmTodosLaudos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLaudos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaUltimoContatoPessoa;
import br.com.ralronex.portalarrecadacao.command.CommandLaudosCancelados;
import br.com.ralronex.portalarrecadacao.command.CommandReativarLaudosCancelados;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParecerLaudoFiscalizacao;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.ProcessoFiscalizacaoAndamentoLaudoDTO;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;
import java.util.List;

public abstract class FacadeParecerDoLaudo extends Facade {

    private static final long serialVersionUID = 1L;

    /**
     * Each abstract getter supplies the command for one public method, and the caller sets inputs
     * on and reads outputs from exactly the instance returned, so the command object carries both
     * its parameters and its result across executeCommand.
     */
    protected abstract CommandCarregaListaLaudoAlvara getCommandCarregaListaLaudoAlvara();

    protected abstract CommandCarregaListaAndamentoLaudoAlvara getCommandCarregaListaAndamentoLaudoAlvara();

    protected abstract CommandSalvarAndamentoLaudoAlvara getCommandSalvarAndamentoLaudoAlvara();

    protected abstract CommandCarregaListaTipoLaudo getCommandCarregaListaTipoLaudo();

    protected abstract CommandCarregaUltimoContatoPessoa getCommandCarregaUltimoContatoPessoa();

    protected abstract CommandCarregaLaudos getCommandCarregaLaudos();

    protected abstract CommandCarregaListaObservacaoTipoLaudo getCommandCarregaListaObservacaoTipoLaudo();

    protected abstract CommandSalvarParecerLaudoFiscalizacao getCommandSalvarParecerLaudoFiscalizacao();

    protected abstract CommandAddAndamentoCanceladoEmTodosLaudos getCommandAddAndamentoCanceladoEmTodosLaudos();

    protected abstract CommandReativarLaudosCancelados getCommandReativarLaudosCancelados();

    protected abstract CommandLaudosCancelados getCommandLaudosCancelados();

    /**
     * The five filters can be set in any order, since nothing runs until executeCommand; how a
     * null situacao, period bound or cnpjCpf affects the search is decided by the command, not
     * here.
     */
    public List<LaudoAlvaraEntity> getCarregaListaLaudoAlvara(StatusLaudoAlvara situacao, Date periodoInicial, Date periodoFinal, String cnpjCpf, UsuarioEntity usuario)
        throws BaseException {

        CommandCarregaListaLaudoAlvara command = this.getCommandCarregaListaLaudoAlvara();
        command.setSituacao(situacao);
        command.setCnpjCpf(cnpjCpf);
        command.setPeriodoInicial(periodoInicial);
        command.setPeriodoFinal(periodoFinal);
        command.setUsuario(usuario);

        // Execution comes after every setter and before getListaLaudosAlvaras, otherwise the
        // command would run without its filters or the list would be read before it is filled.
        this.getCommandContainer().executeCommand(command);

        return command.getListaLaudosAlvaras();
    }

    /**
     * Loads the andamento history of the laudo identified by codigoLaudo; the Long is passed on
     * without a null check.
     */
    public List<AndamentoLaudoAlvaraEntity> getCarregaListaAndamentoLaudoAlvara(Long codigoLaudo)
        throws BaseException {

        CommandCarregaListaAndamentoLaudoAlvara command = this.getCommandCarregaListaAndamentoLaudoAlvara();
        command.setCodigoLaudo(codigoLaudo);
        this.getCommandContainer().executeCommand(command);

        return command.getListaAndamentoLaudo();
    }

    /**
     * The returned entity is read back from the command after execution rather than being the
     * argument itself, so callers should use the return value as the saved result.
     */
    public AndamentoLaudoAlvaraEntity salvarAndamentoLaudo(AndamentoLaudoAlvaraEntity andamentoLaudo)
        throws BaseException {

        CommandSalvarAndamentoLaudoAlvara command = this.getCommandSalvarAndamentoLaudoAlvara();
        command.setAndamentoLaudoAlvara(andamentoLaudo);
        this.getCommandContainer().executeCommand(command);

        return command.getAndamentoLaudoAlvara();
    }

    /**
     * carrega a lista de tipo laudo
     * 
     * @throws BaseException
     * 
     */
    public List<TipoLaudoEntity> getListaTipoLaudo() throws BaseException {
        // No inputs are set: the command runs as the getter returns it and its list is read
        // afterwards.
        CommandCarregaListaTipoLaudo command = this.getCommandCarregaListaTipoLaudo();
        this.getCommandContainer().executeCommand(command);

        return command.getListaTipoLaudo();
    }

    /**
     * Carregar o último contato de uma pessoa {@link ContatoPessoaEntity}
     * 
     * @param pessoa
     * @return
     * @throws BaseException
     */
    public ContatoPessoaEntity carregarUltimoContatoPessoa(PessoaEntity pessoa)
        throws BaseException {

        // The pessoa is the only input; which contato counts as the latest is decided by the
        // command.
        CommandCarregaUltimoContatoPessoa command = this.getCommandCarregaUltimoContatoPessoa();
        command.setPessoa(pessoa);
        this.getCommandContainer().executeCommand(command);

        return command.getContatoPessoa();
    }

    /**
     * Takes no filter argument, unlike getCarregaListaLaudoAlvara, so any restriction on which
     * laudos are loaded comes from the command itself.
     */
    public List<LaudoAlvaraEntity> carregaLaudos() throws BaseException {
        CommandCarregaLaudos command = this.getCommandCarregaLaudos();
        this.getCommandContainer().executeCommand(command);

        return command.getLaudos();
    }

    /**
     * lista as observações de um tipo laudo
     * 
     * @param tipoLaudo
     * @param exibirNoAlvara
     * @return
     * @throws BaseException
     */
    public List<ObservacaoTipoLaudoEntity> listaObservacoesTipoLaudo(TipoLaudoEntity tipoLaudo, String exibirNoAlvara)
        throws BaseException {

        // exibirNoAlvara is a String flag forwarded unchanged together with the tipo de laudo; its
        // value is neither interpreted nor checked here.
        CommandCarregaListaObservacaoTipoLaudo command = this.getCommandCarregaListaObservacaoTipoLaudo();
        command.setTipoLaudo(tipoLaudo);
        command.setExibirNoAlvara(exibirNoAlvara);
        this.getCommandContainer().executeCommand(command);

        return command.getObservacoesTipoLaudo();

    }

    /**
     * Saves the parecer described by the DTO and returns the andamento entity the command exposes
     * once it has run.
     */
    public AndamentoLaudoAlvaraEntity salvarParecerLaudoFiscalizacao(ProcessoFiscalizacaoAndamentoLaudoDTO processo)
        throws BaseException {

        CommandSalvarParecerLaudoFiscalizacao command = this.getCommandSalvarParecerLaudoFiscalizacao();
        command.setProcessoFiscalizacaoAndamentoLaudoDTO(processo);
        this.getCommandContainer().executeCommand(command);

        return command.getAndamentoLaudoAlvaraEntity();
    }

    /**
     * Both motivoCancelamento and solicitacao are set before execution; nothing is returned, so a
     * caller wanting to confirm the result can call verificarTodosLaudosCancelados afterwards.
     */
    public void addAndamentoCanceladoEmTodosLaudos(SolicitacaoAlvaraEntity solicitacao, String motivoCancelamento)
        throws BaseException {

        CommandAddAndamentoCanceladoEmTodosLaudos command = this.getCommandAddAndamentoCanceladoEmTodosLaudos();
        command.setMotivoCancelamento(motivoCancelamento);
        command.setSolicitacao(solicitacao);

        this.getCommandContainer().executeCommand(command);

    }

    /**
     * Counterpart of addAndamentoCanceladoEmTodosLaudos for a solicitação;
     * FacadeProcessoFiscalizacao runs the same command type through its own getter.
     */
    public void reativarLaudosCancelados(SolicitacaoAlvaraEntity solicitacao)
        throws BaseException {

        CommandReativarLaudosCancelados command = this.getCommandReativarLaudosCancelados();
        command.setSolicitacao(solicitacao);

        this.getCommandContainer().executeCommand(command);

    }
    
    /**
     * Returns the command's boolean after execution; a solicitação with no laudos gets no special
     * handling here, so that case is whatever the command reports.
     */
    public boolean verificarTodosLaudosCancelados(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CommandLaudosCancelados command = this.getCommandLaudosCancelados();
        command.setSolicitacao(solicitacao);
        this.getCommandContainer().executeCommand(command);
        
        return command.isTodosLaudosCancelados();
    }

}
