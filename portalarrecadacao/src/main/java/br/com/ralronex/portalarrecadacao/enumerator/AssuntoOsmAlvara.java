/*
 * Gives the two alvará subjects fixed integer codes, read through getCodigo.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum AssuntoOsmAlvara {
    GERAL(102),
    ACESSIBILIDADE(1004);

    private Integer codigo;
    
    private AssuntoOsmAlvara(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }

}
