/*
 * Lists report kinds, each with a two-letter value, a display name and a numeric code. Jackson
 * writes the value through toValue and reads it back through fromValue, which uses a map built
 * once at class load.
 */
package br.com.ralronex.tributacao.enumerator;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum TipoLaudoEnum {
    AMBIENTAL("AM", "Ambiental", 1L),
    BOMBEIRO("BO", "Bombeiro", 2L),
    VIGILANCIA_SANITARIA("VS", "Vigilância Sanitária", 3L),
    TRANSPORTE("TR", "Transporte", 4L),
    POSTURA("PO", "Postura", 5L),
    INSCRICAO_CADASTRAL("IC", "Inscrição Cadastral", 6L),
    DEPARTAMENTO_URBANISMO("DU", "Departamento de Urbanismo", 7L),
    EDUCACIONAL("ED", "Educacional", 8L),
    AGRICULTURA_PECUARIA_ABASTECIMENTO("SM", "Agricultura", 9L);


    private String value;
    private String nome;
    private Long codigo;

    TipoLaudoEnum(String value, String nome, Long codigo) {
        this.value = value;
        this.nome = nome;
        this.codigo = codigo;
    }

    /**
     * Filled by the static block below, which runs after all constants exist; the lookups only
     * read it afterwards.
     */
    private static final Map<String, TipoLaudoEnum> statusMap = new HashMap<>();

    static {
        for (TipoLaudoEnum tipoLaudo : TipoLaudoEnum.values()) {
            statusMap.put(tipoLaudo.getValue(), tipoLaudo);
        }
    }

    public String getValue() {
        return this.value;
    }

    public String getNome() {
        return this.nome;
    }

    public Long getCodigo() {
        return this.codigo;
    }

    /**
     * Keys on the two-letter value, as fromValue does: "AM" gives AMBIENTAL, while "1" gives null.
     */
    public static TipoLaudoEnum fromCodigo(String codigo) {
        return statusMap.get(codigo);
    }

    @JsonValue
    public String toValue() {
        return this.value;
    }

    /**
     * Unknown text such as "XX" becomes null here instead of an exception, so a JSON field holding
     * it deserializes to null.
     */
    @JsonCreator
    public static TipoLaudoEnum fromValue(String value) {
        return statusMap.get(value);
    }
}
