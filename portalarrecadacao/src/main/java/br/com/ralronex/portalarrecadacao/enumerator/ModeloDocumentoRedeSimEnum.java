package br.com.ralronex.portalarrecadacao.enumerator;

import java.io.Serializable;
import java.util.Objects;

/**
 * Lists document models by integer code and description. The codes are not contiguous (1 to 6, 14,
 * 38 and 42), so a code cannot be used as an array index. fromCodigo turns an incoming code back
 * into its constant.
 */
public enum ModeloDocumentoRedeSimEnum implements Serializable {

    ALVARA_LOCALIZACAO(1, "Alvará de Localização"),
    ALVARA_SANITARIO(2, "Alvará Sanitário"),
    LAUDO_EXIGENCIA(3, "Laudo de Exigências"),
    INSCRICAO_MUNICIPAL(4, "Inscrição Municipal"),
    ALVARA_AMBIENTAL(5, "Alvará Ambiental"),
    INSCRICAO_ESTADUAL(6, "Inscrição Estadual"),
    ALVARA_FUNCIONAMENTO_PROVISORIO(14, "Alvará de Funcionamento Provisório"),
    BAIXA(38, "Baixa"),
    ALVARA_LOCALIZACAO_SIMPLIFICADO(42,"Alvará de Localização Simplificado");

    private static final long serialVersionUID = 1L;

    private final Integer codigo;

    private final String descricao;

    private ModeloDocumentoRedeSimEnum(Integer codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Scans values(), where compareTo equal to zero matches equal values; 14 gives
     * ALVARA_FUNCIONAMENTO_PROVISORIO, and 7 or null gives null.
     */
    public static ModeloDocumentoRedeSimEnum fromCodigo(Integer codigo) {
        if (Objects.nonNull(codigo)) {
            for (ModeloDocumentoRedeSimEnum modelo : ModeloDocumentoRedeSimEnum.values()) {
                if (codigo.compareTo(modelo.codigo) == 0) {
                    return modelo;
                }
            }
        }
        return null;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

}
