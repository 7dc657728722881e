/*
 * Serializable holder for a process record with id, number, year, report id and URL. It can be
 * built empty and filled through setters, or built with only an id and URL through the static
 * factory.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class ProcessoFiscalizacao implements Serializable{

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long numero;
    private Long exercicio;
    private Long laudo;
    private String url;

    public ProcessoFiscalizacao(){}

    /**
     * Private, so it can be reached only through of. It sets id and url and leaves numero,
     * exercicio and laudo null.
     */
    private ProcessoFiscalizacao(Long id, String url){
        this.id = id;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getLaudo() {
        return laudo;
    }

    public void setLaudo(Long laudo) {
        this.laudo = laudo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Factory for the two-field case. For example, of(5L, url) gives getId() 5 and getNumero()
     * null.
     */
    public static ProcessoFiscalizacao of(Long id, String url){
        return new ProcessoFiscalizacao(id, url);
    }
}
