/*
 * Codes a person's standing as the numbers 0 to 5: enabled, in default, or disabled for one of
 * several reasons. Jackson writes the number via getValue and reads it back via fromValue, a
 * lookup in a map built once when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PessoaSituacaoUnico {
    HABILITADO(0L, "Habilitado"),
    INABILITADO(1L, "Inabilitado"),
    INADIMPLENCIA(2L, "Inadimplência"),
    INABILITADO_RESCICAO_CONTRATUAL(3L, "Inabilitado Rescisão Contratual"),
    INABILITADO_SUSPENSAO(4L, "Inabilitado Suspensão"),
    INABILITADO_OUTROS_MOTIVOS(5L, "Inabilitado Outros Motivos");

    private final String descricao;
    private final Long codigo;

    private PessoaSituacaoUnico(final Long codigo, final String descricao) {
        this.descricao = descricao;
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Must be declared above the static block that fills it; fromValue(0L) then gives HABILITADO,
     * and an unlisted number gives null.
     */
    public static final Map<Long, PessoaSituacaoUnico> VALUES = new ConcurrentHashMap<>();
    static {
        for (PessoaSituacaoUnico pessoaSituacao : PessoaSituacaoUnico.values()) {
            VALUES.put(pessoaSituacao.codigo, pessoaSituacao);
        }
    }

    @JsonValue
    public Long getValue() {
        return codigo;
    }

    @JsonCreator
    public static PessoaSituacaoUnico fromValue(final Long value) {
        return VALUES.get(value);
    }

}
