/*
 * Names the incoming REDESIM queues. Each has a description and an ordering number, and Lombok
 * generates their getters. Jackson builds a constant from the constant's name, and a separate
 * lookup works by description.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.beans.ConstructorProperties;
import java.util.Arrays;

import lombok.Getter;

@Getter
public enum TipoFilaRecebimentoRedeSimEnum {

    /**
     * The ordering numbers are 1, 2 and 3, while the names skip WS03, so ordem does not follow the
     * name suffix.
     */
    WS01("Consulta Prévia", 1L), WS02("Solicitação de Empresa", 2L), WS04("Solicitação de Documento", 3L);

    private final String descricao;
    private final Long ordem;

    /**
     * Jackson calls this when deserializing. The value is uppercased and then matched to a
     * constant name, so "ws02" gives WS02, and a name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    @JsonCreator
    public static TipoFilaRecebimentoRedeSimEnum fromValue(String value) {
        return TipoFilaRecebimentoRedeSimEnum.valueOf(value.toUpperCase());
    }

    /**
     * Matches ignoring case and returns null when no description fits.
     */
    public static TipoFilaRecebimentoRedeSimEnum fromDescricao(String descricao) {
        return Arrays.stream(TipoFilaRecebimentoRedeSimEnum.values())
                .filter(tipo -> tipo.getDescricao().equalsIgnoreCase(descricao)).findFirst()
                .orElse(null);
    }

    @ConstructorProperties({"descricao", "ordem"})
    private TipoFilaRecebimentoRedeSimEnum(String descricao, Long ordem) {
        this.descricao = descricao;
        this.ordem = ordem;
    }
}
