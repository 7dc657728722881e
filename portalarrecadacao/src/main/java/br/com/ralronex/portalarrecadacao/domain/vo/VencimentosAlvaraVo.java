/*
 * Holds two lists of SolicitacaoAlvaraValidadeEntity side by side, one named current and one named
 * new. Unlike the other value objects in this package, it does not implement Serializable.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

import java.util.List;

public class VencimentosAlvaraVo {

    private List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual;
    private List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova;

    /**
     * The only constructor requires both lists and stores the references as given, without copying
     * or null checks. Later changes to either list through any reference show up here.
     */
    public VencimentosAlvaraVo(List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual, List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) {
        this.listaValidadeAlvaraAtual = listaValidadeAlvaraAtual;
        this.listaValidadeAlvaraNova = listaValidadeAlvaraNova;
    }

    public List<SolicitacaoAlvaraValidadeEntity> getListaValidadeAlvaraAtual() {
        return listaValidadeAlvaraAtual;
    }

    public void setListaValidadeAlvaraAtual(List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual) {
        this.listaValidadeAlvaraAtual = listaValidadeAlvaraAtual;
    }

    public List<SolicitacaoAlvaraValidadeEntity> getListaValidadeAlvaraNova() {
        return listaValidadeAlvaraNova;
    }

    public void setListaValidadeAlvaraNova(List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) {
        this.listaValidadeAlvaraNova = listaValidadeAlvaraNova;
    }
}
