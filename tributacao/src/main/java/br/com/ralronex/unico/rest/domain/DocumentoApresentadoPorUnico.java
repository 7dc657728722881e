/*
 * Says who may present a document, a physical person, a legal person or both, as a one-letter
 * code. Jackson writes the code with getValue and reads it with fromValue, which looks the letter
 * up in a map built once when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DocumentoApresentadoPorUnico {

    FISICA("F", "Física"), JURIDICA("J", "Jurídica"), AMBAS("A", "Ambas");

    private final String codigo;
    private final String descricao;

    private DocumentoApresentadoPorUnico(final String codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Filled straight from the codigo field: fromValue("A") gives AMBAS and an unlisted letter
     * gives null, while null throws NullPointerException from ConcurrentHashMap.
     */
    public static final Map<String, DocumentoApresentadoPorUnico> VALUES = new ConcurrentHashMap<String, DocumentoApresentadoPorUnico>();

    static {
        for (DocumentoApresentadoPorUnico codigoApresentadoPor : DocumentoApresentadoPorUnico.values()) {
            VALUES.put(codigoApresentadoPor.codigo, codigoApresentadoPor);
        }
    }

    public String getDescricao() {
        return descricao;
    }

    @JsonValue
    public String getValue() {
        return codigo;
    }
    
    @JsonCreator
    public static DocumentoApresentadoPorUnico fromValue(final String codigoApresentadoPor) {
        return VALUES.get(codigoApresentadoPor);
    }

}
