/*
 * Lists twelve schooling levels with the numeric codes 1 to 12, which Jackson uses as their JSON
 * value. Jackson writes a level through getValue and reads one back through fromValue. fromValue
 * looks the number up in a public map that is filled once, when the enum loads.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum GrauInstrucaoUnico {
    /**
     * The lowercase l suffix makes each code a long literal, the same as L, which is then boxed to
     * the Long constructor parameter.
     */
    ANALFABETO(1l, "Analfabeto, inclusive o que, embora tenha recebido instrução, não se alfabetizou"),
    ATE_QUINTO_ANO_INCOMPLETO(2l, "Até o 5º ano incompleto do Ensino Fundamental (antiga 4ª série) ou que se tenha alfabetizado sem ter frequentado escola regular."),
    QUINTO_ANO_COMPLETO(3l, "5º ano completo do Ensino Fundamental."),
    ATE_NONO_ANO_INCOMPLETO(4l, "Do 6º ao 9º ano do Ensino Fundamental incompleto (antiga 5ª à 8ª série)."),
    FUNDAMENTAL_COMPLETO(5l, "Ensino Fundamental completo."),
    MEDIO_INCOMPLETO(6l, "Ensino Médio incompleto."),
    MEDIO_COMPLETO(7l, "Ensino Médio completo."),
    SUPERIOR_INCOMPLETO(8l, "Educação Superior incompleta. "),
    SUPERIOR_COMPLETO(9l, "Educação Superior completa."),
    MESTRADO_COMPLETO(10l, "Mestrado completo."),
    DOUTORADO_COMPLETO(11l, "Doutorado completo."),
    ESPECIALIZACAO(12l, "Especialização");

    /**
     * Keyed by codigo: fromValue(9L) gives SUPERIOR_COMPLETO and an unlisted number such as 13L
     * gives null, while a null key throws NullPointerException.
     */
    public static final Map<Long, GrauInstrucaoUnico> VALUES = new ConcurrentHashMap<Long, GrauInstrucaoUnico>();
    static {
        for (GrauInstrucaoUnico grauInstrucao : GrauInstrucaoUnico.values()) {
            VALUES.put(grauInstrucao.codigo, grauInstrucao);
        }
    }

    private final Long codigo;
    private final String descricao;

    private GrauInstrucaoUnico(final Long codigo, final String descricao) {
        this.descricao = descricao;
        this.codigo = codigo;

    }

    @JsonValue
    public Long getValue() {
        return codigo;
    }
    @JsonCreator
    public static GrauInstrucaoUnico fromValue(final Long codigoGrauInstrucao) {
        return VALUES.get(codigoGrauInstrucao);
    }

    public String getDescricao() {
        return descricao;
    }
}
