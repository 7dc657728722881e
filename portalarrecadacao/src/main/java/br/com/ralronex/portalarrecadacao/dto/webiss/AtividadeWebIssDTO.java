/*
 * Builds one activity entry of the WebIss payload from a mobiliário service link, which Jackson
 * serialises under the capitalised keys given in JsonProperty.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AtividadeWebIssDTO {
  @JsonProperty("ServicoLei")
  private String servicoLei;
  @JsonProperty("CodigoMunicipio")
  private String codigoMunicipio;
  @JsonProperty("Aliquota")
  private BigDecimal aliquota;

  public static AtividadeWebIssDTO from(MobiliarioServicoEntity mobiliarioServicoEntity) {
    AtividadeWebIssDTO dto = new AtividadeWebIssDTO();
    // The id-to-service chain has no null checks, so a link without an id or service throws
    // NullPointerException. A null codigoLc116 does the same on toString below.
    dto.setAliquota(mobiliarioServicoEntity.getId().getServico().getAliquota());
    dto.setServicoLei(mobiliarioServicoEntity.getId().getServico().getCodigoLc116()
        .toString());
    dto.setCodigoMunicipio(mobiliarioServicoEntity.getId().getServico().getCodigoLc116()
        .toString());
    return dto;
  }
}
