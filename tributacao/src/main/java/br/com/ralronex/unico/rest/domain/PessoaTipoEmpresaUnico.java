/*
 * Maps each company type to a fixed numeric code and a display text. Jackson writes a constant as
 * its Long code through getValue and turns a code back into a constant through fromValue, which
 * reads the VALUES map filled once by the static block.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PessoaTipoEmpresaUnico {
    
    INDIVIDUAL(1L, "Individual"),
    LTDA(2L, "LTDA."),
    SOCIEDADE_ANONIMA(3L, "Sociedade Anônima"),
    OUTRAS_ENTIDADES_EMPRESARIAIS(4L, "Outras Entidades Empresariais"),
    ADMINISTRACAO_PUBLICA(5L, "Administração Pública"),
    ENTIDADES_SEM_FINS_LUCRATIVOS(6L, "Entidades Sem Fins Lucrativos"),
    ORG_INTERNACIONAIS_OUTRAS_INST_EXTRATERRITORIAIS(7L, "Org. Internacionais outras Instituições Extraterritoriais"),
    MICRO_EMPRESA_INDIVIDUAL(8L, "Micro Empresa Individual"),
    EMPRESA_PEQUENO_PORTE(9L, "Empresa Pequeno Porte"),
    MICRO_EMPRESA(10L, "Mirco Empresa"),
    EMPRESA_INDIVIDUAL_DE_RESPONSABILIDADE_LTDA_EIRELI(11L, "EIRELI - Empresa Individual de Responsabilidade LTDA.");
	
    private final Long codigo;
    private final String descricao;

    private PessoaTipoEmpresaUnico(Long codigo, String descricao) {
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
    public static PessoaTipoEmpresaUnico fromValue(Long value) {
        // Returns null for a code with no constant, such as 12; a null code throws
        // NullPointerException, since ConcurrentHashMap rejects null keys.
        return VALUES.get(value);
    }

    public static final Map<Long, PessoaTipoEmpresaUnico> VALUES = new ConcurrentHashMap<Long, PessoaTipoEmpresaUnico>();

    static {
        // Filled here because an enum constructor may not touch non-constant static fields; a
        // repeated code would let the later constant replace the earlier one.
        for (PessoaTipoEmpresaUnico obj : PessoaTipoEmpresaUnico.values()) {
            VALUES.put(obj.codigo, obj);
        }
    }

}
