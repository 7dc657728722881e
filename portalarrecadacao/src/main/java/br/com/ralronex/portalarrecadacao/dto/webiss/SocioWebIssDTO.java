/*
 * Builds the partner list for JSON output by joining each partner of a registry entity with the
 * matching partner in a company data file, matched by CPF/CNPJ document. The public from turns the
 * file into a request object with PortalUtils.normalizeJson and indexes its partners by document.
 * It then maps each registry partner through the private from, which fills name, document, share,
 * entry date, representative flag and qualification. After mapping, the first partner is flagged
 * as representative if no partner was. The Jackson annotations fix the JSON property names and the
 * yyyy-MM-dd date format.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Socios;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.ResponsavelLegal;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.val;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

@Data
public class SocioWebIssDTO {

    @JsonProperty("Qualificacao")
    private Integer qualificacao;

    @JsonProperty("Nome")
    private String nome;

    @JsonProperty("Documento")
    private String documento;

    @JsonProperty("DataEntrada")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date dataEntrada;

    @JsonProperty("Participacao")
    private BigDecimal participacao;

    @JsonProperty("RepresentanteLegal")
    private Boolean representanteLegal;

    public static List<SocioWebIssDTO> from(CadastroMobiliarioEntity cadastroMobiliarioEntity,
                                            String arquivoDadosEmpresa,
                                            List<String> cpfCnpjRepresentantesCadastroMobiliario)
            throws SolicitacaoAlvaraRedeSimException {
        val solicitacaoRedeSimDTO = PortalUtils.normalizeJson(arquivoDadosEmpresa);

        // Partners that share a document fall into one list, and only one of them is used later;
        // every partner needs a non-null document, because groupingBy rejects null keys.
        Map<String, List<Socios>> sociosRedeSimPorCnpjCpf = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getSocios()
                .stream()
                .collect(Collectors.groupingBy(Socios::getNu_cpf_cnpj));

        ResponsavelLegal responsavelLegalVox = solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getResponsavel_legal();

        // A registry partner whose document has no entry in the map gets a null file partner,
        // which leaves its qualification null.
        List<SocioWebIssDTO> result = cadastroMobiliarioEntity.getSocios()
                .stream()
                .map(contratoSocialPessoa -> SocioWebIssDTO.from(contratoSocialPessoa,
                                Optional.ofNullable(sociosRedeSimPorCnpjCpf.get(contratoSocialPessoa.getId().getPessoa().getCnpjCpf()))
                                        .flatMap(socios -> socios.stream().findAny()).orElse(null),
                                cpfCnpjRepresentantesCadastroMobiliario,
                                cadastroMobiliarioEntity,
                                responsavelLegalVox
                        )
                ).collect(Collectors.toList());

        // Se não tiver socio marcado como representante, pegar o primeiro
        Boolean possuiAlgumSocioRepresentanteLegal = result.stream().anyMatch(SocioWebIssDTO::getRepresentanteLegal);
        // Each DTO has a non-null flag from the private from, so anyMatch can unbox it; e.g. three
        // partners with none flagged makes the first true, and an empty list is left unchanged.
        if (Boolean.FALSE.equals(possuiAlgumSocioRepresentanteLegal) && !result.isEmpty()) {
            result.get(0).setRepresentanteLegal(true);
        }

        return result;
    }

    private static SocioWebIssDTO from(ContratoSocialPessoaEntity contratoSocialPessoaEntity, Socios socioRedeSim,
                                       List<String> cpfCnpjRepresentantesCadastroMobiliario,
                                       CadastroMobiliarioEntity cadastroMobiliarioEntity, ResponsavelLegal responsavelLegalVox) {
        // Takes one qualification of the matched partner; this stays null when there is no match
        // or the partner has no qualifications.
        val qualificacaoRedeSim = socioRedeSim == null ? null : socioRedeSim.getQualificacoes().stream().findAny().orElse(null);
        val qualificacaoWebIss = qualificacaoRedeSim == null ? null : QualificacaoSocioWebIss.findByCodigoRFB(qualificacaoRedeSim.getCo_tipo_qualificacao_rfb());
        SocioWebIssDTO dto = new SocioWebIssDTO();
        // Uses the social contract's registration date when a contract exists, else the registry's
        // opening date; a contract with a null date also falls back, since Optional.map then
        // yields empty.
        dto.setDataEntrada(
                Optional.ofNullable(contratoSocialPessoaEntity.getId().getContratoSocial())
                        .map(ContratoSocialEntity::getDataRegistroJuntaComercial)
                        .orElse(cadastroMobiliarioEntity.getDataAbertura())
        );
        dto.setNome(contratoSocialPessoaEntity.getId().getPessoa().getNome());
        dto.setDocumento(contratoSocialPessoaEntity.getId().getPessoa().getCnpjCpf());
        dto.setParticipacao(contratoSocialPessoaEntity.getPercentualCapital());
        // The file's legal responsible person takes precedence; only when that CPF differs is the
        // given representative list checked.
        if (Objects.nonNull(responsavelLegalVox) && responsavelLegalVox.getNu_cpf().equals(dto.getDocumento())) {
            dto.setRepresentanteLegal(true);
        } else {
            dto.setRepresentanteLegal(cpfCnpjRepresentantesCadastroMobiliario.contains(dto.getDocumento()));
        }
        // Without a mapped qualification the field stays null.
        if (Objects.nonNull(qualificacaoWebIss)) {
            dto.setQualificacao(qualificacaoWebIss.getCodigo());
        }
        return dto;

    }
}
