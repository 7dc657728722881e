/*
 * Top-level WebIss taxpayer payload: plain fields plus nested address, contact and activity DTOs,
 * each written by Jackson under the capitalised key in its JsonProperty. Lombok generates
 * accessors, toString and value-based equals and hashCode.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ContribuinteWebIssDTO {
  @JsonProperty("Tipo")
  private TipoContribuinteWebIssDTO tipo;
  @JsonProperty("InscricaoMunicipal")
  private String inscricaoMunicipal;
  @JsonProperty("Regime")
  private Long regime;
  /**
   * Written as a day-only yyyy-MM-dd string, so the time of day is not sent.
   */
  @JsonProperty("DataInicio")
  @JsonFormat(pattern = "yyyy-MM-dd")
  private Date dataInicio;
  @JsonProperty("ValorEstimado")
  private BigDecimal valorEstimado;
  @JsonProperty("Endereco")
  private EnderecoWebIssDTO endereco;
  @JsonProperty("Contato")
  private ContatoWebIssDTO contato;
  @JsonProperty("Atividades")
  private List<AtividadeWebIssDTO> atividades;
}
