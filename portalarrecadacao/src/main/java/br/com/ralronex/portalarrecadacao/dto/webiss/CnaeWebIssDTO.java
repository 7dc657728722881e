/*
 * Maps a registration's CNAE link to the WebIss CNAE entry: the code, an inclusion date and
 * whether it is the principal CNAE. The owning mobiliário registration is passed only to supply a
 * fallback date.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.Optional;

import lombok.Data;

@Data
public class CnaeWebIssDTO {
  @JsonProperty("Codigo")
  private String codigo;
  /**
   * Serialised as a day-only string, so any time part of the Date is dropped.
   */
  @JsonProperty("DataInclusao")
  @JsonFormat(pattern = "yyyy-MM-dd")
  private Date dataInclusao;
  @JsonProperty("IndicaPrincipal")
  private Boolean principal;

  public static CnaeWebIssDTO from(MobiliarioCnaeEntity mobiliarioCnaeEntity,
      CadastroMobiliarioEntity cadastroMobiliarioEntity) {
    CnaeWebIssDTO dto = new CnaeWebIssDTO();
    dto.setCodigo(mobiliarioCnaeEntity.getId().getCnae().getCodigo());
    // When the CNAE has no start date, the registration's opening date is used; if both are null,
    // the field stays null.
    dto.setDataInclusao(Optional.ofNullable(mobiliarioCnaeEntity.getDataInicio())
        .orElse(cadastroMobiliarioEntity.getDataAbertura()));
    dto.setPrincipal(SimNaoEnum.equalSim(mobiliarioCnaeEntity.getCnaePrincipal()));
    return dto;
  }
}
