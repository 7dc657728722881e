/*
 * Lists bank account kinds, each with a String code and display text; Jackson writes a constant as
 * its code and reads it back through fromValue, which looks it up in VALUES.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TipoContaUnico {
	
	CONTA_CORRENTE("1", "Conta Corrente"), 
	CONTA_POUPANCA("2", "Conta Poupança"), 
	CONTA_SIMPLIFICADA("3", "Conta Simplificada / Cartão Pagamento"), 
	DOC_CONTA_CORRENTE("4", "DOC - Conta Corrente"), 
	DOC_CONTA_POUPANCA("5", "DOC - Poupança"), 
	CONTA_SALARIO("6", "Conta Salário"), 
	ORDEM_PAGAMENTO("7", "Ordem de Pagamento");
	
    private final String codigo;
    private final String descricao;

    private TipoContaUnico(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    @JsonValue
    public String getValue() {
        return this.codigo;
    }

    @JsonCreator
    public static TipoContaUnico fromValue(String value) {
        // Matching is on the exact String, so "1" finds CONTA_CORRENTE but "01" or " 1" returns
        // null; a null value throws NullPointerException from ConcurrentHashMap.
        return VALUES.get(value);
    }

    public static final Map<String, TipoContaUnico> VALUES = new ConcurrentHashMap<String, TipoContaUnico>();

    static {
        for (TipoContaUnico obj : TipoContaUnico.values()) {
            VALUES.put(obj.codigo, obj);
        }
    }

}
