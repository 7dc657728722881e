/*
 * Combines a solicitante CPF and two numeric codes with nested DadosEstado and DadosMunicipio
 * blocks.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosSolicitacao;

import java.io.Serializable;

import lombok.Data;

@Data
public class DadosExclusivo implements Serializable {

  private static final long serialVersionUID = 1L;

  private String nu_cpf_solicitante;

  /**
   * Typed as the abstract Number, so any numeric subtype may be stored.
   */
  private Number co_qualificacao_solicitante;

  private Number co_municipio_tom;

  private DadosEstado dados_estado;

  private DadosMunicipio dados_municipio;
}
