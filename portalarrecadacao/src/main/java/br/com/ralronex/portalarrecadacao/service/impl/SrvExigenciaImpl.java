/*
 * Manages requirement types and their links to activity configurations, and writes the combined
 * requirement text onto an alvará request during the prior consultation. The public
 * adicionarExigenciasNaConsultaPrevia gathers the requirement types of every activity in the
 * request and marks the activities that need a technical responsible person. It then removes
 * repeated types and hands them to the private overload, which joins their descriptions into the
 * request's exigencias field. The save methods assign a sequence id when needed, persist, and
 * report the outcome through ShowMessage under msgExigencia or msgTipoExigencia.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigencia;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoExigencia;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

@EloService("srvExigencia")
public class SrvExigenciaImpl extends EloLogger implements SrvExigencia {

    @Resource
    private RepositoryExigencia repositoryExigencia;

    @Resource
    private RepositoryTipoExigencia repositoryTipoExigencia; 
    
    @Override
    public void adicionarExigenciasNaConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        // Accumulates types across all activities. The same type may be added several times here
        // and is collapsed only later.
        List<TipoExigenciaEntity> tiposExigencias = Lists.newArrayList();
        for(SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()){
            List<TipoExigenciaEntity> tiposExigenciasDaAtividade = repositoryExigencia.buscarTiposExigencia(atividade.getConfiguracaoAtividade());
            // Activities whose type list is empty or null, per safeIsEmpty, contribute nothing and
            // keep their responsavelTec value.
            if(!EloListUtils.safeIsEmpty(tiposExigenciasDaAtividade)){
                for(TipoExigenciaEntity tipoExigencia : tiposExigenciasDaAtividade){
                    tiposExigencias.add(tipoExigencia);
                    // An activity is flagged SIM when any of its types requires a technical
                    // responsible person. It is never reset here.
                    if(tipoExigencia.isResponsavelTecnico()){
                        atividade.setResponsavelTec(SimNaoEnum.SIM.getShortText());
                    }
                }
            }
        }
        // Repeated types are collapsed by the entities' equals and hashCode. HashSet gives no
        // fixed order, so the order of descriptions in the text is not guaranteed.
        Set<TipoExigenciaEntity> tiposExigenciasSemRepeticao = new HashSet<>(tiposExigencias);
        adicionarExigenciasNaConsultaPrevia(tiposExigenciasSemRepeticao, solicitacao);
    }
    
    private void adicionarExigenciasNaConsultaPrevia(Collection<TipoExigenciaEntity> tiposExigencias, SolicitacaoAlvaraEntity solicitacao){
        StringBuilder exigencias = new StringBuilder();
        for(TipoExigenciaEntity tipoExigencia : tiposExigencias){
            // The separator is added only once text exists, so it falls between entries and not
            // before the first. Example: descriptions A and B give "A. </br>B", and an empty
            // collection gives an empty string.
            if(!EloStringUtils.isEmpty(exigencias.toString())){
                exigencias.append(". </br>");
            }
            exigencias.append(tipoExigencia.getDescricao());
        }
        // The field is overwritten, not appended to, so earlier requirement text on the request is
        // replaced.
        solicitacao.setExigencias(exigencias.toString());
    }

    @Override
    public List<TipoExigenciaEntity> consultarTipoExigenciaPorDescricao(String descricao) {
        return repositoryTipoExigencia.consultarPorDescricao(descricao);
    }

    @Override
    public List<ExigenciaEntity> consultarExigenciasPorConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
        return repositoryExigencia.consultarExigenciasPorConfiguracaoAtividade(configuracaoAtividade);
    }

    @Override
    public void salvarExigencia(ExigenciaEntity exigencia) throws BaseException {
        // A link already registered for the activity is not saved; a warning message is shown
        // instead.
        if(exigenciaNaoCadastrada(exigencia)){
            // A new id is drawn from the repository sequence only when the current id is not
            // greater than zero, so an existing id is kept.
            if (!EloNumberUtils.isBiggerThanZero(exigencia.getIdExigencia())) {
                exigencia.setIdExigencia(repositoryExigencia.getSequence());
            }
            repositoryExigencia.saveOrUpdate(exigencia);
            ShowMessage.addInfoMessage("msgExigencia", "Exigência " + exigencia.getTipoExigencia().getDescricao() + " adicionada com sucesso");
        }
        else{
            ShowMessage.addWarnMessage("msgExigencia", "Exigência " + exigencia.getTipoExigencia().getDescricao() + " já está vinculada a esta Atividade.");
        }
    }
    
    private boolean exigenciaNaoCadastrada(ExigenciaEntity exigencia){
        return repositoryExigencia.exigenciaNaoCadastrada(exigencia);
    }

    @Override
    public void excluirExigencia(ExigenciaEntity exigencia) {
        repositoryExigencia.remove(exigencia);                
    }
    
    @Override
    public void removerTipoExigencia(TipoExigenciaEntity tipoExigencia) {
        repositoryTipoExigencia.remove(tipoExigencia);       
    }

    @Override
    public void salvarTipoExigencia(TipoExigenciaEntity tipoExigencia) {
        // Same id rule as for requirements, but types are saved without any duplicate check.
        if (!EloNumberUtils.isBiggerThanZero(tipoExigencia.getIdTipoExigencia())) {
            tipoExigencia.setIdTipoExigencia(repositoryTipoExigencia.getSequence());
        }
        repositoryTipoExigencia.saveOrUpdate(tipoExigencia);
        ShowMessage.addInfoMessage("msgTipoExigencia", "Tipo de Exigência " + tipoExigencia.getDescricao() + " salvo com sucesso.");
    }
}
