/*
 * Loads, saves and deletes proibições linked to atividades by handing each call to a command run
 * through the inherited command container. Each method gets its command from an abstract getter a
 * subclass implements, sets the entity or configuração as input, and executes it. The two loading
 * methods then return the list the command holds after it has run. No state is kept between calls.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarProibicoesAtivas;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarProibicoesAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public abstract class FacadeProibicao extends Facade {

    private static final long serialVersionUID = -3732217454959967960L;

    protected abstract CommandCarregarProibicoesAtividade getCommandCarregarProibicoesAtividade();

    protected abstract CommandCarregarProibicoesAtivas getCommandCarregarProibicoesAtivas();

    protected abstract CommandSalvarProibicaoAtividade getCommandSalvarProibicaoAtividade();

    protected abstract CommandExcluirProibicaoAtividade getCommandExcluirProibicaoAtividade();

    /**
     * Takes no filter; which proibições count as active is decided by the command.
     */
    public List<ProibicaoEntity> carregarProibicoesAtivas() throws BaseException {
        CommandCarregarProibicoesAtivas command = this.getCommandCarregarProibicoesAtivas();
        this.getCommandContainer().executeCommand(command);

        return command.getProibicoes();
    }

    /**
     * Although the name speaks of exigências, the list returned is what
     * carregarProibicoesAtividade yields on the command after running it with the given
     * configuração de atividade.
     */
    public List<ProibicaoAtividadeEntity> carregarExigenciasPorConfiguracaoAtividade(
        ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {

        CommandCarregarProibicoesAtividade command = this.getCommandCarregarProibicoesAtividade();
        command.setConfiguracaoAtividade(configuracaoAtividade);

        this.getCommandContainer().executeCommand(command);

        return command.carregarProibicoesAtividade();
    }

    /**
     * Save and delete both take the whole ProibicaoAtividadeEntity and return nothing, so failures
     * show only as BaseException from executeCommand.
     */
    public void salvarProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) throws BaseException {
        CommandSalvarProibicaoAtividade command = this.getCommandSalvarProibicaoAtividade();
        command.setProibicaoAtividade(proibicaoAtividade);
        this.getCommandContainer().executeCommand(command);
    }

    public void excluirProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) throws BaseException {
        CommandExcluirProibicaoAtividade command = this.getCommandExcluirProibicaoAtividade();
        command.setProibicaoAtividade(proibicaoAtividade);
        this.getCommandContainer().executeCommand(command);
    }

}
