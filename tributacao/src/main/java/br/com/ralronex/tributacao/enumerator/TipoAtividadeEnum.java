/*
 * Lists three activity classification kinds; getValor returns the constant's own name, so MEI
 * yields "MEI", and the static block indexes every constant by that name at class load.
 */
package br.com.ralronex.tributacao.enumerator;

import java.util.HashMap;
import java.util.Map;

public enum TipoAtividadeEnum {
    CNAE,MEI,CBO;

    private static final Map<String, TipoAtividadeEnum> statusMap = new HashMap<>();

    static {
        for (TipoAtividadeEnum tipoAtividade : TipoAtividadeEnum.values()) {
            statusMap.put(tipoAtividade.name(), tipoAtividade);
        }
    }

    public String getValor() {
        return this.name();
    }
}
