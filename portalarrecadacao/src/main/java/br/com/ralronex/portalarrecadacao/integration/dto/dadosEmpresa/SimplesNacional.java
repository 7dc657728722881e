/*
 * Simples Nacional and MEI status of a company, each with its list of enrolment periods. It is
 * bound by Jackson, with accessors generated by Lombok.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown=true)
@Data
public class SimplesNacional implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive booleans read as false when the key is absent, while the period lists stay null.
	 */
	private boolean is_indicador_simples_nacional;
	private List<PeriodoSimples> periodo_simples;
	
	private boolean is_indicador_mei;
	private List<PeriodoMei> periodo_mei;
}
