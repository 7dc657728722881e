/*
 * Groups six optional yes/no flags. Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosSolicitacao;

import java.io.Serializable;

import lombok.Data;

@Data
public class DadosEstado implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Boolean wrappers rather than primitives, so each flag may be null, which keeps an absent value
   * apart from false.
   */
  private Boolean is_inscricao_reativacao;

  private Boolean is_substituto_tributario;

  private Boolean is_comercializacao_consumidor_final;

  private Boolean is_servicos_telecomunicacao;

  private Boolean is_canteiro_obras;

  private Boolean is_transmissao_energia_eletrica;
}
