/*
 * Numbers twenty-seven document kinds from 1 to 27 in declaration order and converts between
 * constant and number: getCodigo reads the number, and fromValue finds the constant, treating null
 * as absent and any other unmatched number as an error.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

import java.util.Objects;

public enum TipoDocumentoRedeSimEnum {
    ALVARA_LOCALIZACAO                       (1L),
    ALVARA_SANITARIO                         (2L),
    /**
     * This constant's name contains an accented letter, so the sources must be compiled with an
     * encoding that preserves it.
     */
    LAUDO_DE_EXIGÊNCIA                       (3L),
    INSCRICAO_MUNICIPAL                      (4L),
    ALVARA_AMBIENTAL                         (5L),
    INSCRICAO_ESTADUAL                       (6L),
    CERTIDAO_CONSULTA_PREVIA_LOCALIZACAO     (7L),
    CERTIDAO_CONSULTA_PREVIA_NOME            (8L),
    LICENCA_AMBIENTAL_PREVIA                 (9L),
    LICENCA_AMBIENTAL_IMPLANTACAO            (10L),
    LICENCA_AMBIENTAL_OPERACAO               (11L),
    LICENCA_AMBIENTAL_SIMPLIFICADA           (12L),
    CERTIFICADO_APROVACAO                    (13L),
    ALVARA_FUNCIONAMENTO_PROVISORIO          (14L),
    AUTO_CONFORMIDADE                        (15L),
    PARECER_PROJETO_ARQUITETONICO            (16L),
    HABITESE_SANITARIO                       (17L),
    PARECER_TECNICO_APROVACAO_PROJETO        (18L),
    LAUDO_TECNICO_VISTORIA                   (19L),
    DECLARACAO_ENQUADRAMENTO                 (20L),
    CAPA_PROCESSO                            (21L),
    CERTIDAO_DISPENSA_LICENCIAMENTO          (22L),
    CERTIFICADO_DISPENSA_LICENCIAMENTO       (23L),
    CERTIFICADO_INSPECAO_SANITARIA           (24L),
    LICENCA_OBRA_HIDRICA                     (25L),
    OUTORGA                                  (26L),
    DECLARACAO_DISPENSA_LICENCIAMENTO_SANITARIO (27L);

    /**
     * Codes equal ordinal() + 1 for every constant as declared, e.g. ALVARA_LOCALIZACAO is 1 and
     * DECLARACAO_DISPENSA_LICENCIAMENTO_SANITARIO is 27; fromValue searches by this field, not by
     * position.
     */
    private Long codigo;

    TipoDocumentoRedeSimEnum(Long codigo) {
        this.codigo = codigo;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    /**
     * Compares with Long.equals, so 14L gives ALVARA_FUNCIONAMENTO_PROVISORIO, null gives null,
     * and 0L or 28L throws ValorInvalidoParaEnum carrying the number's text.
     */
    public static TipoDocumentoRedeSimEnum fromValue(Long value) {
        if (Objects.nonNull(value)) {
            for (TipoDocumentoRedeSimEnum tipoDocumento : TipoDocumentoRedeSimEnum.values()) {
                if (tipoDocumento.codigo.equals(value)) {
                    return tipoDocumento;
                }
            }
            throw ValorInvalidoParaEnum.forValue(value.toString());
        }
        return null;
    }
}
