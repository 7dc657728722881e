package br.com.ralronex.tributacao.domain.vo;

import java.util.Date;

/**
 * Data for requesting or issuing a certidão; isCertidaoPositiva is the only value derived here. It
 * defines no equals or hashCode, so instances compare by identity. Unlike CertidaoVoRelat, it is
 * not Serializable.
 */
public class CertidaoVO {
	
	/**
	 * Matched ignoring case, so "p" also marks a positive certidão.
	 */
	private static final String CERTIDAO_POSITIVA = "P";


	private Long    id;
	/**
	 * anoExercicio and verificacoes are Long here but Integer and String in CertidaoVoRelat, so
	 * values copied between the two need explicit conversion.
	 */
	private Long    anoExercicio;
	private Date    dataEmissao;
	private Date    dataVencimento;
	private String  hash;
	private String  outrasFinalidades;
	private Long    verificacoes;
	private String  nomeRequerente;
	private String  tipoRequerente;
	private String  cpfRequerente;
	private Long    tipoCadastro;
	private String  cadastroGeral;
	private String  cnpjCpf;
	private String  tipoDocumento;
	private String  documento;
	private String  possuiInscricao;
	private Long    numero;
	private String  finalidade;
	private String  tipoCertidao;
	/**
	 * The Boolean fields porDocumento and mostraAreaConstruida start null. Unboxing either in a
	 * condition throws NullPointerException until it is set.
	 */
	private Boolean porDocumento;
	private String  nomeCertidao;
    private Boolean mostraAreaConstruida;
    private String  tipoDocumentoDescricao;
    private String  msgRetorno;
    private String  subTipo;

    
	/**
	 * @return the nomeCertidao
	 */
	public String getNomeCertidao() {
		return nomeCertidao;
	}

	/**
	 * @param nomeCertidao the nomeCertidao to set
	 */
	public void setNomeCertidao(String nomeCertidao) {
		this.nomeCertidao = nomeCertidao;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the anoExercicio
	 */
	public Long getAnoExercicio() {
		return anoExercicio;
	}

	/**
	 * @param anoExercicio the anoExercicio to set
	 */
	public void setAnoExercicio(Long anoExercicio) {
		this.anoExercicio = anoExercicio;
	}

	/**
	 * @return the dataEmissao
	 */
	public Date getDataEmissao() {
		return dataEmissao;
	}

	/**
	 * @param dataEmissao the dataEmissao to set
	 */
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * @return the dataVencimento
	 */
	public Date getDataVencimento() {
		return dataVencimento;
	}

	/**
	 * @param dataVencimento the dataVencimento to set
	 */
	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * @return the hash
	 */
	public String getHash() {
		return hash;
	}

	/**
	 * @param hash the hash to set
	 */
	public void setHash(String hash) {
		this.hash = hash;
	}

	/**
	 * @return the outrasFinalidades
	 */
	public String getOutrasFinalidades() {
		return outrasFinalidades;
	}

	/**
	 * @param outrasFinalidades the outrasFinalidades to set
	 */
	public void setOutrasFinalidades(String outrasFinalidades) {
		this.outrasFinalidades = outrasFinalidades;
	}

	/**
	 * @return the verificacoes
	 */
	public Long getVerificacoes() {
		return verificacoes;
	}

	/**
	 * @param verificacoes the verificacoes to set
	 */
	public void setVerificacoes(Long verificacoes) {
		this.verificacoes = verificacoes;
	}

	/**
	 * @return the nomeRequerente
	 */
	public String getNomeRequerente() {
		return nomeRequerente;
	}

	/**
	 * @param nomeRequerente the nomeRequerente to set
	 */
	public void setNomeRequerente(String nomeRequerente) {
		this.nomeRequerente = nomeRequerente;
	}

	/**
	 * @return the tipoRequerente
	 */
	public String getTipoRequerente() {
		return tipoRequerente;
	}

	/**
	 * @param tipoRequerente the tipoRequerente to set
	 */
	public void setTipoRequerente(String tipoRequerente) {
		this.tipoRequerente = tipoRequerente;
	}

	/**
	 * @return the cpfRequerente
	 */
	public String getCpfRequerente() {
		return cpfRequerente;
	}

	/**
	 * @param cpfRequerente the cpfRequerente to set
	 */
	public void setCpfRequerente(String cpfRequerente) {
		this.cpfRequerente = cpfRequerente;
	}

	/**
	 * @return the tipoCadastro
	 */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	/**
	 * @param tipoCadastro the tipoCadastro to set
	 */
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	/**
	 * @return the cadastroGeral
	 */
	public String getCadastroGeral() {
		return cadastroGeral;
	}

	/**
	 * @param cadastroGeral the cadastroGeral to set
	 */
	public void setCadastroGeral(String cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	/**
	 * @return the cnpjCpf
	 */
	public String getCnpjCpf() {
		return cnpjCpf;
	}

	/**
	 * @param cnpjCpf the cnpjCpf to set
	 */
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	/**
	 * @return the tipoDocumento
	 */
	public String getTipoDocumento() {
		return tipoDocumento;
	}

	/**
	 * @param tipoDocumento the tipoDocumento to set
	 */
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * @return the documento
	 */
	public String getDocumento() {
		return documento;
	}

	/**
	 * @param documento the documento to set
	 */
	public void setDocumento(String documento) {
		this.documento = documento;
	}

	/**
	 * @return the possuiInscricao
	 */
	public String getPossuiInscricao() {
		return possuiInscricao;
	}

	/**
	 * @param possuiInscricao the possuiInscricao to set
	 */
	public void setPossuiInscricao(String possuiInscricao) {
		this.possuiInscricao = possuiInscricao;
	}

	/**
	 * @return the tipoCertidao
	 */
	public String getTipoCertidao() {
		return tipoCertidao;
	}

	/**
	 * @param tipoCertidao the tipoCertidao to set
	 */
	public void setTipoCertidao(String tipoCertidao) {
		this.tipoCertidao = tipoCertidao;
	}

	/**
	 * @return the numero
	 */
	public Long getNumero() {
		return numero;
	}

	/**
	 * @param numero the numero to set
	 */
	public void setNumero(Long numero) {
		this.numero = numero;
	}

	/**
	 * @return the finalidade
	 */
	public String getFinalidade() {
		return finalidade;
	}

	/**
	 * @param finalidade the finalidade to set
	 */
	public void setFinalidade(String finalidade) {
		this.finalidade = finalidade;
	}

	/**
	 * @return the porDocumento
	 */
	public Boolean getPorDocumento() {
		return porDocumento;
	}

	/**
	 * @param porDocumento the porDocumento to set
	 */
	public void setPorDocumento(Boolean porDocumento) {
		this.porDocumento = porDocumento;
	}

	/**
	 * @return the mostraAreaConstruida
	 */
	public Boolean getMostraAreaConstruida() {
		return mostraAreaConstruida;
	}

	/**
	 * @param mostraAreaConstruida the mostraAreaConstruida to set
	 */
	public void setMostraAreaConstruida(Boolean mostraAreaConstruida) {
		this.mostraAreaConstruida = mostraAreaConstruida;
	}

	
	/**
	 * @return the tipoDocumentoDescricao
	 */
	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	/**
	 * @param tipoDocumentoDescricao the tipoDocumentoDescricao to set
	 */
	public void setTipoDocumentoDescricao(String tipoDocumentoDescricao) {
		this.tipoDocumentoDescricao = tipoDocumentoDescricao;
	}
	
	/**
	 * @return the msgRetorno
	 */
	public String getMsgRetorno() {
		return msgRetorno;
	}

	/**
	 * @param msgRetorno the msgRetorno to set
	 */
	public void setMsgRetorno(String msgRetorno) {
		this.msgRetorno = msgRetorno;
	}
	
	/**
	 * @return the subTipo
	 */
	public String getSubTipo() {
		return subTipo;
	}

	/**
	 * @param subTipo the subTipo to set
	 */
	public void setSubTipo(String subTipo) {
		this.subTipo = subTipo;
	}

	/**
	 * @return
	 */
	public Boolean isCertidaoPositiva() {
		// The constant is the receiver, so a null tipoCertidao gives false instead of throwing.
		// The result is never null despite the boxed return type.
		return CERTIDAO_POSITIVA.equalsIgnoreCase(this.tipoCertidao);
	}
	

	
	@Override
	public String toString() {
		// Leaves out nomeCertidao, cnpjCpf, mostraAreaConstruida, msgRetorno and subTipo, so those
		// never appear in this text. Add them here if they are needed.
		final StringBuilder builder = new StringBuilder();
		builder.append("CertidaoVO [id=").append(id).append(", anoExercicio=").append(anoExercicio).append(", dataEmissao=").append(dataEmissao).append(", dataVencimento=")
				.append(dataVencimento).append(", hash=").append(hash).append(", outrasFinalidades=").append(outrasFinalidades).append(", verificacoes=").append(verificacoes)
				.append(", nomeRequerente=").append(nomeRequerente).append(", tipoRequerente=").append(tipoRequerente).append(", cpfRequerente=").append(cpfRequerente)
				.append(", tipoCadastro=").append(tipoCadastro).append(", cadastroGeral=").append(cadastroGeral).append(", tipoDocumento=").append(tipoDocumento)
				.append(", documento=").append(documento).append(", possuiInscricao=").append(possuiInscricao).append(", tipoCertidao=").append(tipoCertidao)
				.append(", finalidade=").append(finalidade).append(", numero=").append(numero).append(", porDocumento=").append(porDocumento).append(", tipoDocumentoDescricao=").append(tipoDocumentoDescricao)
				.append("]");
		return builder.toString();
	}

	
}
