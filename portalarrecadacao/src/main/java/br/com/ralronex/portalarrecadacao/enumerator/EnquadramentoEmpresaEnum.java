/*
 * Lists company size categories, each with a numeric code, a display description and a one-letter
 * flag that is "M" only for MEI and "N" for the rest.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum EnquadramentoEmpresaEnum {
    ME(1, "ME (Microempresa)", "N"),
    EPP(2, "EPP (Empresa de Pequeno Porte)", "N"),
    MEI(3, "MEI (Micro Empreendedor Individual)", "M"),
    DEMAIS(4, "Demais", "N");

    final String sigla;
    final String descricao;
    final Integer codigo;

    /**
     * Arguments come in the order code, description, flag, which differs from the field order.
     */
    EnquadramentoEmpresaEnum(Integer codigo, String descricao, String sigla) {
        this.codigo = codigo;
        this.descricao = descricao;
        this.sigla = sigla;
    }

    public String getSigla() {
        return sigla;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Scans values() comparing with equals; 3 gives MEI, while 5 or null gives null.
     */
    public static EnquadramentoEmpresaEnum fromCodigo(Integer codigo) {
        if (codigo != null) {
            for (EnquadramentoEmpresaEnum enquadramento : EnquadramentoEmpresaEnum.values()) {
                if (codigo.equals(enquadramento.getCodigo())) {
                    return enquadramento;
                }
            }
        }
        return null;
    }
}
