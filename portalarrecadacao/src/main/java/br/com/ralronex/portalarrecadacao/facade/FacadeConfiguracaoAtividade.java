/*
 * Groups operations on activity configurations behind command objects. They list the configurable
 * activity types, query activities by a filter, and create a configuration and link it to an
 * activity. They also save configurations, manage their documents and the shared observations,
 * read the observation text for an alvará request and add requirements to a consulta prévia. Each
 * public method obtains its command from an abstract getter, sets the inputs, runs it with
 * getCommandContainer().executeCommand and reads any result back from the same command.
 * criarConfiguracaoAtividade yields a ConfiguracaoAtividadeEntity, the type that
 * atribuirConfiguracaoAtividadeToAtividade and salvarConfiguracaoAtividade accept. The facade
 * holds no state between calls.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarExigenciasNaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.command.CommandAtribuirConfiguracaoAtividadeToAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposAtividadeConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaConfiguracaoAtividadeDocumento;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObsConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObsConfiguracaoAtividadePorSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandCriarConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandPesquisaObsConfiguracaoAtividadePorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandRemoveConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverObservacaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

/**
 * Facade for the configuration of activities (CNAE, MEI, CBO): their documents and observations,
 * and the requirements they add to a consulta prévia.
 */
public abstract class FacadeConfiguracaoAtividade extends Facade {

	private static final long serialVersionUID = 5903428875630982274L;

	/**
	 * A concrete subclass implements each getter. Every method sets inputs on the returned
	 * command, executes it, and reads the output off that same instance.
	 */
	protected abstract CommandBuscarTiposAtividadeConfiguracaoAtividade getCommandBuscarTiposAtividadeConfiguracaoAtividade();
	protected abstract CommandConsultaConfiguracaoAtividade getCommandConsultaConfiguracaoAtividade();
	protected abstract CommandCriarConfiguracaoAtividade getCommandCriarConfiguracaoAtividade();
	protected abstract CommandAtribuirConfiguracaoAtividadeToAtividade getCommandAtribuirConfiguracaoAtividadeToAtividade();
	protected abstract CommandSalvaConfiguracaoAtividade getCommandSalvaConfiguracaoAtividade();
	protected abstract CommandCarregaConfiguracaoAtividadeDocumento getCommandCarregaConfiguracaoAtividadeDocumento();
	protected abstract CommandSalvaConfiguracaoAtividadeDoc getCommandSalvaConfiguracaoAtividadeDoc();
	protected abstract CommandRemoveConfiguracaoAtividadeDoc getCommandRemoveConfiguracaoAtividadeDoc();
	protected abstract CommandCarregaObsConfiguracaoAtividade getCommandCarregaObsConfiguracaoAtividade();
	protected abstract CommandPesquisaObsConfiguracaoAtividadePorDescricao getCommandPesquisaObsConfiguracaoAtividadePorDescricao();
	protected abstract CommandSalvarObservacaoConfiguracaoAtividade getCommandSalvarObservacaoConfiguracaoAtividade();
	protected abstract CommandRemoverObservacaoConfiguracaoAtividade getCommandRemoverObservacaoConfiguracaoAtividade();
	protected abstract CommandCarregaObsConfiguracaoAtividadePorSolicitacao getCommandCarregaObsConfiguracaoAtividadePorSolicitacao();
	protected abstract CommandAdicionarExigenciasNaConsultaPrevia getCommandAdicionarExigenciasNaConsultaPrevia();

	/**
	 * Takes no input; the activity types come from the command after it runs.
	 */
	public List<TipoAtividadeEnum> buscarTiposAtividadeConfiguracaoAtividade() throws BaseException {
		CommandBuscarTiposAtividadeConfiguracaoAtividade command = getCommandBuscarTiposAtividadeConfiguracaoAtividade();
		getCommandContainer().executeCommand(command);
		return command.getTiposAtividade();
	}

	/**
	 * The whole filter object goes to the command; the matches come back typed as the Atividade
	 * interface.
	 */
	public List<Atividade> consultarConfiguracaoAtividadeByFiltros(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) throws BaseException {
		CommandConsultaConfiguracaoAtividade command = getCommandConsultaConfiguracaoAtividade();
		command.setFiltroConfiguracaoAtividade(filtroConfiguracaoAtividade);
		getCommandContainer().executeCommand(command);
		return command.getListaAtividade();
	}

	/**
	 * The type and the activity are both set before execution; the configuration returned is the
	 * one the command holds afterwards.
	 */
	public ConfiguracaoAtividadeEntity criarConfiguracaoAtividade(TipoAtividadeEnum tipoAtividade, Atividade atividade) throws BaseException {
		CommandCriarConfiguracaoAtividade command = getCommandCriarConfiguracaoAtividade();
		command.setTipoAtividade(tipoAtividade);
		command.setAtividade(atividade);
		getCommandContainer().executeCommand(command);
		return command.getConfiguracaoAtividade();
	}

	/**
	 * Returns the Atividade the command holds after running; callers should use that value rather
	 * than assume the argument was updated.
	 */
	public Atividade atribuirConfiguracaoAtividadeToAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException {
		CommandAtribuirConfiguracaoAtividadeToAtividade command = getCommandAtribuirConfiguracaoAtividadeToAtividade();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		command.setAtividade(atividade);
		getCommandContainer().executeCommand(command);
		return command.getAtividade();
	}

	/**
	 * Returns the entity the command exposes after execution, not the argument reference itself.
	 */
	public ConfiguracaoAtividadeEntity salvarConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {
		CommandSalvaConfiguracaoAtividade command = getCommandSalvaConfiguracaoAtividade();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		getCommandContainer().executeCommand(command);
		return command.getConfiguracaoAtividade();
	}

	/**
	 * Loads the documents for one configuration, passed as an entity rather than an id.
	 */
	public List<ConfiguracaoAtividadeDocumentoEntity> carregarConfiguracaoAtividadeDocumentos(ConfiguracaoAtividadeEntity configuracaoAtividade) throws BaseException {
		CommandCarregaConfiguracaoAtividadeDocumento command = getCommandCarregaConfiguracaoAtividadeDocumento();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		getCommandContainer().executeCommand(command);
		return command.getConfiguracaoAtividadeDocumentos();
	}

	/**
	 * Like salvarConfiguracaoAtividade, this returns the document the command holds after
	 * execution.
	 */
	public ConfiguracaoAtividadeDocumentoEntity salvarConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDoc) throws BaseException {
		CommandSalvaConfiguracaoAtividadeDoc command = getCommandSalvaConfiguracaoAtividadeDoc();
		command.setConfiguracaoAtividadeDoc(configuracaoAtividadeDoc);
		getCommandContainer().executeCommand(command);
		return command.getConfiguracaoAtividadeDoc();
	}

	/**
	 * Nothing is returned; any failure reaches the caller as the BaseException this method
	 * declares.
	 */
	public void removerConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDoc) throws BaseException {
		CommandRemoveConfiguracaoAtividadeDoc command = getCommandRemoveConfiguracaoAtividadeDoc();
		command.setConfiguracaoAtividadeDoc(configuracaoAtividadeDoc);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Loads observations without a filter; pesquisaObservacao narrows them by description.
	 */
	public List<ObservacaoConfiguracaoAtividadeEntity> carregarObservacoes() throws BaseException {
		CommandCarregaObsConfiguracaoAtividade command = getCommandCarregaObsConfiguracaoAtividade();
		getCommandContainer().executeCommand(command);
		return command.getObservacoes();
	}

	public List<ObservacaoConfiguracaoAtividadeEntity> pesquisaObservacao(String descricao) throws BaseException {
		CommandPesquisaObsConfiguracaoAtividadePorDescricao command = getCommandPesquisaObsConfiguracaoAtividadePorDescricao();
		command.setDescricao(descricao);
		getCommandContainer().executeCommand(command);
		return command.getObservacoes();
	}

	/**
	 * Returns the observation the command holds after execution, not the argument reference.
	 */
	public ObservacaoConfiguracaoAtividadeEntity salvarObservacao(ObservacaoConfiguracaoAtividadeEntity observacao) throws BaseException {
		CommandSalvarObservacaoConfiguracaoAtividade command = getCommandSalvarObservacaoConfiguracaoAtividade();
		command.setObservacao(observacao);
		getCommandContainer().executeCommand(command);
		return command.getObservacao();
	}

	/**
	 * Nothing is returned; the command receives the observation entity to remove.
	 */
	public void removerObservacao(ObservacaoConfiguracaoAtividadeEntity observacao) throws BaseException {
		CommandRemoverObservacaoConfiguracaoAtividade command = getCommandRemoverObservacaoConfiguracaoAtividade();
		command.setObservacao(observacao);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Returns the observation as a single String for the whole request, not as a list of entities.
	 */
	public String getObservacaoConfiguracaoPorSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandCarregaObsConfiguracaoAtividadePorSolicitacao command = getCommandCarregaObsConfiguracaoAtividadePorSolicitacao();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		getCommandContainer().executeCommand(command);
		return command.getObservacao();
	}

	/**
	 * Acts on the request passed in and returns nothing; its effect shows only in that request or
	 * in stored data.
	 */
	public void adicionarExigenciasNaConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandAdicionarExigenciasNaConsultaPrevia command = getCommandAdicionarExigenciasNaConsultaPrevia();
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
	}

}
