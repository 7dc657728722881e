/*
 * Lists a partner's role as a Long code with display text; Jackson writes the code through
 * getValue and reads it back through fromValue, which looks it up in the VALUES map filled by the
 * static block.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum SocioFuncaoUnico {
	
    REPRESENTANTELEGAL(1L, "Representante Legal"),
    DEMAISMEMBROSDOQUADROSOCIETARIO(2L, "Demais Membros do Quadro Societário");
	
    private Long codigo;
    private String descricao;

    private SocioFuncaoUnico(final Long codigo, final String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    @JsonValue
    public Long getValue() {
        return this.codigo;
    }

    @JsonCreator
    public static SocioFuncaoUnico fromValue(final Long dbData) {
        // Codes other than 1 and 2 return null; a null code throws NullPointerException from
        // ConcurrentHashMap.
        return VALUES.get(dbData);
    }

    public static final Map<Long, SocioFuncaoUnico> VALUES = new ConcurrentHashMap<Long, SocioFuncaoUnico>();

    static {
        for (SocioFuncaoUnico obj : SocioFuncaoUnico.values()) {
            VALUES.put(obj.codigo, obj);
        }
    }

}
