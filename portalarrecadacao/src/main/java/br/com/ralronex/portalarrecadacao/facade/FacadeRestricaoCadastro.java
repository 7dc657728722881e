/*
 * Exposes checks and lookups around license restrictions as plain synchronous calls that all
 * follow one shape. An abstract getter implemented by a subclass supplies a command object. The
 * facade loads that command's inputs through setters, runs it with
 * getCommandContainer().executeCommand, and then reads the outcome from the same command instance.
 * The class declares no instance fields of its own, so every input must be set before execution
 * and every result read only after it. Nothing here catches BaseException, so any failure raised
 * during execution reaches the caller unchanged.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaAtividadesBySolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroRestricaoAlvaraPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametrosAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoForLiberacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoPorSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricoesPorSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaCadastroRestricoes;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiRestricaoResponsavelTecnicoBloqueante;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroRestricao;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAcessibilidade;
import br.com.ralronex.portalarrecadacao.command.CommandValidaHabitese;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaDebitos;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoRestricaoBySolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoRestricaoSolicitacaoAlv;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoSolicitacaoByCadastroRestricao;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaPossuiSituacaoImobiliarioSegmento;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaProprietarioImob;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoRespTecMeioAmbiente;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoRespTecVigSanitaria;
import br.com.ralronex.portalarrecadacao.command.impl.CommandVerificaRestricaoRespTecVigAmbiental;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public abstract class FacadeRestricaoCadastro extends Facade {

	private static final long serialVersionUID = 1L;
	/**
	 * Each abstract getter is the hook a subclass fills to supply the command that one public
	 * method below runs. The facade never constructs commands itself, so the concrete class
	 * decides how they are created and wired.
	 */
	protected abstract CommandCarregaParametrosAlvara getCommandCarregaParametrosAlvara();
	protected abstract CommandValidaHabitese getCommandValidaHabitese();
	protected abstract CommandValidaAcessibilidade getCommandValidaAcessibilidade();
	protected abstract CommandVerificaDebitos getCommandVerificaDebitos();
	protected abstract CommandVerificaProprietarioImob getCommandVerificaProprietarioImob();
	protected abstract CommandVerificaPossuiSituacaoImobiliarioSegmento getCommandVerificaPossuiSituacaoImobiliarioSegmento();
	protected abstract CommandCarregaRestricoesPorSolicitacao getCommandCarregaRestricoesPorSolicitacao();
	protected abstract CommandVerificaLiberacaoRestricaoSolicitacaoAlv getCommandVerificaLiberacaoRestricaoSolicitacaoAlv();
	protected abstract CommandCarregaRestricaoPorSolicitacao getCommandCarregaRestricaoPorSolicitacao();
	/**
	 * Named without the PorCodigo suffix, but it returns the by-code command that
	 * carregaCadastroRestricaoAlvaraPorCodigo depends on.
	 */
	protected abstract CommandCarregaCadastroRestricaoAlvaraPorCodigo getCommandCarregaCadastroRestricaoAlvara();
	protected abstract CommandUpdateRestricaoAlvara getCommandUpdateRestricaoAlvara();
	protected abstract CommandCarregaRestricaoForLiberacao getCommandCarregaRestricaoForLiberacao();
	protected abstract CommandVerificaLiberacaoSolicitacaoByCadastroRestricao getCommandVerificaLiberacaoSolicitacaoByCadastroRestricao();
	protected abstract CommandCarregaAtividadesBySolicitacao getCommandCarregaAtividadesBySolicitacao();
	protected abstract CommandVerificaRestricaoRespTecVigSanitaria getCommandVerificaRestricaoRespTecVigSanitaria();
	protected abstract CommandVerificaRestricaoRespTecMeioAmbiente getCommandVerificaRestricaoRespTecMeioAmbiente();
	/**
	 * Unlike the other command types in this class, this one is imported from the command.impl
	 * package, so an implementation must return that concrete class.
	 */
	protected abstract CommandVerificaRestricaoRespTecVigAmbiental getCommandVerificaRestricaoRespTecVigAmbiental();
	protected abstract CommandVerificaLiberacaoRestricaoBySolicitacao getCommandVerificaLiberacaoRestricaoBySolicitacao();
	protected abstract CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao getCommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao();
	protected abstract CommandPossuiRestricaoResponsavelTecnicoBloqueante getCommandPossuiRestricaoResponsavelTecnicoBloqueante();
	protected abstract CommandCarregarListaCadastroRestricoes getCommandCarregarListaCadastroRestricoes();
	protected abstract CommandSalvarCadastroRestricao getCommandSalvarCadastroRestricao();
	
	/**
	 * Both identifiers are handed to the command before execution. The answer is then taken from
	 * verificaSituacao() rather than from a get-prefixed accessor, and it is returned as a
	 * primitive boolean.
	 */
	public boolean verificaPossuiSituacaoImobSegmento(Long tipoCadastro, Long cadastroGeral) throws BaseException{
		CommandVerificaPossuiSituacaoImobiliarioSegmento command = this.getCommandVerificaPossuiSituacaoImobiliarioSegmento();
		command.setCadastroGeral(cadastroGeral);
		command.setTipoCadastro(tipoCadastro);
		
		this.getCommandContainer().executeCommand(command);
		return command.verificaSituacao();
	}
	
	/**
	 * Sets both the entity and the enum value on the command, then returns the single
	 * ParametroAlvaraEntity the command holds once it has run.
	 */
	public ParametroAlvaraEntity getParametros(EntidadeAiseEntity entidade, ParametroAlvaraEnum parametroAlvaraEnum) throws BaseException{
		CommandCarregaParametrosAlvara command = this.getCommandCarregaParametrosAlvara();
		command.setEntidade(entidade);
		command.setParametroAlvaraEnum(parametroAlvaraEnum);
        this.getCommandContainer().executeCommand(command);
        return command.getParametroAlvara();
	}
	
	/**
	 * possuiHabitese, possuiAcessibilidade and possuiDebitos share one shape. Each sends the same
	 * tipoCadastro and cadastroGeral pair to a different command and returns that command's
	 * Boolean wrapper without conversion.
	 */
	public Boolean possuiHabitese(Long tipoCadastro, Long cadastroGeral) throws BaseException {
        CommandValidaHabitese command = this.getCommandValidaHabitese();
        command.setTipoCadastro(tipoCadastro);
        command.setCadastroGeral(cadastroGeral);
        this.getCommandContainer().executeCommand(command);
        return command.getPossuiHabitese();
    }
	
	public Boolean possuiAcessibilidade(Long tipoCadastro, Long cadastroGeral) throws BaseException {
		CommandValidaAcessibilidade command = this.getCommandValidaAcessibilidade();
		command.setTipoCadastro(tipoCadastro);
		command.setCadastroGeral(cadastroGeral);
		this.getCommandContainer().executeCommand(command);
		return command.getPossuiAcessibilidade();
	}
	
	public Boolean possuiDebitos(Long tipoCadastro, Long cadastroGeral) throws BaseException {
		CommandVerificaDebitos command = this.getCommandVerificaDebitos();
		command.setTipoCadastro(tipoCadastro);
		command.setCadastroGeral(cadastroGeral);
		this.getCommandContainer().executeCommand(command);
		return command.getPossuiDebitos();
	}
	
	/**
	 * Argument order matters here. The first Long goes to setCadMobiliario and the second to
	 * setCadImobiliario, so swapping them changes which registration is tested against which.
	 */
	public Boolean isProprietarioImobiliario(Long cadMobiliario, Long cadImobiliario) throws BaseException {
		CommandVerificaProprietarioImob command = this.getCommandVerificaProprietarioImob();
		command.setCadMobiliario(cadMobiliario);
		command.setCadImobiliario(cadImobiliario);
		this.getCommandContainer().executeCommand(command);
		return command.getIsProprietario();
	}
	
	/**
	 * Retorna uma lista de RestricaoAlvaraEntity a partir de uma solicitacao
	 * @param idSolicitacao idSolicitacao
	 * @return lista de RestricaoAlvaraEntity
	 * @throws BaseException BaseException
	 */
	public List<RestricaoAlvaraEntity> carregaRestricoesPorSolicitacao(Long idSolicitacao) throws BaseException {
		// Takes a solicitation id. carregaRestricaoPorSolicitacao takes the whole
		// SolicitacaoAlvaraEntity instead, and carregaRestricaoForLiberacao uses a separate
		// command; all three return the command's list as they receive it.
		CommandCarregaRestricoesPorSolicitacao command = this.getCommandCarregaRestricoesPorSolicitacao();
		command.setIdSolicitacao(idSolicitacao);
		this.getCommandContainer().executeCommand(command);
		return command.getRestricao();
	}

	/**
	 * Realiza busca dos cadastros de restrição de acordo com o filtro informado
	 * @param filtro filtro
	 * @return List de CadastroRestricaoAlvaraEntity
	 * @exception BaseException BaseException
	 */
	public List<CadastroRestricaoAlvaraEntity> carregarListaCadastroRestricoes(FiltroCadastroRestricao filtro)
			throws BaseException {
		
		// The filter object is passed as given; which of its fields narrow the search is decided
		// inside the command, not here.
		final CommandCarregarListaCadastroRestricoes command = this.getCommandCarregarListaCadastroRestricoes();
		command.setFiltro(filtro);
		
		this.getCommandContainer().executeCommand(command);
		return command.getListaCadastroRestricoes();
	}
	
	/**
	 * Realiza a gravação do cadastro de restrições
	 * @param cadastroRestricao CadastroRestricaoAlvaraEntity
	 * @exception BaseException BaseException
	 */
	public void salvarCadastroRestricao(CadastroRestricaoAlvaraEntity cadastroRestricao) throws BaseException {
		
		// No result is read back, so finishing without a BaseException is the only success signal
		// the caller gets for the save.
		final CommandSalvarCadastroRestricao command = this.getCommandSalvarCadastroRestricao();
		command.setCadastroRestricao(cadastroRestricao);
		
		this.getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Verifica se a solicitação esta liberada para realizar a liberação da restrição de acordo com o cadastro restrição 
	 * @param idSolicitacaoAlvara idSolicitacaoAlvara
	 * @param idCadastroRestricao idCadastroRestricao
	 * @return boolean
	 * @throws BaseException BaseException
	 */
	public boolean verificaLiberacaoRestricaoByCadastroRestricao(Long idSolicitacaoAlvara, Long idCadastroRestricao) throws BaseException {
		// Both ids are assigned before execution, and the returned flag is whatever getLiberado
		// reports for that solicitation and restriction registration pair.
		final CommandVerificaLiberacaoSolicitacaoByCadastroRestricao command = this.getCommandVerificaLiberacaoSolicitacaoByCadastroRestricao();
        command.setSolicitacao(idSolicitacaoAlvara);
        command.setCadastroRestricao(idCadastroRestricao);
        this.getCommandContainer().executeCommand(command);
        return command.getLiberado();
	}
	
	/**
	 * Verifica se a solicitação está liberada
	 * @param idSolicitacaoAlvara idSolicitacaoAlvara
	 * @return boolean
	 * @throws BaseException BaseException
	 */
	public boolean verificaLiberacaoSolicitacao(Long idSolicitacaoAlvara) throws BaseException {
		// Checks the solicitation as a whole, with no restriction registration id, in contrast to
		// verificaLiberacaoRestricaoByCadastroRestricao above.
		final CommandVerificaLiberacaoRestricaoSolicitacaoAlv command = this.getCommandVerificaLiberacaoRestricaoSolicitacaoAlv();
		command.setIdSolicitacao(idSolicitacaoAlvara);
		this.getCommandContainer().executeCommand(command);
		return command.getSolicitacaoLiberada();
	}
	
	/**
	 * Retorna uma lista de RestricaoAlvaraEntity a partir de uma solicitacao
	 * @param solicitacao solicitacao
	 * @return lista de RestricaoAlvaraEntity
	 * @throws BaseException BaseException
	 */
	public List<RestricaoAlvaraEntity> carregaRestricaoPorSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Takes the full SolicitacaoAlvaraEntity rather than its id and passes it unchanged to
		// setSolicitacao.
		CommandCarregaRestricaoPorSolicitacao command = this.getCommandCarregaRestricaoPorSolicitacao();
		command.setSolicitacao(solicitacao);
		this.getCommandContainer().executeCommand(command);
		return command.getRestricao();
	}
	
	/**
	 * Retorna uma entidade CadastroRestricaoAlvaraEntity a partir de um codigo
	 * @param codigo codigo
	 * @return entidade CadastroRestricaoAlvaraEntity
	 * @throws BaseException BaseException
	 */
	public CadastroRestricaoAlvaraEntity carregaCadastroRestricaoAlvaraPorCodigo(Long codigo) throws BaseException {
		// Obtains its command through getCommandCarregaCadastroRestricaoAlvara, whose type carries
		// the PorCodigo suffix, and returns the single entity the command resolves for codigo.
		CommandCarregaCadastroRestricaoAlvaraPorCodigo command = this.getCommandCarregaCadastroRestricaoAlvara();
		command.setCodigo(codigo);
		this.getCommandContainer().executeCommand(command);
		return command.getCadastroRestricaoAlvara();
	}
	
	/**
	 * Atualiza o objeto "RestricaoAlvaraEntity" no banco de dados
	 * @param restricao restricao
	 * @throws BaseException BaseException
	 */
	public void atualizaRestricaoAlvara(RestricaoAlvaraEntity restricao) throws BaseException {
		// Like salvarCadastroRestricao, this returns nothing, and failures arrive only as a
		// BaseException from the container.
		CommandUpdateRestricaoAlvara command = this.getCommandUpdateRestricaoAlvara();
		command.setRestricaoAlvara(restricao);
		this.getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Retorna uma lista de RestricaoAlvaraEntity a partir de uma solicitacao
	 * @param idSolicitacao idSolicitacao
	 * @return lista de RestricaoAlvaraEntity
	 * @throws BaseException BaseException
	 */
	public List<RestricaoAlvaraEntity> carregaRestricaoForLiberacao(Long idSolicitacao) throws BaseException {
		// Although it also takes a Long id, it uses setSolicitacao and getRestricaoAlvara, which
		// are different accessor names from those of carregaRestricoesPorSolicitacao.
		CommandCarregaRestricaoForLiberacao command = this.getCommandCarregaRestricaoForLiberacao();
		command.setSolicitacao(idSolicitacao);
		this.getCommandContainer().executeCommand(command);
		return command.getRestricaoAlvara();
	}
	
	/**
	 * Retorna uma lista de SolicitacaoAlvaraAtividadeEntity a partir de uma solicitacao
	 * @param idSolicitacao idSolicitacao
	 * @return lista de SolicitacaoAlvaraAtividadeEntity
	 * @throws BaseException BaseException
	 */
	public List<SolicitacaoAlvaraAtividadeEntity> carregaListaAtividadeBySolicitacao(Long idSolicitacao) throws BaseException {
		// Returns the activity rows tied to the solicitation, read from getSolicitacaoAtividades
		// after execution.
		CommandCarregaAtividadesBySolicitacao command = this.getCommandCarregaAtividadesBySolicitacao();
		command.setIdSolicitacao(idSolicitacao);
		this.getCommandContainer().executeCommand(command);
		return command.getSolicitacaoAtividades();
	}
	
	/**
	 * Realiza a verificação da restrição para Responsável Técnico pelo Segmento Vigilância Sanitária.
	 * @param listaConfiguracaoCnae listaConfiguracaoCnae
	 * @throws BaseException BaseException
	 */
	public Boolean verificaRestricaoRespTecVigSanitaria(List<RespostaWSAtividade> listaConfiguracaoCnae) throws BaseException {
		// The three verificaRestricaoRespTec methods take the same list of RespostaWSAtividade
		// entries and differ only in the command that inspects it. Each returns that command's
		// possuiRestricao result as a Boolean.
		CommandVerificaRestricaoRespTecVigSanitaria command = this.getCommandVerificaRestricaoRespTecVigSanitaria();
		command.setListaConfiguracaoCnae(listaConfiguracaoCnae);
		this.getCommandContainer().executeCommand(command);
		return command.possuiRestricao();
	}

	/**
	 * Realiza a verificação da restrição para Responsável Técnico pelo Segmento Meio Ambiente.
	 * @param listaConfiguracaoCnae listaConfiguracaoCnae
	 * @throws BaseException BaseException
	 */
	public Boolean verificaRestricaoRespTecMeioAmbiente(List<RespostaWSAtividade> listaConfiguracaoCnae) throws BaseException {
		// Same flow as the sanitary check above, but the list is evaluated by the meio ambiente
		// command.
		CommandVerificaRestricaoRespTecMeioAmbiente command = this.getCommandVerificaRestricaoRespTecMeioAmbiente();
		command.setListaConfiguracaoCnae(listaConfiguracaoCnae);
		this.getCommandContainer().executeCommand(command);
		return command.possuiRestricao();
	}
	
	/**
	 * Realiza a verificação da restrição para Responsável Técnico pelo Segmento Vigilância Ambiental.
	 * @param listaConfiguracaoCnae listaConfiguracaoCnae
	 * @throws BaseException BaseException
	 */
	public Boolean verificaRestricaoRespTecVigAmbiental(List<RespostaWSAtividade> listaConfiguracaoCnae) throws BaseException {
		// Same flow again, with the command type drawn from the command.impl package.
		CommandVerificaRestricaoRespTecVigAmbiental command = this.getCommandVerificaRestricaoRespTecVigAmbiental();
		command.setListaConfiguracaoCnae(listaConfiguracaoCnae);
		this.getCommandContainer().executeCommand(command);
		return command.possuiRestricao();
	}
	
	/**
	 * The first argument is the solicitation id and the second the restriction registration id.
	 * The setters run in the reverse order, and both are assigned before executeCommand. Unlike
	 * the list loaders, this returns a single RestricaoAlvaraEntity.
	 */
	public RestricaoAlvaraEntity carregaRestricaoAlvaraBySolicitacaoCadRestricao(Long solicitacao, Long cadastroRestricao) throws BaseException {
        CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao command = this.getCommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao();
        command.setCadastroRestricao(cadastroRestricao);
        command.setSolicitacaoAlvara(solicitacao);
        this.getCommandContainer().executeCommand(command);
        return command.getRestricao();
    }
	
	/**
	 * Realiza a validação bloqueante da restrição de Responsáveis Técnicos
	 * @param idSolicitacao idSolicitacao
	 * @throws BaseException BaseException
	 */
	public boolean possuiRestricaoResponsavelTecnicoBloqueante(Long idSolicitacao) throws BaseException {
		// Unlike the three list-based checks above, this one works from a solicitation id alone
		// and returns possuiRestricao as a primitive boolean.
		CommandPossuiRestricaoResponsavelTecnicoBloqueante command = this.getCommandPossuiRestricaoResponsavelTecnicoBloqueante();
		command.setSolicitacao(idSolicitacao);
		this.getCommandContainer().executeCommand(command);
		return command.possuiRestricao();
	}
	
	
	
}
