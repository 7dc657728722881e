/*
 * Enumerates the states of a permit report, each pairing a short code with an uppercase Portuguese
 * label. A static map filled once at class load lets fromCodigo resolve a code without scanning,
 * while getStatusByCodigo walks values() and getSituacoes turns every constant, in declaration
 * order, into a code/description DTO.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.portalarrecadacao.rest.dto.StatusLaudoAlvaraDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public enum StatusLaudoAlvara {
	EM_ANDAMENTO("A", "EM ANDAMENTO"),
	LIBERADO_DEFINITIVO("LD", "LIBERADO DEFINITIVO" ),
	LIBERADO_PROVISORIO("LP", "LIBERADO PROVISÓRIO"),
	NAO_LIBERADO("NL","NÃO LIBERADO"),
	EXIGENCIA("E","EXIGÊNCIA"),
	ENCAMINHADO_PARA_VISTORIA("EV", "ENCAMINHADO PARA VISTORIA"),
	EM_ANALISE("AL","EM ANÁLISE"),
	NAO_CONCLUIDO("NC","NÃO CONCLUÍDO"),
	RENOVAR("R","RENOVAR"),
	CANCELADO("C","CANCELADO"),
	INDEFERIDO("I","INDEFERIDO"),
	LIBERDADE_ECONOMICA("LE", "LIBERADO - LIBERDADE ECONÔMICA"), 
	LAUDO_LIBERADO_RISCO_B("LLB", "LAUDO LIBERADO - RISCO BAIXO"),
	LOCAL_FECHADO("LF", "LOCAL FECHADO")
	;
	
	private final String codigo;
	
	private final String descricao;
	
	/**
	 * Filled by the static block below in declaration order; all fourteen codes differ, so no
	 * entry overwrites another.
	 */
	private static Map<String, StatusLaudoAlvara> map = new LinkedHashMap<>();
	
	static {
        for (StatusLaudoAlvara StatusLaudoAlvara : values()) {
            map.put(StatusLaudoAlvara.getCodigo(), StatusLaudoAlvara);
        }
    }

	private StatusLaudoAlvara(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		return this.descricao;
	}
	
	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Returns null for a code not in the map, and also for null, since no null key is ever stored.
	 */
	public static StatusLaudoAlvara fromCodigo(String codigo) {
		return map.get(codigo);
	}
	
	/**
	 * Lowercases the whole label and then uppercases only its first letter, so "EM ANDAMENTO"
	 * becomes "Em andamento".
	 */
	public String descricaoCapitalize() {
		return StringUtils.capitalize(getDescricao().toLowerCase());
	}
	
	public static List<StatusLaudoAlvaraDTO> getSituacoes() {
		List<StatusLaudoAlvaraDTO> situacoes = new ArrayList<>();
		for(StatusLaudoAlvara status : StatusLaudoAlvara.values()) {
			situacoes.add(StatusLaudoAlvaraDTO.of(status.getCodigo(), status.getDescricao()));
		}
		
		return situacoes;
	}
	
	/**
	 * Gives the same result as fromCodigo for a known code, but calls equals on the argument, so a
	 * null code throws NullPointerException instead of returning null.
	 */
	public static StatusLaudoAlvara getStatusByCodigo(String codigo) {
		for(StatusLaudoAlvara status : StatusLaudoAlvara.values()) {
			if(codigo.equals(status.getCodigo())) {
				return status;
			}
		}
		return null;
	}
	
}
