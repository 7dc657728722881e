package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base contract shared by SrvConsultaAtividadeGeo and SrvConsultaAtividadeSemGeo.
 */
public interface SrvConsultaAtividade {

	
	/**
	 * Takes no arguments, so what it queries must come from state held by the service, such as the
	 * ConsultaAtividadeVo.
	 */
	public RetornaAtividadeResponse consultar() throws BaseException;
    /**
     * Stores query input on the service instance that consultar and carregarTabelaAtividadesAtuais
     * then run without parameters.
     */
    public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo);
    
    /**
	 * Carrega a tabela de atividades atuais da solicitação
	 * 
	 * @throws BaseException 
	 */
    public void carregarTabelaAtividadesAtuais() throws BaseException;
	
	
	/** verifica nas configurações se existem restrições para o responsavel técnico da atividade
	 * 
	 * @param solicitacao
	 * @param listaRestricoesAtuais
	 * @param mensagem
	 * @throws BaseException 
	 */
	public boolean verificarExisteRestricaoResponsavelTec(SolicitacaoAlvaraEntity solicitacao,
	        ArrayList<CadastroRestricaoAlvaraEntity> listaRestricoesAtuais, StringBuilder mensagem) throws BaseException;

	/**
	 * Returns nothing, and takes the atividades list separately from the solicitation.
	 */
	public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> atividades) throws BaseException;
	/**
	 * Retorna o maior código da iss para as atividades da solicitação carregada
	 * 
	 * @return Integer
	 */
	public Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
	
	/**
	 * Carrega o maior código do grau de tabela de risco para a solicitação e carrega a descrição do risco.
	 * 
	 * @param solicitacao
	 * @throws BaseException 
	 */
	public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

	/**
     * Verifica os laudos exigidos para a atividade da solicitação.
     *
     * @param solicitacao
     * @param laudos
     * @param atividade  
     * @throws BaseException 
     */
    public void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacao, Set<LaudoExigidoEntity> laudos, SolicitacaoAlvaraAtividadeEntity atividade) throws BaseException;

    /**
     * A disallowed activity is reported by throwing BaseException, not by a return value.
     */
    public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
	
}
