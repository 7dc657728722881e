/*
 * Checks the activities of a business licence request against the geoprocessing web service and
 * writes its answers back onto the request and its activities. Each check builds a
 * ConsultaAtividadeEnvio from a property code, a street code taken from a frontage or register,
 * and lot restrictions from SrvRestricaoLote, then sends it to
 * SrvWebServiceGeo.consultaTabelaConfiguracaoCnae, mostly through getRespostaGeo. The
 * single-activity flow (consultar, verificarAtividade, adicionarAtividade) works on a
 * ConsultaAtividadeVo that must first be given through setConsultaAtividadeVo. The batch methods
 * instead take the request as a parameter and loop over its activities, collecting prohibitions,
 * requirements, the highest ISS code, the risk level, the fee code and the required reports.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividadeGeo;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoLote;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.Proibicao;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RestricaoPermissivel;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RestricoesLote;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioTerreno;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

/**
 * Instance state is limited to injected collaborators and consultaAtividadeVo; only consultar and
 * the protected helpers it uses read that VO, while the public methods that take a
 * SolicitacaoAlvaraEntity work from their arguments alone.
 */
public class SrvConsultaAtividadeGeoImpl extends SrvConsultaAtividadeImpl implements SrvConsultaAtividadeGeo {
	

	/**
	 * Client for the geoprocessing service; every activity lookup in this class ends in its
	 * consultaTabelaConfiguracaoCnae call.
	 */
	@Resource
	protected SrvWebServiceGeo srvWebServiceGeo;

	@Resource
	private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;
	
	/**
	 * Used for the three responsible-technician checks, while srvVerificaExigenciaCnae below of
	 * the same type builds the requirements text in carregaExigenciasProibicaoNaSolicitacao.
	 */
	@Resource
	private SrvVerificaExigenciaCnae srvVerificaExigencia;
	
	@Resource
	private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;
	
	@Resource
	private SrvVerificaExigenciaCnae srvVerificaExigenciaCnae;
	
	@Resource
	private RepositoryImobiliarioTestada repositoryImobiliarioTestada;  
	
	@Resource
	private RepositoryTipoLaudo repositoryTipoLaudo;
	
	/**
	 * Holds the request, the selected activity and the activity list of the current consultation;
	 * it is null until setConsultaAtividadeVo runs, and consultar dereferences it immediately.
	 */
	protected ConsultaAtividadeVo consultaAtividadeVo;
	
	@Resource
	private RepositoryModeloIdentificacao repositoryModeloIdentificacao;
	
	@Resource
	private RepositoryBoletimImobiliarioTerreno repositoryBoletimImobiliarioTerreno;

	/**
	 * Supplies the RestricoesLote sent with every envelope, keyed by a property's general
	 * register.
	 */
	@Resource
	private SrvRestricaoLote srvRestricaoLote;
	
	@Override
	public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
		this.consultaAtividadeVo = consultaAtividadeVo;
	}
	
	public void setSrvRestricaoLote(SrvRestricaoLote srvRestricaoLote) {
		this.srvRestricaoLote = srvRestricaoLote;
	}

	/**
	 * Queries the selected activity; on a permitted answer verificarAtividade copies the service
	 * data onto the VO, otherwise the activity is flagged as not permitted and validation raises
	 * the matching exception.
	 */
	@Override
	public RetornaAtividadeResponse consultar() throws BaseException {
		ConsultaAtividadeEnvio envio = prepararEnvioAtividadeNova();
		RetornaAtividadeResponse resposta = getRespostaGeo(envio);

		if (resposta != null && resposta.getRespostaWSAtividade() != null && resposta.getRespostaWSAtividade().isAtividadePermitida()) {
			verificarAtividade(resposta);
		} else {
			consultaAtividadeVo.getAtividadeSelecionada().setAtividadeNaoPermitida(true);
			// On this branch validaRespostaGeo raises ConsultaAtividadeException for a missing
			// response or payload and AtividadeNaoPermitidaException with the service's reasons
			// otherwise; the flag is set before it so the VO keeps it after the throw.
			validaRespostaGeo(resposta);
			if (consultaAtividadeVo.getSolicitacaoAlvara().possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) 
					&& !consultaAtividadeVo.getSolicitacaoAlvara().possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) ) {
				consultaAtividadeVo.setRespostaWSAtividade(resposta.getRespostaWSAtividade());
			}
		}
		return resposta;
	}
	
	@Override
	public void carregarTabelaAtividadesAtuais() throws BaseException {
	}

	/**
	 * Picks where the location data comes from: for an activity-change request it is the business
	 * record's property and street, otherwise the request's own property and its chosen frontage.
	 */
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeNova() {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();

		if (consultaAtividadeVo.getSolicitacaoAlvara().isNaturezaAlteracaoAtividade()) {
			envio = preencherEnvioAlteracaoAtividades();
		} else {
			CadastroImobiliarioEntity cadastroImobiliario = consultaAtividadeVo.getSolicitacaoAlvara().getCadastroImobiliario();
			envio.setCadastroImobiliario(cadastroImobiliario.getId().getCodigo().toString());
			envio.setCnae(consultaAtividadeVo.getAtividadeSelecionada().getCodigo());
			// The street code goes through toString and parseInt, so the request must have a
			// chosen frontage and the code must fit in an int, otherwise NumberFormatException is
			// thrown.
			envio.setCodLogradouro(Integer.parseInt(consultaAtividadeVo.getSolicitacaoAlvara().getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString()));
			
			envio.setRestricoesLote(carregarRestricaoLote(cadastroImobiliario));
		}

		return envio;
	}
	
	/**
	 * Location comes from the business (mobiliário) record: its linked property for the code and
	 * restrictions, and its general register's street, not a frontage, for the street code.
	 */
	private ConsultaAtividadeEnvio preencherEnvioAlteracaoAtividades() {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		
		CadastroImobiliarioEntity cadastroImobiliario = consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroImobiliario();
		LogradouroEntity logradouro = consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getLogradouro();
		
		envio.setCadastroImobiliario(cadastroImobiliario.getId().getCodigo().toString());
		envio.setCnae(consultaAtividadeVo.getAtividadeSelecionada().getCodigo());
		envio.setCodLogradouro(Integer.valueOf(logradouro.getId().getLogradouro().toString()));
		envio.setRestricoesLote(carregarRestricaoLote(cadastroImobiliario));
		
		return envio;
	}
	

	/**
	 * Prefers the request's own property and chosen frontage when both are present; otherwise
	 * falls back to the business record's property and its main frontage.
	 */
	protected ConsultaAtividadeEnvio prepararEnvioAtividadeExistente() {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		CadastroImobiliarioEntity cadastroImobiliario = null;
		if (consultaAtividadeVo.getSolicitacaoAlvara() != null) {
			if (consultaAtividadeVo.getSolicitacaoAlvara().getCadastroImobiliario() != null && consultaAtividadeVo.getSolicitacaoAlvara().getImobiliarioTestada() != null) {
				cadastroImobiliario = consultaAtividadeVo.getSolicitacaoAlvara().getCadastroImobiliario();
				envio.setCadastroImobiliario(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroImobiliario().getId().getCodigo().toString());
				envio.setCodLogradouro(consultaAtividadeVo.getSolicitacaoAlvara().getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().intValue());
			} else {
				cadastroImobiliario = consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroImobiliario();
				envio.setCadastroImobiliario(cadastroImobiliario.getId().getCodigo().toString());
				envio.setCodLogradouro(cadastroImobiliario.getTestadaPrincipal().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().intValue());
			}
		}
		
		// carregarRestricaoLote reads the property's general register, so one of the branches
		// above must have resolved a property.
		envio.setRestricoesLote(carregarRestricaoLote(cadastroImobiliario));
		
		return envio;
	}
	
	/**
	 * Protected so subclasses can change how lot restrictions are resolved; the lookup key is the
	 * property's general register, not the property itself.
	 */
	protected RestricoesLote carregarRestricaoLote(CadastroImobiliarioEntity cadastroImobiliario) {
		return srvRestricaoLote.getRestricaoLote(cadastroImobiliario.getCadastroGeral());
	}

	/**
	 * Validates again so callers other than consultar get the same exceptions, then copies the
	 * service answer onto the request and the selected activity.
	 */
	protected void verificarAtividade(RetornaAtividadeResponse resposta) throws BaseException {
		validaRespostaGeo(resposta);
		// Axis and zone are filled only when still empty, so the first permitted activity of a
		// request fixes them and later activities do not overwrite them.
		if (consultaAtividadeVo.getSolicitacaoAlvara().getEixoGeo() == null) {
			consultaAtividadeVo.getSolicitacaoAlvara().setEixoGeo(resposta.getRespostaWSAtividade().getEixo());
		}
		if (consultaAtividadeVo.getSolicitacaoAlvara().getZonaGeo() == null) {
			consultaAtividadeVo.getSolicitacaoAlvara().setZonaGeo(resposta.getRespostaWSAtividade().getZona());
		}

		consultaAtividadeVo.getAtividadeSelecionada().setObservacao(resposta.getRespostaWSAtividade().getMotivosDescricao());

		// The activity's technical-responsible flag is stored as "S" or "N" from the service
		// answer.
		if (resposta.getRespostaWSAtividade().exigeResponsavelTecnico()) {
			consultaAtividadeVo.getAtividadeSelecionada().setResponsavelTecnico("S");
		} else {
			consultaAtividadeVo.getAtividadeSelecionada().setResponsavelTecnico("N");
		}

		// The duplicate check is skipped for RedeSim requests; when it fires, axis, zone,
		// observation and the technical flag have already been written to the VO and stay there.
		if (!consultaAtividadeVo.getSolicitacaoAlvara().isRedeSim()
				&& consultaAtividadeVo.atividadeExistenteNaTabela(consultaAtividadeVo.getAtividadeSelecionada())) {
			throw new SolicitacaoAlvaraException("Esta atividade já foi adicionada!");
		}

		consultaAtividadeVo.setRespostaWSAtividade(resposta.getRespostaWSAtividade());
		// Situation "I" is the value consultaWSAtividade later filters on when deciding which
		// activities count for technical-responsible checks.
		consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");

		// The owner-check flag only moves to "S": once set it is never cleared by a later activity
		// whose answer does not ask for it.
		if (consultaAtividadeVo.getSolicitacaoAlvara().getVerificaPropImovel() == null
				|| !consultaAtividadeVo.getSolicitacaoAlvara().getVerificaPropImovel().equals("S")) {
			if (resposta.getRespostaWSAtividade().isVerificarProprietario()) {
				consultaAtividadeVo.getSolicitacaoAlvara().setVerificaPropImovel("S");
			}
		}

		// Area, concomitance and office-only limits are copied only when the service sends a
		// permissible restriction; otherwise the activity keeps its previous values.
		if (resposta.getRespostaWSAtividade().getRestricaoPermissivel() != null) {
			RestricaoPermissivel restricao = resposta.getRespostaWSAtividade().getRestricaoPermissivel();
			consultaAtividadeVo.getAtividadeSelecionada().setAreaProcessamento(restricao.getAreaMaximaProcessamento());
			consultaAtividadeVo.getAtividadeSelecionada().setAtividadeConcomitanteRes(restricao.isAtividadeConcomitante());
			consultaAtividadeVo.getAtividadeSelecionada().setSomenteEscritorio(restricao.isSomenteEscritorio());
			consultaAtividadeVo.getAtividadeSelecionada().setSomenteEscrConcomitanteRes(restricao.isEscritorioConcomitante());

		}
	}

	/**
	 * Moves the selected activity into the list and clears the selection and typed code, so a new
	 * activity must be selected before consultar is called again.
	 */
	protected void adicionarAtividade() {
		consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
		consultaAtividadeVo.setAtividadeSelecionada(null);
		consultaAtividadeVo.setCodigoAtividade("");
	}

	/**
	 * Checks run in order: no response, then no payload, then a payload that forbids the activity,
	 * whose reasons are appended to the message.
	 */
	protected void validaRespostaGeo(RetornaAtividadeResponse resposta) throws BaseException {
		if (resposta == null) {
			throw new ConsultaAtividadeException("Não foi possível consultar esta atividade!");
		}

		if (resposta.getRespostaWSAtividade() == null) {
			throw new ConsultaAtividadeException("Não foi possível consultar a atividade selecionada. " +
					"Atividade não é válida, falha ao consultar serviço do Geo Processamento." );
		} else if (!resposta.getRespostaWSAtividade().isAtividadePermitida()) {
			throw new AtividadeNaoPermitidaException("Atividade não é permitida, " + resposta.getRespostaWSAtividade().getMotivosDescricao());
		}
	}

	/**
	 * Single hook for service calls used by most methods here; overriding it does not affect
	 * executaVerificacaoLaudoExigido, which calls the client directly.
	 */
	protected RetornaAtividadeResponse getRespostaGeo(ConsultaAtividadeEnvio envio) throws BaseException {
		return srvWebServiceGeo.consultaTabelaConfiguracaoCnae(envio);
	}

	@Override
	public boolean verificarExisteRestricaoResponsavelTec(SolicitacaoAlvaraEntity solicitacao, ArrayList<CadastroRestricaoAlvaraEntity> listaCadastroRestricaoAlvara, StringBuilder textoRestricaoBuilder ) throws BaseException {
		boolean possuiRestricao = false;
		
		// The request id is read from solicitacao.getSolicitacaoAlvara(), and the answers are
		// fetched once and shared by all three checks.
		List<RespostaWSAtividade> listaRespostaWSAtividade = consultaWSAtividade(solicitacao.getSolicitacaoAlvara());
		
		//Verifica resp tec vig sanitária
		
		if (possuiRestricaoRespTecVigSanitaria(listaRespostaWSAtividade)) {
			CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara  =  repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoresptecVigsanitaria());
			if (cadastroRestricaoAlvara != null) {
				cadastroRestricaoAlvara.setDescricao("Responsável Técnico Vigilância Sanitária ");
				listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
				cadastroRestricaoAlvara = null;
			}
			
			possuiRestricao = true;
			textoRestricaoBuilder.append("Responsável Técnico Vigilância Sanitária ");
			textoRestricaoBuilder.append("<br/>");
		}
		
		
		//Verifica resp meio ambiente
		
		if (possuiRestricaoRespTecMeioAmbiente(listaRespostaWSAtividade)) {
			CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara  =  repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoresptecMeioambiente());
			if (cadastroRestricaoAlvara != null) {
				cadastroRestricaoAlvara.setDescricao("Responsável Técnico Meio Ambiente ");
				listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
				cadastroRestricaoAlvara = null;
			}
				
			possuiRestricao = true;
			textoRestricaoBuilder.append("Responsável Técnico Meio Ambiente ");
			textoRestricaoBuilder.append("<br/>");
		}
		
		//Verifica resp tec vig ambiental
		
		if (possuiRestricaoRespTecVigAmbiental(listaRespostaWSAtividade)) {
			CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara  =  repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoresptecVigambiental());
			if (cadastroRestricaoAlvara != null) {
				cadastroRestricaoAlvara.setDescricao("Responsável Técnico Vigilância Ambiental ");
				listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
				cadastroRestricaoAlvara = null;
			}
				
			possuiRestricao = true;
			
			// This label alone carries a newline before the HTML break.
			textoRestricaoBuilder.append("Responsável Técnico Vigilância Ambiental \n");
			textoRestricaoBuilder.append("<br/>");
		}

		return possuiRestricao;
	}


	/**
	 * Sends every activity of the request to the service but keeps only answers for activities in
	 * situation "I", so other activities never trigger technical-responsible restrictions.
	 */
	private List<RespostaWSAtividade> consultaWSAtividade(Long idSolicitacao) throws BaseException {
		
		List<SolicitacaoAlvaraAtividadeEntity> listaAtividade = repositorySolicitacaoAlvaraAtividade.carregaAtividadesBySolicitacao(idSolicitacao);
		List<RespostaWSAtividade> listaRespostaWSAtividade = new ArrayList<RespostaWSAtividade>();
		for (SolicitacaoAlvaraAtividadeEntity atividade: listaAtividade) {
			// Envelope building sits outside the try, so a missing-frontage
			// SolicitacaoAlvaraException propagates unchanged.
			ConsultaAtividadeEnvio envio = prepararEnvioParaVerificacaoResponsavelTecnico(atividade);
			RetornaAtividadeResponse resposta = null;
			
			try {
				resposta = getRespostaGeo(envio);
				if (resposta != null && "I".equals(atividade.getSituacao()))
					listaRespostaWSAtividade.add(resposta.getRespostaWSAtividade());
			} catch (Exception e) {
				// The wrapper is given the cause of the caught exception rather than the exception
				// itself, so when that exception has no cause the new one carries null.
				throw new ConsultaAtividadeException("Não foi possível consultar a atividade no Web Service ", e.getCause());
			}
		}
		return listaRespostaWSAtividade;
	}
	
	
	
	@Override
	public ConsultaAtividadeEnvio prepararEnvioParaVerificacaoResponsavelTecnico(SolicitacaoAlvaraAtividadeEntity atividade) throws SolicitacaoAlvaraException {
		SolicitacaoAlvaraEntity solicitacaoAlvara = atividade.getSolicitacaoAlvara();
		
		if (solicitacaoAlvara.getImobiliarioTestada() == null) {
			if (solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getTestadaPrincipalOuPrimeira() == null) {
				throw new SolicitacaoAlvaraException("O Imobiliário não possui testada. Entre em contato com a prefeitura.");
			}
			solicitacaoAlvara.setImobiliarioTestada(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getTestadaPrincipalOuPrimeira());
		}
		
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		
		if (solicitacaoAlvara.isNaturezaInicial())
			envio.setCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario().getId().getCodigo().toString());
		else 
			envio.setCadastroImobiliario(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getId().getCodigo().toString());
			
		envio.setCnae(atividade.getCodigoAtividade());
		envio.setCodLogradouro(Integer.parseInt(solicitacaoAlvara.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString()));

		envio.setRestricoesLote(srvRestricaoLote.getRestricaoLote((solicitacaoAlvara.isNaturezaInicial() ? solicitacaoAlvara.getCadastroImobiliario() : solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario()).getCadastroGeral()));
		
		return envio;
	}

	/**
	 * Thin delegates to srvVerificaExigencia; the Boolean result is unboxed in the if statements
	 * of verificarExisteRestricaoResponsavelTec.
	 */
	private Boolean possuiRestricaoRespTecVigSanitaria(List<RespostaWSAtividade> listaRespostaWSAtividade) throws BaseException {
		return srvVerificaExigencia.verificaRestricaoRespTecVigSanitaria( listaRespostaWSAtividade);
	}
	   
	private Boolean possuiRestricaoRespTecMeioAmbiente(List<RespostaWSAtividade> listaRespostaWSAtividade) throws BaseException {
		return srvVerificaExigencia.verificaRestricaoRespTecMeioAmbiente(listaRespostaWSAtividade);
	}
	   
	private Boolean possuiRestricaoRespTecVigAmbiental(List<RespostaWSAtividade> listaRespostaWSAtividade) throws BaseException {
		return srvVerificaExigencia.verificaRestricaoRespTecVigAmbiental( listaRespostaWSAtividade);
	}

	
	@Override
	public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao,
			List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
		ConsultaAtividadeEnvio envio;
		RetornaAtividadeResponse resposta;

		List<RespostaWSAtividade> listaRespostaWSAtividade = new ArrayList<>();

		for (SolicitacaoAlvaraAtividadeEntity atividade : listaSolicitacaoAtividades) {

			envio = prepararEnvioAtividade(solicitacao, atividade);
			resposta = getRespostaGeo(envio);
			// Null responses are skipped, so the answer list can be shorter than the activity
			// list.
			if (resposta != null)
				listaRespostaWSAtividade.add(resposta.getRespostaWSAtividade());
		}

		List<String> listaProibicao = new ArrayList<>();

		for(RespostaWSAtividade respostaWSAtividade: listaRespostaWSAtividade) {
			// Keeps a prohibition description only when it is non-empty and not already present
			// ignoring case; the first spelling wins, so "Ruído", "ruído", "Horário" give "Ruído,
			// Horário".
			Optional.ofNullable(respostaWSAtividade.getProibicao())
					.map(Proibicao::getDescricao)
					.filter(descricao -> !EloStringUtils.isEmpty(descricao))
					.filter(descricao -> listaProibicao.stream()
							.noneMatch(descricao::equalsIgnoreCase)).ifPresent(listaProibicao::add);
		}

		// With no prohibitions String.join yields an empty string, so the field is set to ""
		// rather than left untouched.
		solicitacao.setProibicao(String.join(", ", listaProibicao));

		solicitacao.setExigencias(srvVerificaExigenciaCnae.verificaExigencias(listaRespostaWSAtividade));
	}

	@Override
	public ConsultaAtividadeEnvio prepararEnvioAtividade(SolicitacaoAlvaraEntity solicitacaoAlvara, SolicitacaoAlvaraAtividadeEntity atividade) {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		envio.setCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario().getId().getCodigo().toString());
		envio.setCnae(atividade.getCodigoAtividade());

		if (solicitacaoAlvara.getImobiliarioTestada() != null)
			envio.setCodLogradouro(solicitacaoAlvara.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().intValue());
		else {
			CadastroImobiliarioTestadaEntity testada = carregaTestadaPrincipal(solicitacaoAlvara);
			envio.setCodLogradouro(testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().intValue());
		}

		// Type is decided from the activity's own request, not the parameter: CBO is tested first,
		// then MEI (which also sends the occupation), and anything else is sent as CNAE.
		if (atividade.getSolicitacaoAlvara().isSolicitacaoCBO())
			envio.setTipoAtividade(TipoAtividadeEnum.CBO);
		else if (atividade.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			envio.setTipoAtividade(TipoAtividadeEnum.MEI);
			envio.setOcupacao(atividade.getAtividadeMei().getOcupacao());
		} else
			envio.setTipoAtividade(TipoAtividadeEnum.CNAE);

		CadastroGeralAiseEntity cadastroImobiliario = solicitacaoAlvara.getCadastroImobiliario().getCadastroGeral();
		envio.setRestricoesLote(srvRestricaoLote.getRestricaoLote(cadastroImobiliario));
		return envio;
	}

	/**
	 * Looks up the main frontage by the request property's code; the result is dereferenced by
	 * prepararEnvioAtividade without a null check.
	 */
	protected CadastroImobiliarioTestadaEntity carregaTestadaPrincipal(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		return repositoryImobiliarioTestada.buscarTestadaPrincipal(solicitacaoAlvara.getCadastroImobiliario().getId().getCodigo());
	}
	
	@Override
	public Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		ConsultaAtividadeEnvio envio;
		RetornaAtividadeResponse resposta;
		Integer maiorCodigoISSQN = 0;
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {

			envio = prepararEnvioAtividade(solicitacao, atividade);
			resposta = getRespostaGeo(envio);
			Integer codigoISSQN = Integer.valueOf(resposta.getRespostaWSAtividade().getCodIss());
			if (codigoISSQN > maiorCodigoISSQN)
				maiorCodigoISSQN = codigoISSQN; 
		}
		
		return maiorCodigoISSQN;
	}
	
	@Override
	public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		ConsultaAtividadeEnvio envio;
		RetornaAtividadeResponse resposta;
		if (solicitacao.isSolicitacaoMEIPrestador() || solicitacao.isSolicitacaoPrestadorServico())
			return;
		
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {

			envio = prepararEnvioAtividade(solicitacao, atividade);
			resposta = getRespostaGeo(envio);
			carregaGrauRisco(solicitacao, resposta);
			if (solicitacao.isSolicitacaoMEI())
				atividade.getAtividadeMei().getCnae().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
			else 
				atividade.getCnae().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
		}
	}
	
	
	public void atualizarGrauRiscoCnae() {
	}
	
	/**
	 * The first answer sets the request's level; after that only an answer that GrauDeRiscoEnum
	 * classes as high replaces it, with the RISCO_ALTO sigla, so the level never goes down:
	 * answers low, high, low end at high.
	 */
	private void carregaGrauRisco(SolicitacaoAlvaraEntity solicitacaoAlvara, RetornaAtividadeResponse resposta) {
		if ( solicitacaoAlvara.getGrauRisco() == null)
			solicitacaoAlvara.setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
		else if (GrauDeRiscoEnum.isGrauRiscoAlto(resposta.getRespostaWSAtividade().getGrauRisco())) {
			solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_ALTO.getSigla());
		}
		
	}

	@Override
	public  void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraAtividadeEntity atividade ) throws BaseException {

		List<LaudoExigidoEntity> listaLaudoEixgidoRetorno = null;
		ConsultaAtividadeEnvio envio = prepararEnvioAtividade(solicitacaoAlvara, atividade);
		RetornaAtividadeResponse resposta = srvWebServiceGeo.consultaTabelaConfiguracaoCnae(envio);
		carregaCodigoTaxa(solicitacaoAlvara, resposta);
		listaLaudoEixgidoRetorno = verificaLaudoExigido(resposta);

		listaLaudoExigido.addAll(listaLaudoEixgidoRetorno);

		//Carregando o grau de risco
		carregaGrauRisco(solicitacaoAlvara, resposta);
	}

	/**
	 * Keeps the highest fee code seen across calls: current 2 and answer 5 gives 5, and a later
	 * answer of 3 leaves 5. The code is read from getRetornoConsultaAtividade, not from the
	 * payload used elsewhere.
	 */
	private void carregaCodigoTaxa(SolicitacaoAlvaraEntity solicitacaoAlvara, RetornaAtividadeResponse resposta) {
		if (solicitacaoAlvara.getTaxaLocalizacao() == null)
			solicitacaoAlvara.setTaxaLocalizacao((resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa()));
		else if (resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa() > solicitacaoAlvara.getTaxaLocalizacao())
			solicitacaoAlvara.setTaxaLocalizacao((resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa()));
	}

	/**
	 * Builds up to five reports in a fixed order (environmental, fire brigade, bylaw, transport,
	 * sanitary), each with its type loaded by enum code; existeTipoLaudoNaLista prevents the same
	 * type from being added twice.
	 */
	private List<LaudoExigidoEntity> verificaLaudoExigido(RetornaAtividadeResponse resposta){

		TipoLaudoEntity tipoLaudoAmbiental;
		TipoLaudoEntity tipoLaudoBombeiro;
		TipoLaudoEntity tipoLaudoPostura;
		TipoLaudoEntity tipoLaudoTrans;
		TipoLaudoEntity tipoLaudoVS;
		
		List<LaudoExigidoEntity> listaLaudoExigido = new ArrayList<LaudoExigidoEntity>();
		
		if (resposta.possuiLaudoAmbiental()) {
			tipoLaudoAmbiental = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.AMBIENTAL.getCodigo());
			LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
			laudoExigido.setTipoLaudo(tipoLaudoAmbiental);
			if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido))
				listaLaudoExigido.add(laudoExigido);
		}
		if (resposta.possuiLaudoBombeiro()) {
			tipoLaudoBombeiro = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.BOMBEIRO.getCodigo());
			LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
			laudoExigido.setTipoLaudo(tipoLaudoBombeiro);
			if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido))
				listaLaudoExigido.add(laudoExigido);
		}
		if (resposta.possuiLaudoPostura()) {
			tipoLaudoPostura = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.POSTURA.getCodigo());
			LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
			laudoExigido.setTipoLaudo(tipoLaudoPostura);
			if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido))
				listaLaudoExigido.add(laudoExigido);
		}
		if (resposta.possuiLaudoTransporte()) {
			tipoLaudoTrans = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.TRANSPORTE.getCodigo());
			LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
			laudoExigido.setTipoLaudo(tipoLaudoTrans);
			if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido))
				listaLaudoExigido.add(laudoExigido);
		}
		if (resposta.possuiLaudoVigSanitaria()) {
			tipoLaudoVS = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.VIGILANCIA_SANITARIA.getCodigo());
			LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
			laudoExigido.setTipoLaudo(tipoLaudoVS);
			if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido))
				listaLaudoExigido.add(laudoExigido);
		}
		
		return listaLaudoExigido;
	}

	@Override
	public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
	}

}
