/*
 * Exposes document operations as blocking calls that each delegate to one command object. Every
 * public method gets its command from an abstract getter that a concrete subclass implements,
 * copies its arguments into the command through setters, and runs it with
 * getCommandContainer().executeCommand. Where there is a result, the method reads it back from
 * that same command instance. The class holds no state beyond what the base Facade provides, so
 * all data passes through the commands, and a BaseException from execution reaches the caller
 * unchanged because nothing here catches it.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarDocumentoSefaz;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposDocumento;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentoPorAtividadeOuTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTiposDocumentoPorTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTipoDocumentoPorId;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposDocumentoPorAtividades;
import br.com.ralronex.portalarrecadacao.command.CommandGetUltimoDocumentoEmitido;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirDocumento;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirDocumentoEloArquivo;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiDocumentoParaAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverDocumentoSefaz;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoEloArquivo;
import br.com.ralronex.portalarrecadacao.command.CommandValidaDocObrigatorioPorAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaPatrimonioPublicoMunicipalByImobiliario;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.List;

public abstract class FacadeDocumento extends Facade {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances of this class fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 850392308075798196L;
	
	/**
	 * Factory hooks for the commands, one per public operation, and each public method calls its
	 * hook once per invocation. If an implementation returns the same command instance on every
	 * call, the inputs set by one invocation overwrite those of another, so concurrent use depends
	 * on how the implementation scopes its commands.
	 */
	protected abstract CommandBuscarTiposDocumento getCommandBuscarTiposDocumento();
	protected abstract CommandVerificaPatrimonioPublicoMunicipalByImobiliario getCommandVerificaPatrimonioPublicoMunicipalByImobiliario();
	protected abstract CommandCarregaTiposDocumentoPorTipoInscricao getCommandCarregaTiposDocumentoPorTipoInscricao();
	protected abstract CommandImprimirDocumento getCommandImprimirDocumento();
	protected abstract CommandCarregarTiposDocumentoPorAtividades getCommandCarregarTiposDocumentoPorAtividades();
	protected abstract CommandCarregarTipoDocumentoPorId getCommandCarregarTipoDocumentoPorId();
	protected abstract CommandCarregaDocumentoPorAtividadeOuTipoInscricao getCommandCarregaDocumentoPorAtividadeOuTipoInscricao();
	protected abstract CommandPossuiDocumentoParaAtividade getCommandPossuiDocumentoParaAtividade();
	protected abstract CommandValidaDocObrigatorioPorAtividade getCommandValidaDocObrigatorioPorAtividade();
	protected abstract CommandAdicionarDocumentoSefaz getCommandAdicionarDocumentoSefaz();
	protected abstract CommandRemoverDocumentoSefaz getCommandRemoverDocumentoSefaz();
	protected abstract CommandSalvarDocumentoEloArquivo getCommandSalvarDocumentoEloArquivo();
	protected abstract CommandGetUltimoDocumentoEmitido getCommandGetUltimoDocumentoEmitido();
	protected abstract CommandImprimirDocumentoEloArquivo getCommandImprimirDocumentoEloArquivo();

	/**
	 * Adds nothing to the base construction; commands are not created here but fetched through the
	 * getters when each operation runs.
	 */
	public FacadeDocumento() {
		super();		
	}

	/**
	 * Inputs must be set before executeCommand and the result read after it, since the command
	 * carries both; reading getPatrimonioPublico before execution would return whatever the
	 * command held beforehand.
	 */
	public boolean verificaPatrimonioPublicoByImobiliario(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
		CommandVerificaPatrimonioPublicoMunicipalByImobiliario command = getCommandVerificaPatrimonioPublicoMunicipalByImobiliario();
		command.setCadastroImobiliario(cadastroImobiliario);
		getCommandContainer().executeCommand(command);
		return command.getPatrimonioPublico();
	}
	
	/**
	 * Takes no input: the command runs as returned by its getter, and its list of document types
	 * is returned with no copying or filtering here.
	 */
	public List<TipoDocumentoEntity> buscarTiposDocumento() throws BaseException {
		CommandBuscarTiposDocumento command = getCommandBuscarTiposDocumento();
		getCommandContainer().executeCommand(command);
		return command.getTiposDocumento();
	}

	public List<TipoDocTipoInscricaoAlvaraEntity> carregaTiposDocumentoPorTipoInscricao(
			TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		CommandCarregaTiposDocumentoPorTipoInscricao command = getCommandCarregaTiposDocumentoPorTipoInscricao();
		command.setTipoInscricao(tipoInscricao);
		getCommandContainer().executeCommand(command);
		return command.getTiposDocumento();
	}
	
	/**
	 * Returns nothing: no getter is read after execution, so whatever the command produces from
	 * the registration key and the document type id stays with the command.
	 */
	public void imprimirDocumento (CadastroGeralAisePK cadastroGeralPK, Long idTipoDocumento) throws BaseException {
		CommandImprimirDocumento command = getCommandImprimirDocumento();
		command.setCadastroGeralPK(cadastroGeralPK);
		command.setTipoDocumento(idTipoDocumento);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * The whole activity list is handed to the command in one call, and the result is typed as a
	 * list of ConfiguracaoAtividadeDocumentoEntity even though the getter is named
	 * getTiposDocumento.
	 */
	public List<ConfiguracaoAtividadeDocumentoEntity> carregaTiposDocumentoPorAtividades(List<SolicitacaoAlvaraAtividadeEntity> atividades) throws BaseException {
		CommandCarregarTiposDocumentoPorAtividades command = getCommandCarregarTiposDocumentoPorAtividades();
		command.setAtividades(atividades);
		getCommandContainer().executeCommand(command);
		return command.getTiposDocumento();
	}
	
	/**
	 * The raw Long id goes to the command unchecked, so what comes back for a null or unknown id
	 * is up to the command.
	 */
	public TipoDocumentoEntity carregarTipoDocumentoPorId(Long idTipoDocumento) throws BaseException {
		CommandCarregarTipoDocumentoPorId command = getCommandCarregarTipoDocumentoPorId();
		command.setId(idTipoDocumento);
		getCommandContainer().executeCommand(command);
		return command.getTipoDocumento();
	}
	
	/**
	 * The enum argument is stored through setTipoDocumento; possuiDocumentoParaAtividade below
	 * takes the same solicitation and enum types, so both can be asked about the same pair.
	 */
	public List<DocumentoAtividadeTipoInscricaoVo> carregarDocumentoPorAtividadeOuTipoInscricao (SolicitacaoAlvaraEntity solicitacao, TipoConfiguracaoAtividadeDocEnum tipo) throws BaseException {
		CommandCarregaDocumentoPorAtividadeOuTipoInscricao command = getCommandCarregaDocumentoPorAtividadeOuTipoInscricao();
		command.setSolicitacaoAlvara(solicitacao);
		command.setTipoDocumento(tipo);
		getCommandContainer().executeCommand(command);
		return command.getDocumentos();
	}
	
	/**
	 * Same set, execute, read pattern as the loaders, with the boolean read from possuiDocumento
	 * only once the command has run.
	 */
	public boolean possuiDocumentoParaAtividade(SolicitacaoAlvaraEntity solicitacao, TipoConfiguracaoAtividadeDocEnum tipo) throws BaseException {
		CommandPossuiDocumentoParaAtividade command = getCommandPossuiDocumentoParaAtividade();
		command.setSolicitacao(solicitacao);
		command.setTipoConfiguracaoAtividadeDocEnum(tipo);
		getCommandContainer().executeCommand(command);
		return command.possuiDocumento();
	}
	
	/**
	 * No value is read back from the command; a BaseException thrown during execution propagates
	 * to the caller unchanged.
	 */
	public void validarDocObrigatorioPorAtividade(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraDocumentoEntity> documentos) throws BaseException {
		CommandValidaDocObrigatorioPorAtividade command = getCommandValidaDocObrigatorioPorAtividade();
		command.setDocumentos(documentos);
		command.setSolicitacao(solicitacao);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Returns nothing, so after the command runs the caller is left with only its own reference to
	 * the entity.
	 */
	public void adicionarDocumentoSefaz (SefazDocumentoEntity documentoSefaz) throws BaseException {
		CommandAdicionarDocumentoSefaz command = getCommandAdicionarDocumentoSefaz();
		command.setDocumentoSefaz(documentoSefaz);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Counterpart of adicionarDocumentoSefaz that uses the removal command; no result is read
	 * back.
	 */
	public void removerDocumentoSefaz (SefazDocumentoEntity documentoSefaz) throws BaseException {
		CommandRemoverDocumentoSefaz command = getCommandRemoverDocumentoSefaz();
		command.setDocumentoSefaz(documentoSefaz);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * All three inputs are set before execution; the byte array is passed by reference, so the
	 * command sees the caller's array rather than one made here.
	 */
	public void salvarDocumentoEloArquivo (byte[] documento, SolicitacaoAlvaraEntity solicitacao, DocumentoAiseEntity documentoAise) throws BaseException {
		CommandSalvarDocumentoEloArquivo command = getCommandSalvarDocumentoEloArquivo();
		command.setDocumento(documento);
		command.setSolicitacao(solicitacao);
		command.setDocumentoAise(documentoAise);
		getCommandContainer().executeCommand(command);
	}
	
	/**
	 * The registration key goes into setCadastroGeral and the type id into setTipoDocumento; the
	 * returned DocumentoAiseEntity is the one the command holds after running.
	 */
	public DocumentoAiseEntity buscarUltimoDocumentoEmitidoDoCadastro(CadastroGeralAisePK id, Long idTipoDocumento) throws BaseException {
		CommandGetUltimoDocumentoEmitido command = getCommandGetUltimoDocumentoEmitido();
		command.setCadastroGeral(id);
		command.setTipoDocumento(idTipoDocumento);
		getCommandContainer().executeCommand(command);
		return command.getDocumento();
	}
	
	/**
	 * The file-document id is set through setIdArquivoDocumento, and the
	 * ArquivoDocumentoAlvaraEntity the command holds after execution is returned.
	 */
	public ArquivoDocumentoAlvaraEntity imprimirDocumentoEloArquivo (Long id) throws BaseException {
		CommandImprimirDocumentoEloArquivo command = getCommandImprimirDocumentoEloArquivo();
		command.setIdArquivoDocumento(id);
		getCommandContainer().executeCommand(command);
		return command.getArquivoDocumentoAlvara();
	}
	
}
