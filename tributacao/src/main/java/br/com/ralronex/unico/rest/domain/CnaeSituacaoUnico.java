/*
 * Encodes a three-way status, ambiguous, permitted or forbidden, as the letters A, P or V. Jackson
 * writes the letter through getValue and parses it back through fromValue, a lookup in a map built
 * when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CnaeSituacaoUnico {

    AMBIGUA("A", "Ambígua"), PERMITIDA("P", "Permitida"), VEDADA("V", "Vedada");

    private final String codigo;
    private final String descricao;

    private CnaeSituacaoUnico(final String codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Keyed by codigo: fromValue("P") returns PERMITIDA and an unknown letter returns null, while
     * a null key makes ConcurrentHashMap throw NullPointerException.
     */
    public static final Map<String, CnaeSituacaoUnico> VALUES = new ConcurrentHashMap<String, CnaeSituacaoUnico>();

    static {
        for (CnaeSituacaoUnico cnaeSituacao : CnaeSituacaoUnico.values()) {
            VALUES.put(cnaeSituacao.getValue(), cnaeSituacao);
        }
    }

    @JsonCreator
    public static CnaeSituacaoUnico fromValue(final String value) {
        return VALUES.get(value);
    }

    @JsonValue
    public String getValue() {
        return codigo;
    }

    public String getDescricao() {

        return descricao;
    }
}
