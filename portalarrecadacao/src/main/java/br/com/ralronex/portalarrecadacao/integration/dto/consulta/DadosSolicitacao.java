/*
 * Builds a request record from a JSON tree whose fields sit under a "dados_solicitacao" object,
 * through the static factory of. Simple values are read straight from the tree. The empresa
 * object, the solicitante object and the non-array form of arquivos_entidade_registro are turned
 * back into text and bound with EloJsonUtils.fromJson. Events and the array form of
 * arquivos_entidade_registro are built entry by entry. Fields that of never sets, such as
 * co_recibo_dbe, nu_sequencial or classificacao_risco, keep their Java defaults. Lombok @Data
 * supplies the accessors.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.ArquivoRegistro;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;
import br.com.ralronex.util.json.EloJsonUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ignoreUnknown makes Jackson drop JSON keys with no matching field instead of failing when it
 * binds this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect()
@Data
public class DadosSolicitacao implements Serializable {

	private static final long serialVersionUID = 1L;

    private int id;

    private String co_protocolo_redesim;

    private String dt_solicitacao;

    private String dt_autenticacao;

    private String co_recibo_dbe;

    private String nu_identificacao_dbe;

    private Empresa empresa;

    private Solicitante solicitante;

    private boolean is_vinculado;

    private List<Evento> eventos_redesim;

    private int co_tipo_entidade_registro;

    private String nu_cnpj_entidade_registro;

    private String nu_cnpj_entidade_registro_matriz;

    private ArquivosEntidadeRegistro arquivos_entidade_registro;

    private ClassificacaoRisco classificacao_risco;

    /**
     * These Boolean wrappers can be null when absent, whereas the primitive is_vinculado defaults
     * to false.
     */
    private Boolean is_atualizacao_matriz;

    private Boolean is_processo_mei;

    private int nu_sequencial;

    /**
     * Requires dados_solicitacao with id, co_protocolo_redesim, empresa, eventos_redesim and
     * co_tipo_entidade_registro, since a missing key makes get return null and the next call
     * throws NullPointerException.
     */
    public static final DadosSolicitacao of(JsonNode json){
        DadosSolicitacao dadosSolicitacao = new DadosSolicitacao();
        List<Evento> eventos = new ArrayList<>();
        List<ArquivoRegistro> arquivosRegistro = new ArrayList<>();

        JsonNode dados_solicitacao = json.get("dados_solicitacao");
        dadosSolicitacao.setId(dados_solicitacao.get("id").asInt());
        // asText on a JSON null yields the text "null", unlike the dates below, which go through
        // textOrNull.
        dadosSolicitacao.setCo_protocolo_redesim(dados_solicitacao.get("co_protocolo_redesim").asText());
        // The plain text of each date is stored, and a missing key or JSON null leaves it null.
        dadosSolicitacao.setDt_solicitacao(textOrNull(dados_solicitacao.get("dt_solicitacao")));
        dadosSolicitacao.setDt_autenticacao(textOrNull(dados_solicitacao.get("dt_autenticacao")));
        // Unlike solicitante on the next lines, empresa has no null check, so a request without it
        // fails here.
        dadosSolicitacao.setEmpresa(EloJsonUtils.fromJson(dados_solicitacao.get("empresa").toString(), Empresa.class));
        if (Objects.nonNull(dados_solicitacao.get("solicitante"))) {
            dadosSolicitacao.setSolicitante(EloJsonUtils.fromJson(dados_solicitacao.get("solicitante").toString(), Solicitante.class));
        }
        // Only co_evento is kept from each event, and an empty array gives an empty list.
        dados_solicitacao.get("eventos_redesim")
                .elements()
                .forEachRemaining(data -> {
                            Evento evento = new Evento();
                            evento.setCo_evento(data.get("co_evento").asInt());
                            eventos.add(evento);
                        }
                );
        dadosSolicitacao.setEventos_redesim(eventos);
        dadosSolicitacao.setCo_tipo_entidade_registro(dados_solicitacao.get("co_tipo_entidade_registro").asInt());

        //*Verifica se o obj arquivos_entidade_registro é Array e o mapeia corretamente.
        if (Objects.nonNull(dados_solicitacao.get("arquivos_entidade_registro")) &&
                json.get("dados_solicitacao").get("arquivos_entidade_registro").getNodeType().equals(JsonNodeType.ARRAY)) {
            // Array form: each entry keeps only nu_tipo_arquivo and ds_url_servico, and the list
            // is wrapped in a new ArquivosEntidadeRegistro.
            dados_solicitacao.get("arquivos_entidade_registro").elements()
                    .forEachRemaining(
                            data -> {
                                ArquivoRegistro arquivoRegistro = new ArquivoRegistro();
                                arquivoRegistro.setNu_tipo_arquivo(data.get("nu_tipo_arquivo").asInt());
                                arquivoRegistro.setDs_url_servico(data.get("ds_url_servico").asText());
                                arquivosRegistro.add(arquivoRegistro);
                            }
                    );
            ArquivosEntidadeRegistro arquivosEntidadeRegistro = new ArquivosEntidadeRegistro();
            arquivosEntidadeRegistro.setArquivo_registro(arquivosRegistro);
            dadosSolicitacao.setArquivos_entidade_registro(arquivosEntidadeRegistro);
        }else if (Objects.nonNull(dados_solicitacao.get("arquivos_entidade_registro"))) {
            // Any other present node type is bound whole by fromJson, while an absent key leaves
            // the field null.
            dadosSolicitacao.setArquivos_entidade_registro(EloJsonUtils.fromJson(dados_solicitacao.get("arquivos_entidade_registro").toString(), ArquivosEntidadeRegistro.class));
        }
        return dadosSolicitacao;

    }

    /**
     * Maps both a missing key, where get returns null, and a JSON null to Java null. Other nodes
     * give their text, e.g. the number 5 becomes "5".
     */
    private static String textOrNull(JsonNode node) {
        return (node == null || node.isNull()) ? null : node.asText();
    }
}
