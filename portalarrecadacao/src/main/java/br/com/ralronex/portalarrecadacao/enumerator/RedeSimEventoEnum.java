/*
 * Lists three events, each with a Long code and a description that toString returns; fromCodigo
 * maps an incoming code back to its constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.Objects;

public enum RedeSimEventoEnum {

    EVENTO_209(209L, "Alteração de endereço entre municípios no mesmo estado"),
    EVENTO_210(210L, "Alteração de endereço entre estados"),
    EVENTO_517(517L, "Pedido de baixa");

    final Long codigo;
    final String descricao;

    RedeSimEventoEnum(Long codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Compares with compareTo instead of ==, so any Long of equal value matches whatever its
     * boxing; e.g. 517L gives EVENTO_517, while 211L or null give null.
     */
    public static RedeSimEventoEnum fromCodigo(Long codigo){
        if(Objects.nonNull(codigo)) {
            for (RedeSimEventoEnum evento : RedeSimEventoEnum.values()) {
                if (codigo.compareTo(evento.codigo) == 0) {
                    return evento;
                }
            }
        }
        return null;
    }

    public String getDescricao() {
        return descricao;
    }

    public Long getCodigo() {
        return codigo;
    }
}
