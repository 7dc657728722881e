/*
 * Maps each document classification to a one-letter code that serves as its JSON value. Jackson
 * writes the code through getValue and reads it back through fromValue. fromValue looks the code
 * up in a map that the static block fills once, when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ClassificacaoDocumentoUnico {

    FISICA("F", "Física"), JURIDICA("J", "Jurídica"), TECNICA("T", "Técnica"), ECONOMICA_FINANCEIRA("E", "Econômica Financeira");

    private ClassificacaoDocumentoUnico(final String codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Keyed by codigo: fromValue("J") returns JURIDICA and an unlisted letter returns null, while
     * ConcurrentHashMap.get throws NullPointerException on a null key.
     */
    public static final Map<String, ClassificacaoDocumentoUnico> VALUES = new ConcurrentHashMap<String, ClassificacaoDocumentoUnico>();

    static {
        for (final ClassificacaoDocumentoUnico codigo : ClassificacaoDocumentoUnico.values()) {
            VALUES.put(codigo.getValue(), codigo);
        }
    }

    private final String codigo;
    private final String descricao;

    @JsonCreator
    public static ClassificacaoDocumentoUnico fromValue(final String codigo) {
        return VALUES.get(codigo);
    }

    @JsonValue
    public String getValue() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

}
