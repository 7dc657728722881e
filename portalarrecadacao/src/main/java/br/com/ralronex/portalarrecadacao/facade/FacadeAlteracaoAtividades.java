/*
 * Wraps the CBO, CNAE and MEI activity lookups, the activity checks and the activity saves for a
 * SolicitacaoAlvaraEntity request as plain method calls. Each call drives one command object
 * through the inherited command container. Every public method follows the same sequence. It gets
 * a command from an abstract getter that a subclass implements, copies its arguments in with
 * setters, runs it with getCommandContainer().executeCommand, and reads the result back from the
 * same command reference. That order matters because inputs and outputs travel as state on the
 * command between those steps. Only verificaAtividadesComRestricaoPerimetro chains two commands,
 * passing the first one's web-service answer into the second.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAtribuiValoresSolicitacaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaImobiliarioTestadaPrincipalByCodImob;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTestadaGenericaPrincipal;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeMei;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeMeiPorMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCbo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCboPorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCnae;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCnaePorMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesMeiNaoPermitidas;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCboNaoPermitido;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaePorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaesNaoPermitidos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMeiPorDescricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMobiliarioCboPorMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMobiliarioMeiPorMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaMobiliarioCnaePorCnae;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTabelaAtividadesAtuais;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeCnaeWS;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeMeiPorCnae;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeMeiPorId;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadePorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaCboPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodTaxaLocalizacao;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverAtividadeNumeroConselho;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaAtividadeComRestricaoPerimetro;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAtividadesSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaAtividadesPorWS;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCboNaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCnaeNaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaMeiNaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.command.CommandVerificarCnaePermitidoMeiPrestador;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RespostaAtividadePermitidaVo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so that the concrete facade decides where each command instance comes from. This class
 * only fixes how commands are given their inputs, executed through the inherited container, and
 * read afterwards.
 */
public abstract class FacadeAlteracaoAtividades extends Facade{

	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Command suppliers implemented by subclasses, one per command type. Each public method below
	 * calls its getter once per invocation and uses that one instance for setting, executing and
	 * reading. An implementation that hands out a shared instance therefore shares that input and
	 * output state between overlapping callers.
	 */
	protected abstract CommandCarregaListaAtividadesCbo getCommandCarregaListaAtividadesCbo();
	protected abstract CommandCarregaListaAtividadesCnae getCommandCarregaListaAtividadesCnae();
	protected abstract CommandCarregaListaAtividadesCnaePorMobiliario getCommandCarregaListaAtividadesCnaePorMobiliario();
	protected abstract CommandCarregaMobiliarioCnaePorCnae getCommandCarregaMobiliarioCnaePorCnae();
	protected abstract CommandCarregaListaAtividadeMeiPorMobiliario getCommandCarregaListaAtividadeMeiPorMobiliario();
	protected abstract CommandCarregaListaAtividadeMei getCommandCarregaListaAtividadeMei();
	protected abstract CommandCarregaListaCboNaoPermitido getCommandCarregaListaCboNaoPermitido();
	protected abstract CommandCarregaListaCnaesNaoPermitidos getCommandCarregaListaCnaesNaoPermitidos();
	protected abstract CommandCarregaListaAtividadesMeiNaoPermitidas getCommandCarregaListaAtividadesMeiNaoPermitidas();
	protected abstract CommandCarregaListaAtividadesCboPorDescricao getCommandCarregaListaAtividadesCboPorDescricao();
	protected abstract CommandVerificaCboNaConfiguracaoAtividade getCommandVerificaCboNaConfiguracaoAtividade();
	protected abstract CommandCarregaListaMeiPorDescricao getCommandCarregaListaMeiPorDescricao();
	protected abstract CommandVerificaMeiNaConfiguracaoAtividade getCommandVerificaMeiNaConfiguracaoAtividade();
	protected abstract CommandVerificaCnaeNaConfiguracaoAtividade getCommandVerificaCnaeNaConfiguracaoAtividade();
	protected abstract CommandCarregaListaCnaePorDescricao getCommandCarregaListaCnaePorDescricao();
	protected abstract CommandCarregaListaMobiliarioCboPorMobiliario getCommandCarregaListaMobiliarioCboPorMobiliario();
	protected abstract CommandCarregaListaMobiliarioMeiPorMobiliario getCommandCarregaListaMobiliarioMeiPorMobiliario();
	protected abstract CommandConsultaCboPorCodigo getCommandConsultaCboPorCodigo();
	protected abstract CommandConsultaAtividadeMeiPorCnae getCommandConsultaAtividadeMeiPorCnae();
	protected abstract CommandConsultaAtividadeMeiPorId getCommandConsultaAtividadeMeiPorId();
	protected abstract CommandConsultaAtividadeCnaeWS getCommandConsultaAtividadeCnaeWS();
	protected abstract CommandBuscaImobiliarioTestadaPrincipalByCodImob getCommandBuscaImobiliarioTestadabyCodImob();
	protected abstract CommandVerificaCnaePrestadorServico getCommandVerificaCnaePrestadorServico();
	protected abstract CommandSalvarAtividadesSolicitacao getCommandSalvarAtividadesSolicitacao();
	protected abstract CommandConsultaAtividade getCommandConsultaAtividade();
	protected abstract CommandCarregaTabelaAtividadesAtuais getCommandCarregaTabelaAtividadesAtuais();
	protected abstract CommandConsultaAtividadePorCodigo getCommandConsultaAtividadePorCodigo();
	protected abstract CommandAtribuiValoresSolicitacaoAtividade getCommandAtribuiValoresSolicitacaoAtividade();
	protected abstract CommandGetCodTaxaLocalizacao getCommandGetCodTaxaLocalizacao();
	protected abstract CommandRemoverAtividadeNumeroConselho getCommandRemoverAtividadeNumeroConselho();
	protected abstract CommandBuscarTestadaGenericaPrincipal getCommandBuscarTestadaGenericaPrincipal();
	protected abstract CommandVerificarCnaePermitidoMeiPrestador getCommandVerificarCnaePermitidoMeiPrestador();
	protected abstract CommandVerificaAtividadesPorWS getCommandVerificaAtividadesPorWS();
	protected abstract CommandRetornaAtividadeComRestricaoPerimetro getCommandRetornaAtividadeComRestricaoPerimetro();
	
	/**
	 * Loads CBO entities for a CadastroGeralAisePK. The key is set on the command, the container
	 * executes it, and only then is the list read from getListaAtividadesCbo.
	 */
	public List<RhCboEntity> carregaListaAtividadeCbo(CadastroGeralAisePK cadastroGeralPK) throws BaseException{		
		final CommandCarregaListaAtividadesCbo command = this.getCommandCarregaListaAtividadesCbo();
		command.setCadastroGeralPK(cadastroGeralPK);			
		this.getCommandContainer().executeCommand(command);		
		return command.getListaAtividadesCbo();
	}	
	
	/**
	 * CNAE counterpart of carregaListaAtividadeCbo, taking the same composite key type and reading
	 * its result from getListaAtividadesCnae after execution.
	 */
	public List<CnaeEntity> carregaListaAtividadeCnae(CadastroGeralAisePK cadastroGeralPK) throws BaseException{
		final CommandCarregaListaAtividadesCnae command = this.getCommandCarregaListaAtividadesCnae();
		command.setCadastroGeralPK(cadastroGeralPK);			
		this.getCommandContainer().executeCommand(command);		
		return command.getListaAtividadesCnae();
	}
	
	/**
	 * Selected by a plain Long code rather than the composite key, and returns
	 * MobiliarioCnaeEntity rows instead of bare CnaeEntity objects.
	 */
	public List<MobiliarioCnaeEntity> carregaListaAtividadesCnaePorMobiliario(Long codigo) throws BaseException{
		final CommandCarregaListaAtividadesCnaePorMobiliario command = this.getCommandCarregaListaAtividadesCnaePorMobiliario();
		command.setCodigo(codigo);			
		this.getCommandContainer().executeCommand(command);		
		return command.getListaAtividadesCnaePorMobiliario();
	}
	
	/**
	 * MEI counterpart of the two composite-key loaders above. The list is read from
	 * getAtividadesMei once the container has run the command.
	 */
	public List<AtividadeMeiEntity> carregaListaAtividadeMei(CadastroGeralAisePK cadastroGeralPK) throws BaseException{
		final CommandCarregaListaAtividadeMei command = this.getCommandCarregaListaAtividadeMei();
		command.setCadastroGeralPK(cadastroGeralPK);			
		this.getCommandContainer().executeCommand(command);		
		return command.getAtividadesMei();
	}
	
	/**
	 * Returns the same AtividadeMeiEntity type as carregaListaAtividadeMei, but the selection goes
	 * through a Long passed to setCodigo.
	 */
	public List<AtividadeMeiEntity> carregaListaAtividadeMeiPorMobiliario(Long codigo) throws BaseException{
		final CommandCarregaListaAtividadeMeiPorMobiliario command = this.getCommandCarregaListaAtividadeMeiPorMobiliario();
		command.setCodigo(codigo);			
		this.getCommandContainer().executeCommand(command);		
		return command.getListaAtividadeMei();
	}

	/**
	 * Needs two inputs, the CNAE code string and a Long, and both are set before the container
	 * runs the command.
	 */
	public MobiliarioCnaeEntity carregaMobiliarioCnaePorCnae(String cnae, Long cadastroGeral) throws BaseException {
		CommandCarregaMobiliarioCnaePorCnae command = this.getCommandCarregaMobiliarioCnaePorCnae();
		command.setCnae(cnae);
		command.setCadastroGeral(cadastroGeral);

		this.getCommandContainer().executeCommand(command);		
		
		// Unlike the other getters in this class, this result getter takes an argument, and it
		// receives the same cnae string that was given to setCnae.
		return command.getCarregaMobiliarioCnaePorCnae(cnae);
	}
	
	/**
	 * First of three loaders that mirror the CBO, CNAE and MEI loaders above. Each takes the
	 * composite key and returns the list its command holds after execution.
	 */
	public List<RhCboEntity> carregaListaCboNaoPermitido(CadastroGeralAisePK cadastroGeralPK) throws BaseException{
		final CommandCarregaListaCboNaoPermitido command = this.getCommandCarregaListaCboNaoPermitido();
		command.setCadastroGeralPK(cadastroGeralPK);
		this.getCommandContainer().executeCommand(command);	
		
		return command.getCbosNaoPermitidos();
	}
	
	public List<CnaeEntity> carregaListaCnaesNaoPermitidos(CadastroGeralAisePK cadastroGeralPK) 
			throws BaseException{
		
		final CommandCarregaListaCnaesNaoPermitidos command = this.getCommandCarregaListaCnaesNaoPermitidos();
		command.setCadastroGeralPK(cadastroGeralPK);
		
		this.getCommandContainer().executeCommand(command);	
		
		return command.getCnaesNaoPermitidos();
	}
	
	public List<AtividadeMeiEntity> carregaListaAtividadesMeiNaoPermitidas(CadastroGeralAisePK cadastroGeralPK) 
			throws BaseException{
		
		final CommandCarregaListaAtividadesMeiNaoPermitidas command = this.getCommandCarregaListaAtividadesMeiNaoPermitidas();
		command.setCadastroGeralPK(cadastroGeralPK);
		
		this.getCommandContainer().executeCommand(command);	
		
		return command.getAtividadesNaoPermitidas();
	}
	/**
	 * CBO search driven by a description string instead of a key. Its getter shares the name
	 * getListaAtividadesCbo with the composite-key CBO command, but it belongs to a different
	 * command type.
	 */
	public List<RhCboEntity> carregaListaAtividadesCboPorDescricao(String descricao) throws BaseException{		
		final CommandCarregaListaAtividadesCboPorDescricao command = this.getCommandCarregaListaAtividadesCboPorDescricao();
		command.setDescricao(descricao);			
		this.getCommandContainer().executeCommand(command);		
		return command.getListaAtividadesCbo();
	}
	
	/**
	 * Both the key and the CBO code must be set before execution, because executeCommand is the
	 * only step between setting them and reading verificarCbo.
	 */
	public boolean verificarCboExisteNaConfiguracaoAtividade(CadastroGeralAisePK cadastroGeralPK, String codCbo) throws BaseException {
		final CommandVerificaCboNaConfiguracaoAtividade command = getCommandVerificaCboNaConfiguracaoAtividade();
		command.setCadastroGeralPK(cadastroGeralPK);
		command.setCodigoCbo(codCbo);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.verificarCbo();		
	}
	
	/**
	 * MEI description search that also carries a prestador string into the command. Both setters
	 * run before execution, and the list comes from getAtividadeMei.
	 */
	public List<AtividadeMeiEntity> carregarListaMeiPorDescricao(String descricao, String prestador) throws BaseException {
		final CommandCarregaListaMeiPorDescricao command = this.getCommandCarregaListaMeiPorDescricao();
		command.setDescricao(descricao);
		command.setPrestador(prestador);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getAtividadeMei();		
	}
	
	/**
	 * The MEI configuration check is keyed by a CNAE code passed to setCodigoCnae, alongside the
	 * composite key. The answer comes from verificarMei.
	 */
	public boolean verificarMeiNaConfiguracaoAtividade(CadastroGeralAisePK cadastroGeralPK, String codCnae) throws BaseException {
		final CommandVerificaMeiNaConfiguracaoAtividade command = getCommandVerificaMeiNaConfiguracaoAtividade();
		command.setCadastroGeralPK(cadastroGeralPK);
		command.setCodigoCnae(codCnae);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.verificarMei();		
	}
	
	/**
	 * CNAE description search. Unlike carregarListaMeiPorDescricao, it takes no prestador
	 * argument.
	 */
	public List<CnaeEntity> carregarListaCnaePorDescricao(String descricao) throws BaseException {
		final CommandCarregaListaCnaePorDescricao command = this.getCommandCarregaListaCnaePorDescricao();
		command.setDescricao(descricao);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getListaCnae();
	}
	
	/**
	 * Mirrors the CBO and MEI configuration checks above, using setCodigoCnae for input and
	 * verificarCnae for the answer.
	 */
	public boolean verificarCnaeNaConfiguracaoAtividade(CadastroGeralAisePK cadastroGeralPK, String codCnae) 
		throws BaseException {
			
		final CommandVerificaCnaeNaConfiguracaoAtividade command = getCommandVerificaCnaeNaConfiguracaoAtividade();
		command.setCadastroGeralPK(cadastroGeralPK);
		command.setCodigoCnae(codCnae);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.verificarCnae();
	}
	
	/**
	 * The Long parameter named cadastroGeral is passed through setCodigo. The command's
	 * getListaMobiliarioCbo supplies CadastroMobiliarioCboEntity rows.
	 */
	public List<CadastroMobiliarioCboEntity> carregarListaMobiliarioCboPorMobiliario(Long cadastroGeral) throws BaseException{
		final CommandCarregaListaMobiliarioCboPorMobiliario command = this.getCommandCarregaListaMobiliarioCboPorMobiliario();
		command.setCodigo(cadastroGeral);			
		this.getCommandContainer().executeCommand(command);
		
		return command.getListaMobiliarioCbo();
	}
	
	/**
	 * MEI twin of carregarListaMobiliarioCboPorMobiliario, with the same setCodigo input; it reads
	 * getMobiliarioMei.
	 */
	public List<CadastroMobiliarioAtividadeMeiEntity> carregarListaMobiliarioMeiPorMobiliario(Long cadastroGeral) 
		throws BaseException {
		
		final CommandCarregaListaMobiliarioMeiPorMobiliario command = this.getCommandCarregaListaMobiliarioMeiPorMobiliario();
		command.setCodigo(cadastroGeral);			
		this.getCommandContainer().executeCommand(command);
		
		return command.getMobiliarioMei();
	}
	
	/**
	 * Takes an activity code and a prestador string, and returns the matches typed by the
	 * Atividade interface rather than by an entity class.
	 */
	public List<Atividade> consultaAtividadeMeiPorCnae(String codigoAtividade, String prestador) throws BaseException {
		final CommandConsultaAtividadeMeiPorCnae command = this.getCommandConsultaAtividadeMeiPorCnae();
		command.setCodigoAtividade(codigoAtividade);
		command.setPrestador(prestador);
		
		this.getCommandContainer().executeCommand(command);
		
		// The ArrayList copy constructor produces a new List<Atividade>, detached from the
		// command's own list, so later changes by the caller do not reach the command. If the
		// command leaves its list null, this constructor throws NullPointerException.
		return new ArrayList<Atividade>(command.getAtividadeMei());	
	}
	
	/**
	 * Single lookup by a Long id. The command's getAtividadeMei result is handed back through the
	 * Atividade return type.
	 */
	public Atividade consultaAtividadeMeiPorId(Long idAtividadeMei) throws BaseException {
		CommandConsultaAtividadeMeiPorId command = this.getCommandConsultaAtividadeMeiPorId();
		command.setIdAtividadeMei(idAtividadeMei);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getAtividadeMei();
	}
	
	/**
	 * Forwards a ready-made ConsultaAtividadeEnvio request unchanged and returns the
	 * RetornaAtividadeResponse the command holds after execution.
	 */
	public RetornaAtividadeResponse consultaAtividadeCnaeWS(ConsultaAtividadeEnvio envio) throws BaseException {
		CommandConsultaAtividadeCnaeWS command = this.getCommandConsultaAtividadeCnaeWS();
		command.setConsultaAtividadeEnvio(envio);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getConsultaAtividadeResposta();
	}
	
	/**
	 * Takes a Long code and returns the single CadastroImobiliarioTestadaEntity read from the
	 * command after execution.
	 */
	public CadastroImobiliarioTestadaEntity buscarTestadaPrincipalByCodImob(Long codImobiliario) throws BaseException {
		CommandBuscaImobiliarioTestadaPrincipalByCodImob command = this.getCommandBuscaImobiliarioTestadabyCodImob(); 
		command.setCodImobiliario(codImobiliario);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getCadastroImobiliarioTestadaEntity();
	}
	
	/**
	 * Two overloads drive the same command type. This one sets a single Atividade, and the next
	 * one sets a list of code strings; both answer through isPrestador.
	 */
	public boolean verificaCnaePrestadorServico(Atividade atividade) throws BaseException {
		CommandVerificaCnaePrestadorServico command = this.getCommandVerificaCnaePrestadorServico(); 
		command.setAtividade(atividade);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.isPrestador();
	}
	
	/**
	 * List form of the prestador check. Only setCodigos is called here; setAtividade is not.
	 */
	public boolean verificaCnaePrestadorServico(List<String> codigos) throws BaseException {
		CommandVerificaCnaePrestadorServico command = this.getCommandVerificaCnaePrestadorServico(); 
		command.setCodigos(codigos);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.isPrestador();		
	}
	
	/**
	 * Executes the save command with the given activity record. Nothing is read back afterwards,
	 * so the caller gets no result value.
	 */
	public void salvarAtividadesSolicitacao(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade) throws BaseException {
		CommandSalvarAtividadesSolicitacao command = this.getCommandSalvarAtividadesSolicitacao();
		command.setSolicitacaoAlvaraAtividade(solicitacaoAlvaraAtividade);
		
		this.getCommandContainer().executeCommand(command);
	}
	
	/**
	 * Returns the same RetornaAtividadeResponse type as consultaAtividadeCnaeWS. It starts from a
	 * ConsultaAtividadeVo instead of a prepared request object, and reads getResposta.
	 */
	public RetornaAtividadeResponse consultarAtividade(ConsultaAtividadeVo consultaAtividadeVo) throws BaseException {
		CommandConsultaAtividade command = this.getCommandConsultaAtividade();
		command.setConsultaAtividadeVo(consultaAtividadeVo);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getResposta();
	}
	
	/**
	 * Runs the command for its effect alone. The caller gets nothing back from this method, and no
	 * getter is read after execution.
	 */
	public void carregarTabelaAtividadesAtuais(ConsultaAtividadeVo consultaAtividadeVo) throws BaseException {
		CommandCarregaTabelaAtividadesAtuais command = this.getCommandCarregaTabelaAtividadesAtuais();
		command.setConsultaAtividadeVo(consultaAtividadeVo);
		
		this.getCommandContainer().executeCommand(command);
	}
	
	/**
	 * The value object is passed through setConsultaAtividadeVo, and the single activity found is
	 * read from getAtividade.
	 */
	public Atividade consultaAtividadePorCodigo(ConsultaAtividadeVo consultaAtividadeVo)  throws BaseException {
		CommandConsultaAtividadePorCodigo command = this.getCommandConsultaAtividadePorCodigo();
		command.setConsultaAtividadeVo(consultaAtividadeVo);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getAtividade();
	}
	
	/**
	 * Both setters must run before execution, in either order. The resulting
	 * SolicitacaoAlvaraAtividadeEntity list is read from getListaSolicitacaoAlvaraAtividade.
	 */
	public List<SolicitacaoAlvaraAtividadeEntity> atribuiValoresSolicitacaoAtividade(SolicitacaoAlvaraEntity solicitacao, 
			List<Atividade> listaAtividade) throws BaseException {
		
		CommandAtribuiValoresSolicitacaoAtividade command = this.getCommandAtribuiValoresSolicitacaoAtividade();
		command.setAtividades(listaAtividade);
		command.setSolicitacao(solicitacao);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getListaSolicitacaoAlvaraAtividade();
	}
	
	/**
	 * Takes the same pair of inputs as atribuiValoresSolicitacaoAtividade, passing the activities
	 * through setListaAtividade, and returns the Integer read from getCodTaxaLocalizacao.
	 */
	public Integer getTaxaLocalizacao(SolicitacaoAlvaraEntity solicitacao, List<Atividade> listaAtividade) throws BaseException {
		CommandGetCodTaxaLocalizacao command = this.getCommandGetCodTaxaLocalizacao();
		command.setSolicitacao(solicitacao);
		command.setListaAtividade(listaAtividade);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getCodTaxaLocalizacao();
	}
	
	/**
	 * Only the entity to remove is set, and nothing is read back after execution.
	 */
	public void removerAtividadeNumeroConselho(SolicitacaoAlvaraNumConselhoEntity atividadeNumeroConselho) 
			throws BaseException{
		CommandRemoverAtividadeNumeroConselho command = this.getCommandRemoverAtividadeNumeroConselho();
		command.setAtividadeNumeroConselho(atividadeNumeroConselho);
		
		this.getCommandContainer().executeCommand(command);
	}
	
	/**
	 * This command's setter is setCadastroGeralAisePK, not the setCadastroGeralPK used by the
	 * other composite-key commands. The single result comes from getTestadaPrincipal.
	 */
	public CadastroImobiliarioTestadaGenericaEntity buscarTestadaGenericaPrincipal(CadastroGeralAisePK cadastroGeralPK) 
			throws BaseException {
		CommandBuscarTestadaGenericaPrincipal command = this.getCommandBuscarTestadaGenericaPrincipal();
		command.setCadastroGeralAisePK(cadastroGeralPK);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.getTestadaPrincipal();
	}

	/**
	 * Boolean check on one CNAE code, answered by isCnaePermitidoParaMeiPrestador after execution.
	 */
	public boolean isCnaePermitidoParaMeiPrestador(String codigoCnae) throws BaseException{
		CommandVerificarCnaePermitidoMeiPrestador command = getCommandVerificarCnaePermitidoMeiPrestador();
		command.setCodigoCnae(codigoCnae);
		
		this.getCommandContainer().executeCommand(command);
		
		return command.isCnaePermitidoParaMeiPrestador();
	}

	/**
	 * The geo service's answer on the request's activities kept in the perimeter, and those of them that the perimeter
	 * of its lot restricts. The list stays null when there is no answer (none of the activities is kept in the
	 * perimeter) or the answer lists none.
	 */
	public RespostaAtividadePermitidaVo verificaAtividadesComRestricaoPerimetro(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// First step. The web-service command runs for the request, and its answer, which may be
		// null, is copied into the response object.
		CommandVerificaAtividadesPorWS commandWS = this.getCommandVerificaAtividadesPorWS();
		commandWS.setSolicitacao(solicitacao);

		this.getCommandContainer().executeCommand(commandWS);

		// The value object is created and returned on every path, so callers test its fields for
		// null rather than the method's return value.
		RespostaAtividadePermitidaVo respostaVo = new RespostaAtividadePermitidaVo();
		respostaVo.setResposta(commandWS.getAtividadesPermitidasResposta());
		// The second command runs only when an answer exists and that answer carries an activity
		// list.
		if (respostaVo.getResposta() != null && respostaVo.getResposta().getAtividadesPermitidas().getListaAtividades() != null) {
			// The restriction command receives the same request plus the first command's answer,
			// so both steps work from one request. The activities it yields are stored on the
			// returned object.
			CommandRetornaAtividadeComRestricaoPerimetro command = this.getCommandRetornaAtividadeComRestricaoPerimetro();
			command.setSolicitacao(solicitacao);
			command.setResposta(respostaVo.getResposta());

			this.getCommandContainer().executeCommand(command);

			respostaVo.setAtividadesComRestricoes(command.getAtividades());
		}
		return respostaVo;
	}
	
}
