package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

/**
 * Lookup and construction of ConfiguracaoAtividadeEntity records and the documents they require.
 */
public interface SrvConfiguracaoAtividade {

	/**
	 * Consultar configuracao atividade por filtro.
	 * 
	 * @param filtro
	 * @return List<Atividade>
	 * @throws BaseException 
	 */
	public List<Atividade> consultarConfiguracaoAtividadeByFiltros(FiltroConfiguracaoAtividade filtro) throws BaseException;

	/**
	 * Consulta por configuração da atividade os documentos exigidos e retorna
	 * uma lista com eles.
	 * 
	 * @param solicitacao
	 * @param tipoDoc
	 * @return List<DocumentoAtividadeTipoInscricaoVo>
	 * @throws AtividadeNaoConfiguradaException 
	 * @throws BaseException 
	 */
	public List<DocumentoAtividadeTipoInscricaoVo> carregarDocumentosPorAtividadeETipoInscricao(SolicitacaoAlvaraEntity solicitacao,
			TipoConfiguracaoAtividadeDocEnum tipoDoc) throws AtividadeNaoConfiguradaException, BaseException;

	/**
	 * Verifica se a atividade possui a configuração de documento de abertura
	 * cadastrada
	 * 
	 * @param solicitacao
	 * @param tipoDoc
	 * @throws BaseException 
	 */
	public boolean possuiDocumentoParaAtividade(SolicitacaoAlvaraEntity solicitacao, TipoConfiguracaoAtividadeDocEnum tipoDoc) throws BaseException;

	/**
	 * Builds a new configuration from tipo and atividade. No checked exception is declared, unlike
	 * the lookups.
	 */
	public ConfiguracaoAtividadeEntity criarConfiguracaoAtividade(TipoAtividadeEnum tipo, Atividade atividade);

	/**
	 * Returns an Atividade rather than void, so callers should use the returned reference. An
	 * invalid combination throws ValidacaoException.
	 */
	public Atividade atribuirConfiguracaoAtividadeToAtividade(Atividade atividade,
			ConfiguracaoAtividadeEntity configuracaoAtividade) throws ValidacaoException;

	/**
	 * Retorna todos os tipos de atividade de configuracao atividade cadastrados
	 * @return List<TipoAtividadeEnum>
	 */
	public List<TipoAtividadeEnum> buscarTiposAtividadeConfiguracaoAtividade();

}
