/*
 * Holds the search criteria for revenue collection guides as a mutable, serializable bean. Callers
 * fill any subset of fields through the setters and hand the object on, and the fields are read
 * back through the getters. Every field is a boxed number or a String with no initializer, so an
 * unset criterion reads as null rather than zero or empty. No setter validates or normalizes its
 * input.
 */
package br.com.ralronex.tributacao.filter;

import java.io.Serializable;

public class GuiaRecolhimentoReceitaFiltro implements Serializable {

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -9069032948525799642L;

    /**
     * A shared constant that this class itself never applies, so tipoGuiaRecolhimento holds only
     * what a caller sets.
     */
    public static final String TIPO_GUIA_RECOLHIMENTO = "G";

    /**
     * These are Long rather than long, so an absent entidade, exercicio or guide number can be
     * told apart from zero.
     */
    private Long entidade;
    private Long exercicio;
    private Long guiaRecolhimento;

    private String receita;
    private String descricaoReceita;

    private String tipoGuiaRecolhimento;
    private String descricaoGuiaRecolhimento;

    private Long tipoCadastro;

    public Long getEntidade() {
        return entidade;
    }

    public void setEntidade(Long entidade) {
        this.entidade = entidade;
    }

    public Long getExercicio() {
        return exercicio;
    }

    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    public Long getGuiaRecolhimento() {
        return guiaRecolhimento;
    }

    public void setGuiaRecolhimento(Long guiaRecolhimento) {
        this.guiaRecolhimento = guiaRecolhimento;
    }

    public String getReceita() {
        return receita;
    }

    public void setReceita(String receita) {
        this.receita = receita;
    }

    public String getDescricaoReceita() {
        return descricaoReceita;
    }

    public void setDescricaoReceita(String descricaoReceita) {
        this.descricaoReceita = descricaoReceita;
    }

    public String getDescricaoGuiaRecolhimento() {
        return descricaoGuiaRecolhimento;
    }

    public void setDescricaoGuiaRecolhimento(String descricaoGuiaRecolhimento) {
        this.descricaoGuiaRecolhimento = descricaoGuiaRecolhimento;
    }

    public String getTipoGuiaRecolhimento() {
        return tipoGuiaRecolhimento;
    }

    public void setTipoGuiaRecolhimento(String tipoGuiaRecolhimento) {
        this.tipoGuiaRecolhimento = tipoGuiaRecolhimento;
    }

    public Long getTipoCadastro() {
        return tipoCadastro;
    }

    public void setTipoCadastro(Long tipoCadastro) {
        this.tipoCadastro = tipoCadastro;
    }
}
