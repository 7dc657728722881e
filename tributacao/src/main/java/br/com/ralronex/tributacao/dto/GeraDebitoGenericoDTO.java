/*
 * Lombok @Data carrier of ids, a dataVencimento kept as an unparsed String, observacao,
 * telaOrigemDebito and extra string parameters.
 */
package br.com.ralronex.tributacao.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GeraDebitoGenericoDTO {
	
	private Long entidade;
	private Long exercicio;
	private Long tipoCadastro;
	private Long cadastroGeral;
	private Long guiaRecolhimento;
	private String dataVencimento;
	private String observacao;
	private String telaOrigemDebito;
	/**
	 * Starts as an empty list, so callers can add without a null check, but the setter can still
	 * replace it with null.
	 */
	private List<String> parametrosAdicionais = new ArrayList<>();
	
}
