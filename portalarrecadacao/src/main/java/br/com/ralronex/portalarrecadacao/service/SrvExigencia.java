/*
 * Declares operations on ExigenciaEntity and TipoExigenciaEntity: attaching exigencias to a
 * SolicitacaoAlvaraEntity, looking up types by descricao text, listing exigencias for a
 * ConfiguracaoAtividadeEntity, and saving or removing either kind.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface SrvExigencia {

  void adicionarExigenciasNaConsultaPrevia(SolicitacaoAlvaraEntity solicitacaoAlvara)
      throws BaseException;

  List<TipoExigenciaEntity> consultarTipoExigenciaPorDescricao(String descricao);

  List<ExigenciaEntity> consultarExigenciasPorConfiguracaoAtividade(
      ConfiguracaoAtividadeEntity configuracaoAtividadeEntity);

  /**
   * Only this method and adicionarExigenciasNaConsultaPrevia declare BaseException; the
   * TipoExigencia save and remove declare no exception.
   */
  void salvarExigencia(ExigenciaEntity exigenciaEntity) throws BaseException;

  void excluirExigencia(ExigenciaEntity exigenciaEntity);

  void salvarTipoExigencia(TipoExigenciaEntity tipoExigencia);

  void removerTipoExigencia(TipoExigenciaEntity tipoExigencia);

}
