/*
 * Lists how a partner's registration was made, each kind with a Long code and display text. It
 * converts to and from JSON the same way: getValue writes the code and fromValue looks it up in
 * VALUES.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum SocioTipoRegistroUnico {
	
    CARTORIODEREGISTROS(1L, "Cartório de Registro, Títulos e Documentos"),
    JUNTACOMERCIAL(2L, "Junta Cormercial"),
    MICROEMPREENDEDOR(3L, "Micro Empreendedor Individual - MEI");
	
    private Long codigo;
    private String descricao;

    private SocioTipoRegistroUnico(final Long codigo, final String descricao) {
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
    public static SocioTipoRegistroUnico fromValue(final Long dbData) {
        // Any code outside 1 to 3 gives null, and a null code throws NullPointerException because
        // ConcurrentHashMap accepts no null key.
        return VALUES.get(dbData);
    }

    public static final Map<Long, SocioTipoRegistroUnico> VALUES = new ConcurrentHashMap<Long, SocioTipoRegistroUnico>();

    static {
        for (SocioTipoRegistroUnico obj : SocioTipoRegistroUnico.values()) {
            VALUES.put(obj.codigo, obj);
        }
    }

}
