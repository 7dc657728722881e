/*
 * Groups the permit report (laudo) operations behind one facade. It covers saving, loading,
 * generating and deleting reports, and recording progress entries on them. It also manages the
 * reports required per activity configuration and answers several yes/no checks about a permit
 * request. Every public method fetches a command from an abstract getter provided by a subclass,
 * sets the call's arguments on it, and hands it to the inherited command container. Where a value
 * is returned, the method reads it from that same command afterwards. The facade keeps no instance
 * state, since all data travels on the command objects, so the order set, execute, read inside
 * each method must not change.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAddAndamentoLaudo;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaLaudosPorSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarLaudosExigidosPorConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandDeleteLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirLaudoExigido;
import br.com.ralronex.portalarrecadacao.command.CommandExisteLaudoComSituacaoCancelado;
import br.com.ralronex.portalarrecadacao.command.CommandExistsScriptsGeracaoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandFindLaudoById;
import br.com.ralronex.portalarrecadacao.command.CommandGeraLaudos;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoLaudosRedeSim;
import br.com.ralronex.portalarrecadacao.command.CommandGetRenderLaudoBotaoAlteracao;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLaudoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLaudoExigido;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoPossuiLaudoAmbiental;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSeDocumentoCancelado;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;

import java.util.List;

public abstract class FacadeLaudoAlvara extends Facade {

	private static final long serialVersionUID = 1L;

	/**
	 * Sixteen abstract getters follow, one for each public operation, and a subclass binds each of
	 * them to a concrete command.
	 */
	protected abstract CommandSalvarLaudoAlvara getCommandSalvarLaudoAlvara();

	/**
	 * The getter name says Laudo while its type is CommandBuscaLaudosPorSolicitacaoAlvara.
	 * Overrides must use this exact name.
	 */
	protected abstract CommandBuscaLaudosPorSolicitacaoAlvara getCommandBuscaLaudoPorSolicitacaoAlvara();

	/**
	 * Named getCommandGerarLaudos although the type is CommandGeraLaudos, so subclasses override
	 * it under this name.
	 */
	protected abstract CommandGeraLaudos getCommandGerarLaudos();

	protected abstract CommandDeleteLaudoAlvara getCommandDeleteLaudoAlvara();

	protected abstract CommandBuscaExigenciaRedeSim getCommandBuscaExigenciaRedeSim();

	protected abstract CommandAddAndamentoLaudo getCommandAddAndamentoLaudo();

	protected abstract CommandCarregarLaudosExigidosPorConfiguracaoAtividade getCommandCarregarLaudosExigidosPorConfiguracaoAtividade();

	protected abstract CommandSalvarLaudoExigido getCommandSalvarLaudoExigido();

	protected abstract CommandExcluirLaudoExigido getCommandExcluirLaudoExigido();

	protected abstract CommandFindLaudoById getCommandFindLaudoById();

	protected abstract CommandVerificaSeDocumentoCancelado getCommandVerificaSeDocumentoCancelado();

	protected abstract CommandExisteLaudoComSituacaoCancelado getCommandExisteLaudoComSituacaoCancelado();

	protected abstract CommandGetRenderLaudoBotaoAlteracao getCommandGetRenderLaudoBotaoAlteracao();

	protected abstract CommandSolicitacaoPossuiLaudoAmbiental getCommandSolicitacaoPossuiLaudoAmbiental();

	protected abstract CommandGeracaoLaudosRedeSim getCommandGeracaoLaudosRedeSim();

	protected abstract CommandExistsScriptsGeracaoLaudoAlvara getCommandExistsScriptsGeracaoLaudoAlvara();

	/**
	 * The report, the progress entry and the request are all set on one command before a single
	 * execution. Nothing is read back, so any result shows only through changes to the passed
	 * objects.
	 */
	public void addAndamentoLaudo(LaudoAlvaraEntity laudo, AndamentoLaudoAlvaraEntity andamentoLaudo,
			SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandAddAndamentoLaudo command = getCommandAddAndamentoLaudo();
		command.setLaudo(laudo);
		command.setAndamentoLaudo(andamentoLaudo);
		command.setSolicitacao(solicitacao);

		getCommandContainer().executeCommand(command);
	}

	/**
	 * The saved report is read back through getLaudo on the command after execution.
	 */
	public LaudoAlvaraEntity salvarLaudoAlvara(LaudoAlvaraEntity laudo) throws BaseException {
		CommandSalvarLaudoAlvara command = getCommandSalvarLaudoAlvara();
		command.setLaudo(laudo);

		getCommandContainer().executeCommand(command);
		return command.getLaudo();
	}

	/**
	 * Takes the request id rather than the entity, and a null id is forwarded unchecked.
	 */
	public List<LaudoAlvaraEntity> buscaLaudosPorSolicitacao(Long idSolicitacao) throws BaseException {
		CommandBuscaLaudosPorSolicitacaoAlvara command = getCommandBuscaLaudoPorSolicitacaoAlvara();
		command.setIdSolicitacao(idSolicitacao);

		getCommandContainer().executeCommand(command);
		return command.getLaudos();
	}

	/**
	 * gerarLaudos and generateLaudosRedeSim take the same request but run different commands.
	 * Choosing between them is left to the caller.
	 */
	public void gerarLaudos(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandGeraLaudos command = getCommandGerarLaudos();
		command.setSolicitacaoAlvara(solicitacaoAlvara);

		getCommandContainer().executeCommand(command);
	}
	
	public void generateLaudosRedeSim(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandGeracaoLaudosRedeSim command = getCommandGeracaoLaudosRedeSim();
		command.setSolicitacaoAlvara(solicitacaoAlvara);

		getCommandContainer().executeCommand(command);
	}

	/**
	 * Nothing is returned, so a failure surfaces only as a BaseException from the container.
	 */
	public void deleteLaudoAlvara(LaudoAlvaraEntity laudo) throws BaseException {
		CommandDeleteLaudoAlvara command = getCommandDeleteLaudoAlvara();
		command.setLaudoAlvara(laudo);

		getCommandContainer().executeCommand(command);
	}

	/**
	 * No filter is passed, so the command alone decides which RedeSim requirements come back.
	 */
	public List<ExigenciaRedeSimEntity> buscaLaudosExigidosRedeSim() throws BaseException {
		CommandBuscaExigenciaRedeSim command = getCommandBuscaExigenciaRedeSim();

		getCommandContainer().executeCommand(command);
		return command.getExigencias();
	}

	/**
	 * The list is read from getLaudosExigidos only after the command has run for the given
	 * configuration.
	 */
	public List<LaudoExigidoEntity> carregarLaudosExigidosPorConfiguracao(ConfiguracaoAtividadeEntity configuracaoAtividade)
			throws BaseException {
		CommandCarregarLaudosExigidosPorConfiguracaoAtividade command = getCommandCarregarLaudosExigidosPorConfiguracaoAtividade();
		command.setConfiguracaoAtividade(configuracaoAtividade);
		
		getCommandContainer().executeCommand(command);
		return command.getLaudosExigidos();
	}

	/**
	 * Returns the entity the command holds after execution rather than the argument.
	 */
	public LaudoExigidoEntity salvarLaudoExigido(LaudoExigidoEntity laudoExigido) throws BaseException {
		CommandSalvarLaudoExigido command = getCommandSalvarLaudoExigido();
		command.setLaudoExigido(laudoExigido);

		getCommandContainer().executeCommand(command);
		return command.getLaudoExigido();
	}
	
	public void excluirLaudoExigido(LaudoExigidoEntity laudo) throws BaseException {
		CommandExcluirLaudoExigido command = getCommandExcluirLaudoExigido();
		command.setLaudoExigido(laudo);

		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * This method does not check for null. An unknown id yields whatever the command's getLaudo
	 * holds.
	 */
	public LaudoAlvaraEntity findLaudoById(Long idLaudo) throws BaseException {
		CommandFindLaudoById command = getCommandFindLaudoById();
		command.setIdLaudo(idLaudo);

		getCommandContainer().executeCommand(command);
		return command.getLaudo();
	}
	
	/**
	 * The document type is fixed here to the ALVARA_LOCALIZACAO code, so callers cannot check
	 * other document kinds through this method. The answer is read from isDocumentoCancelado.
	 */
	public boolean verificaExisteDocumentoOuDocCancelado(CadastroGeralAisePK cadastroGeral, Long numeroDoc)
			throws BaseException {
		CommandVerificaSeDocumentoCancelado command = getCommandVerificaSeDocumentoCancelado();
		command.setCadastroGeral(cadastroGeral);
		command.setNumeroDoc(numeroDoc);
		command.setTipoDocumento(DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

		getCommandContainer().executeCommand(command);
		return command.isDocumentoCancelado();
	}

	/**
	 * Passes the whole request entity, and the answer comes from isSolicitacaoComLaudoCancelado
	 * after execution.
	 */
	public boolean isExisteLaudoComSituacaoCancelado(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		CommandExisteLaudoComSituacaoCancelado command = getCommandExisteLaudoComSituacaoCancelado();
		command.setSolicitacao(solicitacao);

		getCommandContainer().executeCommand(command);
		return command.isSolicitacaoComLaudoCancelado();
	}
	
	/**
	 * The flag is computed by the command for this report and read through getRender.
	 */
	public boolean getRenderLaudoBotaoAlteracao(LaudoAlvaraEntity laudo) throws BaseException {
		CommandGetRenderLaudoBotaoAlteracao command = getCommandGetRenderLaudoBotaoAlteracao();
		command.setLaudo(laudo);

		getCommandContainer().executeCommand(command);
		return command.getRender();
	}
	
	/**
	 * The answer is read through possuiLaudoAmbiental once the command has run against the
	 * request.
	 */
	public boolean solicitacaoPossuiLaudoAmbiental(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CommandSolicitacaoPossuiLaudoAmbiental command = getCommandSolicitacaoPossuiLaudoAmbiental();
		command.setSolicitacaoAlvara(solicitacaoAlvara);

		getCommandContainer().executeCommand(command);
		return command.possuiLaudoAmbiental();
	}
	
	/**
	 * Takes no input, and the answer comes from the command's existsScriptsGeracaoLaudoAlvara
	 * after execution.
	 */
	public boolean existsScriptsGeracaoLaudoAlvara() throws BaseException {
		CommandExistsScriptsGeracaoLaudoAlvara command = getCommandExistsScriptsGeracaoLaudoAlvara();

		getCommandContainer().executeCommand(command);
		return command.existsScriptsGeracaoLaudoAlvara();
	}
	
}
