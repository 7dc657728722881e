/*
 * Groups activity strings, Pergunta questions and a SolicitacaoAlvaraRedeSimDTO in one object,
 * with Lombok generating accessors, equality and both constructors.
 */
package br.com.ralronex.portalarrecadacao.dto;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Pergunta;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class VerificacaoGeracaoLaudoDTO {

	/**
	 * Both lists start empty with the no-arg constructor, but the all-args constructor stores
	 * whatever lists it receives, including null.
	 */
	private List<String> atividades = new ArrayList<>();
	private List<Pergunta> perguntas = new ArrayList<>();
	private SolicitacaoAlvaraRedeSimDTO solicitacaoAlvaraRedeSimDTO;
	
}
