/*
 * Holds four optional Boolean flags plus two string codes. Lombok @Data supplies the accessors,
 * equality and toString.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosSolicitacao;

import java.io.Serializable;

import lombok.Data;

@Data
public class DadosMunicipio implements Serializable {

  private static final long serialVersionUID = 1L;

  private Boolean is_primeira_inscricao_municipio;

  private Boolean is_nova_inscricao_municipio;

  private Boolean is_inscricao_outro_municipio;

  private Boolean is_alteracao_endereco_inscricao_municipal;

  /**
   * Kept as strings, so any leading zeros or non-digit characters are preserved.
   */
  private String co_protocolo_viabilidade;

  private String co_inscricao_municipal;
}
