/*
 * Payload for an alvará de localização document. The constructor runs the overridden criarJson,
 * which first fills the shared fields through the parent and then adds the area, validity date,
 * document number, write mode and SubTipo taken from the solicitation. Because the parent's fill
 * runs first, values set here, such as DataPrimeiroAlvara and SubTipo, replace the parent's
 * values. Field initializers run before the constructor body, so modoGravacao already holds its
 * default when criarJson is called.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.EnvioGeraDocumento;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

@JsonAutoDetect (fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE , setterVisibility = Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class GeraDocumentoAlvaraLocalizacao extends CommonGeraDocumento {

	private static final long serialVersionUID = 6755204781768768432L;

	// Fixed codes written into ModoGravacao and Operacao, plus the SubTipo letters chosen by risk
	// grade or by service-provider type.
	public static final Integer MODO_GRAVACAO_NOVO_DOCUMENTO = 0;
	public static final Integer OPERACAO = 0;
	public static final String DESCRICAO_TIPO_DOCUMENTO = "ALVARÁ DE LOCALIZAÇÃO";
	public static final String SUBTIPO_RISCO_A = "M";
	public static final String SUBTIPO_PRESTADOR = "I";
	
	@JsonProperty ("AreaTotalConstruida")
	private Double areaTotalConstruida;
	@JsonProperty ("DataValidade")
	private Date dataValidade;
	@JsonProperty ("ModoGravacao")
	private Integer modoGravacao = MODO_GRAVACAO_NOVO_DOCUMENTO;
	@JsonProperty ("PossuiDebitoPendente")
	private Boolean possuiDebitoPendente;
	@JsonProperty ("Operacao")
	private Integer operacao;
	@JsonProperty ("ListaFiltroSubReport")
	private Map<Integer, String> listaFiltroSubReport;
	@JsonProperty ("CodigoPGD")
	private String codigoPGD;
	@JsonProperty ("CodigoLiberacaoSGO")
	private String codigoLiberacaoSGO;
	
	// Produces a fully filled payload at construction; a null solicitation or entity throws
	// NullPointerException inside the parent fill.
	public GeraDocumentoAlvaraLocalizacao(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao) {
		criarJson(solicitacao, entidadeTributacao);
	}
	
	public Double getAreaTotalConstruida() {
		return areaTotalConstruida;
	}

	public void setAreaTotalConstruida(Double areaTotalConstruida) {
		this.areaTotalConstruida = areaTotalConstruida;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public Integer getModoGravacao() {
		return modoGravacao;
	}

	public void setModoGravacao(Integer modoGravacao) {
		this.modoGravacao = modoGravacao;
	}

	public Boolean getPossuiDebitoPendente() {
		return possuiDebitoPendente;
	}

	public void setPossuiDebitoPendente(Boolean possuiDebitoPendente) {
		this.possuiDebitoPendente = possuiDebitoPendente;
	}

	public Integer getOperacao() {
		return operacao;
	}

	public void setOperacao(Integer operacao) {
		this.operacao = operacao;
	}

	public Map<Integer, String> getListaFiltroSubReport() {
		return listaFiltroSubReport;
	}

	public void setListaFiltroSubReport(Map<Integer, String> listaFiltroSubReport) {
		this.listaFiltroSubReport = listaFiltroSubReport;
	}

	public String getCodigoPGD() {
		return codigoPGD;
	}

	public void setCodigoPGD(String codigoPGD) {
		this.codigoPGD = codigoPGD;
	}

	public String getCodigoLiberacaoSGO() {
		return codigoLiberacaoSGO;
	}

	public void setCodigoLiberacaoSGO(String codigoLiberacaoSGO) {
		this.codigoLiberacaoSGO = codigoLiberacaoSGO;
	}

	// Adds the alvará-specific fields after the shared ones. A null numeroAlvara throws
	// NullPointerException at intValue, after the shared fields have already been set.
	@Override
	public void criarJson(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao) {
		super.criarJson(solicitacao, entidadeTributacao);
		
		// A missing built area is written back into the caller's solicitation as BigDecimal.ZERO,
		// so the entity itself changes and the payload then sends 0.0.
		if (Objects.isNull(solicitacao.getAreaConstruida())) {
			solicitacao.setAreaConstruida(BigDecimal.ZERO);
		}
		
		this.setAreaTotalConstruida(solicitacao.getAreaConstruida().doubleValue());
		this.setDataValidade(solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
		this.setModoGravacao(MODO_GRAVACAO_NOVO_DOCUMENTO);
		// PossuiDebitoPendente and ListaFiltroSubReport are cleared explicitly, overriding any
		// value set before the call.
		this.setPossuiDebitoPendente(null);
		this.setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
		this.setTipoDocumentoDescricao(DESCRICAO_TIPO_DOCUMENTO);
		this.setDocumento(solicitacao.getNumeroAlvara().intValue());
		this.setOperacao(OPERACAO);
		this.setListaFiltroSubReport(null);
		this.setCodigoPGD("");
		// Replaces the parent's DataPrimeiroAlvara with a fresh timestamp taken later in the same
		// call.
		this.setDataPrimeiroAlvara(new Date());
		this.setCodigoLiberacaoSGO(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCodigoLiberacaoSGO());
		
		if (solicitacao.isGrauRiscoLiberdadeEconomica()) {
			this.setSubTipo(SUBTIPO_RISCO_A);
		}
		
		if (solicitacao.isSolicitacaoPrestadorServico() || solicitacao.isSolicitacaoMEIPrestador()) {
			this.setSubTipo(SUBTIPO_PRESTADOR);
		}
		
	}

}
