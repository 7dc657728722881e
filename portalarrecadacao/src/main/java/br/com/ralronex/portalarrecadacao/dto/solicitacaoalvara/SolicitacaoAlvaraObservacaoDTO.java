/*
 * Flattens an alvará request entity into a DTO for an observation text. The static factory reads
 * the request's mobiliário registration and, from it, the general registration (person, street,
 * number), the linked imobiliário key code and the legal-nature id. Any field is left null when a
 * link in that chain is missing. Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;

import java.util.Objects;
import java.util.Optional;

import lombok.Data;

@Data
public class SolicitacaoAlvaraObservacaoDTO {
  private String nomeRazaoSocial;
  private String nomeFantasia;
  private Long cadastroImobiliario;
  private String logradouro;
  private String numeroEndereco;
  private String naturezaJuridica;

  public static SolicitacaoAlvaraObservacaoDTO of(
      SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) {
    // A null request yields a null DTO rather than an empty one, so callers must check the result.
    if (Objects.isNull(solicitacaoAlvaraEntity)) {
      return null;
    }

    SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoDTO = new
        SolicitacaoAlvaraObservacaoDTO();
    // Resolved once and reused by the block below; it is null when either the mobiliário
    // registration or its general registration is absent.
    CadastroGeralAiseEntity cadastroGeral = Optional
        .ofNullable(solicitacaoAlvaraEntity.getCadastroMobiliario())
        .map(CadastroMobiliarioEntity::getCadastroGeral)
        .orElse(null);

    if (Objects.nonNull(cadastroGeral)) {
      if (Objects.nonNull(cadastroGeral.getPessoa())) {
        solicitacaoAlvaraObservacaoDTO
            .setNomeRazaoSocial(cadastroGeral.getPessoa().getNome());
        solicitacaoAlvaraObservacaoDTO.setNomeFantasia(cadastroGeral.getPessoa().getNomeFantasia());
      }
      // Only the street's type description is copied; the number is set separately below, even
      // when no street is linked.
      if (Objects.nonNull(cadastroGeral.getLogradouro())) {
        solicitacaoAlvaraObservacaoDTO
            .setLogradouro(cadastroGeral.getLogradouro().getTipoDescricao());
      }
      solicitacaoAlvaraObservacaoDTO.setNumeroEndereco(cadastroGeral.getNumero());
    }

    // Each map step stops at the first null, so a missing imobiliário, id or code leaves the field
    // null instead of throwing.
    solicitacaoAlvaraObservacaoDTO
        .setCadastroImobiliario(
            Optional.ofNullable(solicitacaoAlvaraEntity.getCadastroMobiliario())
                .map(CadastroMobiliarioEntity::getCadastroImobiliario)
                .map(CadastroImobiliarioEntity::getId)
                .map(CadastroGeralAisePK::getCodigo).orElse(null)
        );
    // The numeric legal-nature id is turned into text; a missing link gives null, not the string
    // "null", because map skips the conversion.
    solicitacaoAlvaraObservacaoDTO
        .setNaturezaJuridica(
            Optional.ofNullable(solicitacaoAlvaraEntity.getCadastroMobiliario())
                .map(CadastroMobiliarioEntity::getNaturezaJuridica)
                .map(NaturezaJuridicaEntity::getIdNaturezaJuridica)
                .map(Objects::toString).orElse(null)
        );

    return solicitacaoAlvaraObservacaoDTO;
  }

}
