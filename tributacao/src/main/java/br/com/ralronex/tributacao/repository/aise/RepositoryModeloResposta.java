/*
 * Declares queries for answer models. They are keyed by a single answer code, by an identification
 * entity, or by the identification, group and field codes, and each returns one answer or a list.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

import java.util.List;

public interface RepositoryModeloResposta extends RepositoryDef {
    /**
     * Takes no arguments and returns a list tied by name to the taxa de localizacao
     * identification.
     */
    public List<ModeloRespostaEntity> getListaModeloRespostaTaxaLocalizacao();
    public ModeloRespostaEntity getModeloRespostaByCodigo(Long codModeloResposta);
    /**
     * Overloaded at getModeloRespostaPorIdentificacao below, which also takes a
     * ModeloRespostaEntity. getModelosRespostaPorIdentificacao, with the extra s, returns a list
     * for the same identification.
     */
    public ModeloRespostaEntity getModeloRespostaPorIdentificacao(ModeloIdentificacaoEntity modeloIdentificacao);
    public List<ModeloRespostaEntity> getModelosRespostaPorIdentificacao(ModeloIdentificacaoEntity modeloIdentificacao);
    public ModeloRespostaEntity getModeloRespostaPorIdentificacao(ModeloIdentificacaoEntity modeloIdentificacao, ModeloRespostaEntity modeloResposta);
    /**
     * Takes four Long codes in the order identificacao, grupo, campo, resposta, and returns one
     * answer. The three-code variant below omits resposta and returns a list.
     */
    public ModeloRespostaEntity getModeloRespostaPorModeloGrupoCampoResposta(Long codModeloIdentificacao, Long codModeloGrupo,Long codModeloCampo, Long codModeloResposta);
    public List<ModeloRespostaEntity> getModeloRespostaPorModeloGrupoCampo(Long codigoModeloIdentificacao, Long codigoModeloGrupo,Long codigoModeloCampo);
}
