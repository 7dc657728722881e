/*
 * Maps a row of tribdocumentotipo, keyed by tipoDocumento. Most of its columns are declared as
 * one-character text, with modulo at two characters; the rest are numeric ids, a description and
 * one date. Jackson is told to skip the properties that Hibernate proxies add, so a lazily loaded
 * instance can be serialized. equals and hashCode compare every one of the twenty persistent
 * fields, not only the key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Hibernate proxies expose hibernateLazyInitializer and handler; listing them here stops Jackson
 * from trying to serialize those internals when it meets an uninitialized proxy.
 */
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
@Entity(name = "DocumentoTipo")
@Table(name = "tribdocumentotipo")
public class DocumentoTipoEntity implements EntityDef{

	private static final long serialVersionUID = 1L;

	// Assigned by the caller, since no generation strategy is declared.
	@Id
	private Long tipoDocumento;
	
	private String descricao;
	
	// Unlike DocumentoAiseEntity, where cabecalho is a byte array, here it is a single-character
	// text column; the same holds for rodape below.
	@Column(name="CABECALHO", length = 1)
	private String cabecalho;
	
	@Column(name="RODAPE", length = 1)
	private String rodape;
	
	@Column(name="OBSERVACAO", length = 1)
	private String observacao;
	
	// Plain numeric column with no association mapping, so only the raw id value is loaded, not a
	// related entity.
	private Long assuntoProtocolo;
	
	@Column(name="WEB", length = 1)
	private String web;
	
	// The only text column declared with length 2; every other explicitly sized column here is
	// length 1.
	@Column(name="MODULO", length = 2)
	private String modulo;
	
	@Column(name="TIPORELATORIO", length = 1)
	private String tipoRelatorio;
	
	private Long relatorio;
	
	@Column(name="VALIDADE", length = 1)
	private String validade;
	
	private Long validadeDia;
	
	// Only the date part is persisted, so any time of day set here is dropped on save.
	@Temporal(TemporalType.DATE)
	private Date validadeData;
	
	@Column(name="PORCADASTROGERAL", length = 1)
	private String porCadastroGeral;
	
	@Column(name="GERADOCUMENTOCENTRAL", length = 1)
	private String geraDocumentoCentral;
	
	@Column(name="INATIVO", length = 1)
	private String inativo;
	
	@Column(name="VERIFICADEBITOPENDENTE", length = 1)
	private String verificaDebitoPendente;
	
	@Column(name="HISTORICO", length = 1)
	private String historico;
	
	@Column(name="PORCNPJCPF", length = 1)
	private String porCnpjCpf;
	
	@Column(name="SALVAPDF", length = 1)
	private String salvaPdf;

	public Long getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(Long tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(String cabecalho) {
		this.cabecalho = cabecalho;
	}

	public String getRodape() {
		return rodape;
	}

	public void setRodape(String rodape) {
		this.rodape = rodape;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Long getAssuntoProtocolo() {
		return assuntoProtocolo;
	}

	public void setAssuntoProtocolo(Long assuntoProtocolo) {
		this.assuntoProtocolo = assuntoProtocolo;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public Long getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(Long relatorio) {
		this.relatorio = relatorio;
	}

	public String getValidade() {
		return validade;
	}

	public void setValidade(String validade) {
		this.validade = validade;
	}

	public Long getValidadeDia() {
		return validadeDia;
	}

	public void setValidadeDia(Long validadeDia) {
		this.validadeDia = validadeDia;
	}

	public Date getValidadeData() {
		return validadeData;
	}

	public void setValidadeData(Date validadeData) {
		this.validadeData = validadeData;
	}

	public String getPorCadastroGeral() {
		return porCadastroGeral;
	}

	public void setPorCadastroGeral(String porCadastroGeral) {
		this.porCadastroGeral = porCadastroGeral;
	}

	public String getGeraDocumentoCentral() {
		return geraDocumentoCentral;
	}

	public void setGeraDocumentoCentral(String geraDocumentoCentral) {
		this.geraDocumentoCentral = geraDocumentoCentral;
	}

	public String getInativo() {
		return inativo;
	}

	public void setInativo(String inativo) {
		this.inativo = inativo;
	}

	public String getVerificaDebitoPendente() {
		return verificaDebitoPendente;
	}

	public void setVerificaDebitoPendente(String verificaDebitoPendente) {
		this.verificaDebitoPendente = verificaDebitoPendente;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public String getPorCnpjCpf() {
		return porCnpjCpf;
	}

	public void setPorCnpjCpf(String porCnpjCpf) {
		this.porCnpjCpf = porCnpjCpf;
	}

	public String getSalvaPdf() {
		return salvaPdf;
	}

	public void setSalvaPdf(String salvaPdf) {
		this.salvaPdf = salvaPdf;
	}

	// Combines all twenty fields in alphabetical order, each contributing 0 when null. With every
	// field null the result is 31 to the twentieth power, wrapped to int.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Any field change alters the hash, so an instance must not be mutated while it is held in
		// a HashSet or used as a HashMap key.
		result = prime * result + ((assuntoProtocolo == null) ? 0 : assuntoProtocolo.hashCode());
		result = prime * result + ((cabecalho == null) ? 0 : cabecalho.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((geraDocumentoCentral == null) ? 0 : geraDocumentoCentral.hashCode());
		result = prime * result + ((historico == null) ? 0 : historico.hashCode());
		result = prime * result + ((inativo == null) ? 0 : inativo.hashCode());
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((observacao == null) ? 0 : observacao.hashCode());
		result = prime * result + ((porCadastroGeral == null) ? 0 : porCadastroGeral.hashCode());
		result = prime * result + ((porCnpjCpf == null) ? 0 : porCnpjCpf.hashCode());
		result = prime * result + ((relatorio == null) ? 0 : relatorio.hashCode());
		result = prime * result + ((rodape == null) ? 0 : rodape.hashCode());
		result = prime * result + ((salvaPdf == null) ? 0 : salvaPdf.hashCode());
		result = prime * result + ((tipoDocumento == null) ? 0 : tipoDocumento.hashCode());
		result = prime * result + ((tipoRelatorio == null) ? 0 : tipoRelatorio.hashCode());
		result = prime * result + ((validade == null) ? 0 : validade.hashCode());
		result = prime * result + ((validadeData == null) ? 0 : validadeData.hashCode());
		result = prime * result + ((validadeDia == null) ? 0 : validadeDia.hashCode());
		result = prime * result + ((verificaDebitoPendente == null) ? 0 : verificaDebitoPendente.hashCode());
		result = prime * result + ((web == null) ? 0 : web.hashCode());
		return result;
	}

	// Checks the same twenty fields as hashCode, so two instances with equal hashes cannot be
	// unequal on hashed fields. The check order does not change the outcome, only how early a
	// mismatch is found.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class must match, so an instance of any subclass is never equal to a
		// plain instance of this class.
		if (getClass() != obj.getClass())
			return false;
		DocumentoTipoEntity other = (DocumentoTipoEntity) obj;
		// Each field check treats two nulls as equal and a null against a non-null as unequal;
		// otherwise it delegates to the field's own equals.
		if (assuntoProtocolo == null) {
			if (other.assuntoProtocolo != null)
				return false;
		} else if (!assuntoProtocolo.equals(other.assuntoProtocolo))
			return false;
		if (cabecalho == null) {
			if (other.cabecalho != null)
				return false;
		} else if (!cabecalho.equals(other.cabecalho))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (geraDocumentoCentral == null) {
			if (other.geraDocumentoCentral != null)
				return false;
		} else if (!geraDocumentoCentral.equals(other.geraDocumentoCentral))
			return false;
		if (historico == null) {
			if (other.historico != null)
				return false;
		} else if (!historico.equals(other.historico))
			return false;
		if (inativo == null) {
			if (other.inativo != null)
				return false;
		} else if (!inativo.equals(other.inativo))
			return false;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		if (observacao == null) {
			if (other.observacao != null)
				return false;
		} else if (!observacao.equals(other.observacao))
			return false;
		if (porCadastroGeral == null) {
			if (other.porCadastroGeral != null)
				return false;
		} else if (!porCadastroGeral.equals(other.porCadastroGeral))
			return false;
		if (porCnpjCpf == null) {
			if (other.porCnpjCpf != null)
				return false;
		} else if (!porCnpjCpf.equals(other.porCnpjCpf))
			return false;
		if (relatorio == null) {
			if (other.relatorio != null)
				return false;
		} else if (!relatorio.equals(other.relatorio))
			return false;
		if (rodape == null) {
			if (other.rodape != null)
				return false;
		} else if (!rodape.equals(other.rodape))
			return false;
		if (salvaPdf == null) {
			if (other.salvaPdf != null)
				return false;
		} else if (!salvaPdf.equals(other.salvaPdf))
			return false;
		// Matching keys are not enough: two rows with the same tipoDocumento but, for example, a
		// different descricao compare as unequal.
		if (tipoDocumento == null) {
			if (other.tipoDocumento != null)
				return false;
		} else if (!tipoDocumento.equals(other.tipoDocumento))
			return false;
		if (tipoRelatorio == null) {
			if (other.tipoRelatorio != null)
				return false;
		} else if (!tipoRelatorio.equals(other.tipoRelatorio))
			return false;
		if (validade == null) {
			if (other.validade != null)
				return false;
		} else if (!validade.equals(other.validade))
			return false;
		// Compares through Date.equals, which compares the stored millisecond values.
		if (validadeData == null) {
			if (other.validadeData != null)
				return false;
		} else if (!validadeData.equals(other.validadeData))
			return false;
		if (validadeDia == null) {
			if (other.validadeDia != null)
				return false;
		} else if (!validadeDia.equals(other.validadeDia))
			return false;
		if (verificaDebitoPendente == null) {
			if (other.verificaDebitoPendente != null)
				return false;
		} else if (!verificaDebitoPendente.equals(other.verificaDebitoPendente))
			return false;
		if (web == null) {
			if (other.web != null)
				return false;
		} else if (!web.equals(other.web))
			return false;
		// Reached only when all twenty field checks above have matched.
		return true;
	}
	
}
