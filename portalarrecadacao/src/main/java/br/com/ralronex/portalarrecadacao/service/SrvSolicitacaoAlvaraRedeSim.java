/*
 * Declares the operations on a Rede Sim licence request: building request data from a DTO,
 * creating the municipal registration, producing the alvará, its observations and documents,
 * raising and checking debits, sending documents, fees, refusals and e-mails, and recording
 * progress history. Most methods take the SolicitacaoRedeSimEntity or the SolicitacaoAlvaraEntity
 * linked to it, and getSolicitacaoBySolicitacaoAlvara maps from the second back to the first. Most
 * methods declare the checked BaseException or SolicitacaoRedeSimException, so callers must handle
 * it; the protocol and CNPJ lookups, the revenue and debit checks and the history-with-documents
 * method declare none.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ArquivosEntidadeRegistro;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;

public interface SrvSolicitacaoAlvaraRedeSim {

	/**
	 * Takes both the incoming DTO and an existing RedeSim request entity and returns the
	 * DadosSolicitacao integration object, failing with BaseException.
	 */
	DadosSolicitacao solicitacaoAlvara(SolicitacaoAlvaraRedeSimDTO solicitacaoAlvaraRedeSimDTO, SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException;

	/**
	 * The category is an Optional, so a caller with no category passes Optional.empty();
	 * createCadastroMobiliarioSemLaudo takes the same two parameters.
	 */
	CadastroMobiliarioEntity criarCadastroMobiliario(SolicitacaoRedeSimEntity solicitacaoRedeSim, Optional<CategoriaMobiliarioEntity> categoria) throws BaseException;

	/**
	 * Returns a SolicitacaoAlvaraEntity built from the RedeSim request and declares only
	 * SolicitacaoRedeSimException, not BaseException.
	 */
	SolicitacaoAlvaraEntity montarObsAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws SolicitacaoRedeSimException;

	/**
	 * Returns void, so any outcome is seen only through side effects such as changes to the passed
	 * entity or to stored data.
	 */
	void gerarAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException;

	/**
	 * One overload takes a single response situation; the one below takes a list of history
	 * entries instead, and both take the enviaDam flag and the debits chosen for sending.
	 */
	void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException;
		
	void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, List<HistoricoExigenciaRedeSimEntity> historico, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException;
	
	void enviarIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim, String observacaoIndeferimento) throws BaseException;
	
	List<ReceitaVo> carregarReceitas(GuiaRecolhimentoReceitaFiltro filtro);
	
	/**
	 * Declares SolicitacaoRedeSimException rather than BaseException, unlike
	 * gerarDebitosAlvaraProvisorio, which takes the same DebitoWebVo type.
	 */
	SolicitacaoAlvaraDebitoEntity gerarDebitos(DebitoWebVo debitoWebVo) throws SolicitacaoRedeSimException;	
	
	/**
	 * Returns a primitive boolean and declares no checked exception.
	 */
	boolean possuiDebitoNaSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	/**
	 * Takes the integration response data and returns the RedeSim request entity, with no checked
	 * exception declared.
	 */
	SolicitacaoRedeSimEntity salvarRespostaExigencia(DadosRetornoExigencia dadosRetornoExigencia);

	/**
	 * The observation is an Optional and idResposta a boxed Long.
	 */
	void adicionarHistoricoDeAndamento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum situacao, Optional<String> obs, Long idResposta) throws BaseException;

	void adicionarHistoricoComDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim, Optional<String> historico, ArquivosEntidadeRegistro arquivosEntidadeRegistro);

	/**
	 * tipoDocumento is a boxed Long, the same type generateUrlObservacao takes.
	 */
	void imprimeDocumentoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara, Long tipoDocumento) throws BaseException;

	SolicitacaoRedeSimEntity getSolicitacaoBySolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	void gerarDebitosAlvaraProvisorio(DebitoWebVo debitoVo) throws BaseException;

	/**
	 * Besides BaseException it declares java.net.URISyntaxException, so callers must handle both.
	 */
	void enviarEmailComAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException, URISyntaxException;

	/**
	 * Takes no arguments; which requests it updates is decided entirely by the implementation.
	 */
	void atualizarSituacaoParaDebitoPago() throws BaseException;

	SolicitacaoRedeSimEntity buscarProtocoloComMesmoCnpj(SolicitacaoRedeSimEntity solicitacaoRedeSim);

	void generateTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim, boolean addHistoricoAndamento) throws BaseException;

	void sendDocumentoTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException;

	/**
	 * Returns a primitive boolean as well as declaring BaseException.
	 */
	boolean gerarInscricaoMunicipal(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException;

	void enviarDocumentoInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacaoRedeSimEnum) throws BaseException;

	void enviarEmailComDebitos(SolicitacaoAlvaraEntity solicitacaoAlvara, List<DebitoEntity> debitosParaEnvio) throws BaseException;

	void renovarAlvaraProvisorio(SolicitacaoAlvaraEntity solicitacaoAlvara);

	void consultarViabilidadeSolicitacaoMei(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException;

	SolicitacaoEncaminhadaEntity criarSolicitacaoEncaminhada(SolicitacaoAlvaraRedeSimDTO solicitacaoAlvaraRedeSimDTO) throws SolicitacaoRedeSimException;

	String getPontoReferencia(List<Atividades> atividades);

	/**
	 * Declares SolicitacaoRedeSimException rather than BaseException.
	 */
	void enviarTaxas(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, ImprimirTaxasAlvara taxasAlvara) throws SolicitacaoRedeSimException;

	SolicitacaoRedeSimEntity buscarConsultaPreviaDeferidaByProtocolo(String protocolo);
	
	SolicitacaoRedeSimEntity findConsultaPreviaByProtocolo(String protocolo);

	CadastroMobiliarioEntity createCadastroMobiliarioSemLaudo(SolicitacaoRedeSimEntity solicitacaoRedeSim, Optional<CategoriaMobiliarioEntity> categoria) throws BaseException;

	/**
	 * Takes prefix, token and protocol as plain strings and returns a primitive boolean.
	 */
	boolean processarSolicitacaoBaixa(String prefix, String token, String protocolo) throws BaseException;

	/**
	 * Returns the result as a String and declares BaseException.
	 */
	String generateUrlObservacao(Long tipoDocumento, SolicitacaoRedeSimEntity solcitacaoRedeSim) throws BaseException;	
}
