/*
 * Gives the three address kinds the numeric codes 1 to 3, which serve as their JSON value. Jackson
 * reads a number back through fromValue, which looks it up in a private map that the static block
 * fills when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EnderecoTipoUnico {

    RESIDENCIAL(1L, "Residencial"),

    COMERCIAL(2L, "Comercial"),

    CORRESPONDENCIA(3L, "Correspondência");

    /**
     * Keyed by Long: fromValue(2L) returns COMERCIAL, an unlisted number returns null, and a null
     * key throws NullPointerException.
     */
    private static final Map<Long, EnderecoTipoUnico> VALUES = new ConcurrentHashMap<Long, EnderecoTipoUnico>();

    static {
        for (EnderecoTipoUnico tipoUnico : EnderecoTipoUnico.values()) {
            VALUES.put(tipoUnico.getValue(), tipoUnico);
        }
    }

    private final Long codigo;
    private final String descricao;

    private EnderecoTipoUnico(Long codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    @JsonValue
    public Long getValue() {
        return codigo;
    }

    @JsonCreator
    public static final EnderecoTipoUnico fromValue(Long value) {
        return VALUES.get(value);
    }
}
