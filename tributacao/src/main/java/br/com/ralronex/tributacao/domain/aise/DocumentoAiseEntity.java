/*
 * Maps one row of the TribDocumento table as a JPA entity, keyed by an embedded DocumentoPK and
 * linked many-to-one to PessoaEntity, CadastroGeralAiseEntity and SituacaoDocumentoAiseEntity.
 * Apart from the key and those three links, the fields use default column names, except cnpjCpf.
 * Beyond the accessors, isDocumentoCancelado interprets the cancelado text through SimNaoEnum.
 * toString shortens the two byte arrays, and equals and hashCode compare only the key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPQL queries must refer to this entity as DocumentoAise, not by its class name, while rows live
 * in table TribDocumento.
 */
@Entity(name = "DocumentoAise")
@Table(name = "TribDocumento")
public class DocumentoAiseEntity implements EntityDef {

	private static final long serialVersionUID = -4216401245749796374L;

	/**
	 * equals and hashCode read only this key, so changing it while the instance sits in a
	 * hash-based collection makes it unreachable there.
	 */
	@EmbeddedId
	private DocumentoPK id;

	private BigDecimal areaAcrescimo;

	/**
	 * Raw bytes kept as they are; toString prints at most the first ten of them.
	 */
	private byte[] cabecalho;

	/**
	 * Kept as raw text; isDocumentoCancelado is the only code here that interprets it.
	 */
	private String cancelado;

	/**
	 * Explicit name is needed because the default mapping would derive the column name from the
	 * camel-case field name instead.
	 */
	@Column(name = "cnpj_cpf")
	private String cnpjCpf;

	private String codigoValidacao;

	private String cpfRequerente;

	/**
	 * Only the date part is persisted; any time of day set on this value is not stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataEmissao;

	/**
	 * Unlike the two date fields, this Timestamp keeps the time of day.
	 */
	private Timestamp dataSolicitacao;

	@Temporal(TemporalType.DATE)
	private Date dataValidade;

	private String enderecoRequerente;

	private BigDecimal exercicioProcesso;

	private BigDecimal exercicioProjeto;

	private String historico;

	private BigDecimal idProcesso;

	private BigDecimal idSequenciaItbi;

	private String impresso;

	private String observacao;

	private String origemImpressao;

	private String outraFinalidade;

	/**
	 * The local column pessoa points at the column of the same name on PessoaEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;

	private BigDecimal projeto;

	private String requerente;

	private byte[] rodape;

	private BigDecimal sequenciaProfissional;

	private String situacaoCadastral;

	private String subtipo;

	private String tipoPessoaRequerente;

	private String usuario;

	private String web;

	/**
	 * Two-column foreign key: the cadastrogeral and tipocadastro pair together must match a single
	 * CadastroGeralAiseEntity row.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro") })
	private CadastroGeralAiseEntity cadastroGeral;

	/**
	 * The local column situacao holds the value of idSituacaoDocumento in the referenced situation
	 * row.
	 */
	@ManyToOne
	@JoinColumn(name = "situacao", referencedColumnName = "idSituacaoDocumento")
	private SituacaoDocumentoAiseEntity situacao;

	public DocumentoPK getId() {
		return id;
	}

	public void setId(DocumentoPK id) {
		this.id = id;
	}

	public BigDecimal getAreaAcrescimo() {
		return areaAcrescimo;
	}

	public void setAreaAcrescimo(BigDecimal areaAcrescimo) {
		this.areaAcrescimo = areaAcrescimo;
	}

	public byte[] getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(byte[] cabecalho) {
		this.cabecalho = cabecalho;
	}

	public String getCancelado() {
		return cancelado;
	}

	public void setCancelado(String cancelado) {
		this.cancelado = cancelado;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public String getCodigoValidacao() {
		return codigoValidacao;
	}

	public void setCodigoValidacao(String codigoValidacao) {
		this.codigoValidacao = codigoValidacao;
	}

	public String getCpfRequerente() {
		return cpfRequerente;
	}

	public void setCpfRequerente(String cpfRequerente) {
		this.cpfRequerente = cpfRequerente;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Timestamp getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Timestamp dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public String getEnderecoRequerente() {
		return enderecoRequerente;
	}

	public void setEnderecoRequerente(String enderecoRequerente) {
		this.enderecoRequerente = enderecoRequerente;
	}

	public BigDecimal getExercicioProcesso() {
		return exercicioProcesso;
	}

	public void setExercicioProcesso(BigDecimal exercicioProcesso) {
		this.exercicioProcesso = exercicioProcesso;
	}

	public BigDecimal getExercicioProjeto() {
		return exercicioProjeto;
	}

	public void setExercicioProjeto(BigDecimal exercicioProjeto) {
		this.exercicioProjeto = exercicioProjeto;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public BigDecimal getIdProcesso() {
		return idProcesso;
	}

	public void setIdProcesso(BigDecimal idProcesso) {
		this.idProcesso = idProcesso;
	}

	public BigDecimal getIdSequenciaItbi() {
		return idSequenciaItbi;
	}

	public void setIdSequenciaItbi(BigDecimal idSequenciaItbi) {
		this.idSequenciaItbi = idSequenciaItbi;
	}

	public String getImpresso() {
		return impresso;
	}

	public void setImpresso(String impresso) {
		this.impresso = impresso;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getOrigemImpressao() {
		return origemImpressao;
	}

	public void setOrigemImpressao(String origemImpressao) {
		this.origemImpressao = origemImpressao;
	}

	public String getOutraFinalidade() {
		return outraFinalidade;
	}

	public void setOutraFinalidade(String outraFinalidade) {
		this.outraFinalidade = outraFinalidade;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public BigDecimal getProjeto() {
		return projeto;
	}

	public void setProjeto(BigDecimal projeto) {
		this.projeto = projeto;
	}

	public String getRequerente() {
		return requerente;
	}

	public void setRequerente(String requerente) {
		this.requerente = requerente;
	}

	public byte[] getRodape() {
		return rodape;
	}

	public void setRodape(byte[] rodape) {
		this.rodape = rodape;
	}

	public BigDecimal getSequenciaProfissional() {
		return sequenciaProfissional;
	}

	public void setSequenciaProfissional(BigDecimal sequenciaProfissional) {
		this.sequenciaProfissional = sequenciaProfissional;
	}

	public String getSituacaoCadastral() {
		return situacaoCadastral;
	}

	public void setSituacaoCadastral(String situacaoCadastral) {
		this.situacaoCadastral = situacaoCadastral;
	}

	public String getSubtipo() {
		return subtipo;
	}

	public void setSubtipo(String subtipo) {
		this.subtipo = subtipo;
	}

	public String getTipoPessoaRequerente() {
		return tipoPessoaRequerente;
	}

	public void setTipoPessoaRequerente(String tipoPessoaRequerente) {
		this.tipoPessoaRequerente = tipoPessoaRequerente;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public SituacaoDocumentoAiseEntity getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoDocumentoAiseEntity situacao) {
		this.situacao = situacao;
	}

	/**
	 * Passes the raw cancelado string to SimNaoEnum.equalSim, so what counts as cancelled,
	 * including a null value, is decided there.
	 */
	public boolean isDocumentoCancelado() {
		return SimNaoEnum.equalSim(this.cancelado);
	}

	@Override
	public String toString() {
		// Caps how many bytes of cabecalho and rodape are printed, keeping the output short for
		// large arrays.
		final int maxLen = 10;
		StringBuilder builder = new StringBuilder();
		builder.append("DocumentoAiseEntity [id=");
		builder.append(id);
		builder.append(", areaAcrescimo=");
		builder.append(areaAcrescimo);
		builder.append(", cabecalho=");
		// Math.min is needed because Arrays.copyOf pads with zeros when asked for more than the
		// array holds. A 4-byte array prints all 4 bytes, and a 25-byte array prints only the
		// first 10. A null array prints as null.
		builder.append(cabecalho != null ? Arrays.toString(Arrays.copyOf(cabecalho, Math.min(cabecalho.length, maxLen))) : null);
		builder.append(", cancelado=");
		builder.append(cancelado);
		builder.append(", cnpjCpf=");
		builder.append(cnpjCpf);
		builder.append(", codigoValidacao=");
		builder.append(codigoValidacao);
		builder.append(", cpfRequerente=");
		builder.append(cpfRequerente);
		builder.append(", dataEmissao=");
		builder.append(dataEmissao);
		builder.append(", dataSolicitacao=");
		builder.append(dataSolicitacao);
		builder.append(", dataValidade=");
		builder.append(dataValidade);
		builder.append(", enderecoRequerente=");
		builder.append(enderecoRequerente);
		builder.append(", exercicioProcesso=");
		builder.append(exercicioProcesso);
		builder.append(", exercicioProjeto=");
		builder.append(exercicioProjeto);
		builder.append(", historico=");
		builder.append(historico);
		builder.append(", idProcesso=");
		builder.append(idProcesso);
		builder.append(", idSequenciaItbi=");
		builder.append(idSequenciaItbi);
		builder.append(", impresso=");
		builder.append(impresso);
		builder.append(", observacao=");
		builder.append(observacao);
		builder.append(", origemImpressao=");
		builder.append(origemImpressao);
		builder.append(", outraFinalidade=");
		builder.append(outraFinalidade);
		builder.append(", pessoa=");
		// Related entities are appended through their own toString, so their text becomes part of
		// this output.
		builder.append(pessoa);
		builder.append(", projeto=");
		builder.append(projeto);
		builder.append(", requerente=");
		builder.append(requerente);
		builder.append(", rodape=");
		builder.append(rodape != null ? Arrays.toString(Arrays.copyOf(rodape, Math.min(rodape.length, maxLen))) : null);
		builder.append(", sequenciaProfissional=");
		builder.append(sequenciaProfissional);
		builder.append(", situacaoCadastral=");
		builder.append(situacaoCadastral);
		builder.append(", subtipo=");
		builder.append(subtipo);
		builder.append(", tipoPessoaRequerente=");
		builder.append(tipoPessoaRequerente);
		builder.append(", usuario=");
		builder.append(usuario);
		builder.append(", web=");
		builder.append(web);
		builder.append(", cadastroGeral=");
		builder.append(cadastroGeral);
		builder.append(", situacao=");
		builder.append(situacao);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id gives 31 * 1 + 0 = 31; otherwise the result is 31 + id.hashCode(), wrapping on
		// int overflow.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class must match, so an instance of any subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		DocumentoAiseEntity other = (DocumentoAiseEntity) obj;
		// Two instances whose ids are both null count as equal, whatever their other fields hold.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
