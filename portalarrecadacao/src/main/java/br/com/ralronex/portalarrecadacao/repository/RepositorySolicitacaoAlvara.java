/*
 * Declares the widest contract here, for SolicitacaoAlvaraEntity: save and flush, several Long
 * sequences, lookups by number, exercicio and cpfCnpj, searches bounded by Date ranges, a paged
 * listing driven by SolicitacaoAlvaraDataModel, and a query returning DispensaAmbientalVO value
 * objects. Two methods, inicializarDadosSolicitacaoAlvara and carregarContratoSocial, take an
 * entity the caller already holds instead of search keys.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Date;
import java.util.List;

public interface RepositorySolicitacaoAlvara extends RepositoryDef {

    SolicitacaoAlvaraEntity saveOrUpdate(SolicitacaoAlvaraEntity solicitacao);

    boolean existeAlvaraPorEndereco(CadastroImobiliarioEntity cadastroImobiliario);

    Long getSequence();

    /**
     * Takes entidade and exercicio as Long, while getSequenceNumeroAlvara takes keys with the same
     * names as String, so callers must convert between the two forms.
     */
    Long getNumeroSolicitacao(Long entidade, Long exercicio);

    /**
     * Parameters run number, exercicio, cpfCnpj, the same order as in
     * buscaConsultaPreviaPorCpfCnpjExercicioNumSolic below, even though both names put CpfCnpj
     * first.
     */
    SolicitacaoAlvaraEntity buscaSolicitacaoPorCpfCnpjExercicioNumSolic(Long numeroSolicitacao, Long exercicio, String cpfCnpj);

    SolicitacaoAlvaraEntity buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(Long solicitacao, Long exercicio, String cpfCnpj);

    /**
     * Takes a SolicitacaoAlvaraVo as its filter instead of separate arguments and returns a list.
     */
    List<SolicitacaoAlvaraEntity> buscaSolicitacaoPorCpfCnpj(SolicitacaoAlvaraVo solicitacaoAlvara);

    /**
     * documentoNaoValidado is a primitive boolean, so it cannot be null. The Date bounds are
     * objects and can be.
     */
    List<SolicitacaoAlvaraEntity> buscaSolicitacoesParaValidar(Long numeroSolicitacao, Long exercicio, String cpfCnpj, Date dataInicial, Date dataFinal, boolean documentoNaoValidado);

    /**
     * Here the solicitacao key is a String, while buscaSolicitacoesParaValidar takes its number as
     * a Long. The laudo type and status are passed as TipoLaudoEntity and StatusLaudoAlvara
     * objects.
     */
    List<SolicitacaoAlvaraEntity> buscaSolicitacoesParecerDosLaudos(String solicitacao, String cpfCnpj, Date dataInicial, Date dataFinal, TipoLaudoEntity tipoLaudo, StatusLaudoAlvara situacaoLaudo);

    /**
     * Overload of the no-argument getSequenceNumeroAlvara below that takes three String keys.
     */
    Long getSequenceNumeroAlvara(String entidade, String exercicio, String grupo);

    void flush();

    /**
     * pagina and quantidadeRegistros are boxed Integer, so they can be null, and the result is a
     * Page rather than a List.
     */
    Page<SolicitacaoAlvaraEntity> carregarListaSolicitacaoAlvaraPaginado(SolicitacaoAlvaraDataModel dataModel, Integer pagina, Integer quantidadeRegistros);

    List<SolicitacaoAlvaraEntity> getSolicitacoesSemProcessoFiscalizacaoGerado();

    SolicitacaoAlvaraEntity load(Long id);

    Long getSequenceNumeroAlvara();

    /**
     * Returns a SolicitacaoAlvaraEntity, while carregarContratoSocial returns void and so can only
     * work through the argument it receives.
     */
    SolicitacaoAlvaraEntity inicializarDadosSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

    void carregarContratoSocial(SolicitacaoAlvaraEntity solicitacao);

    List<DispensaAmbientalVO> carregarSolicitacoesSemLaudoAmbiental(TipoPesquisaDispensaAmbientalEnum tipoPesquisaDispensaAmbientalEnum);
}
