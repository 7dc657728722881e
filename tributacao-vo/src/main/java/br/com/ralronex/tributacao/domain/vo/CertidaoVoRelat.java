/*
 * Carries the data of one certificate for a report: identification, requester, owner, property and
 * activity details, dates and texts, each in its own private field. Every field is reached only
 * through a getter and setter pair that stores or returns the value unchanged, so no field depends
 * on another and any call order works. Fields start null and nothing validates them, so filling
 * them is up to the caller. The class is Serializable, and toString renders the fields from id
 * through mostraAreaConstruida on one line.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets an instance be written to a stream as a whole; every field type used here
 * (String, boxed numbers, Date, Boolean) is itself serializable, so no field needs to be
 * transient.
 */
public class CertidaoVoRelat  implements Serializable {


	/**
	 * Fixed version stamp checked on deserialization; changing it makes streams written with the
	 * old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper Long, so a record without an id holds null; there is no default of zero.
	 */
	private Long    id;
	
	private String  inscricao;
	private String  enderecoCompleto;
	/**
	 * Integer here, while CertidaoVO keeps anoExercicio as a Long, so copying between the two
	 * needs an explicit narrowing such as intValue().
	 */
	private Integer anoExercicio;
	/**
	 * The Date setters keep the reference they receive, so later changes the caller makes to that
	 * Date object show up in this instance.
	 */
	private Date    dataEmissao;
	private Date    dataVencimento;
	private String  hash;
	private String  outrasFinalidades;
	private String	finalidade;
	/**
	 * Held as text here, whereas CertidaoVO stores verificacoes as a Long; converting between them
	 * needs String.valueOf or Long.parseLong.
	 */
	private String  verificacoes;
	private String  nomeRequerente;
	private String  cpfRequerente;
	private String  proprietario;
	private String  cgcCpf;
	private String  idCodigo;
	private String  textoCertidao;
	private String  tituloCertidao;
	private String  tipoCertidao;
	private Integer idTipo;
	/**
	 * Areas use boxed Float: null stands for no value, and unboxing a null into a float throws
	 * NullPointerException.
	 */
	private Float   areaConstruida;
	private Float   areaLote;
	private String  atividadePrincipal;
	private String  servicoPrincipal;
	private String  lote;
	private String  quadra;
	private String  situacao;
	private String  unidade;
	private String  codigoCgcm;
	private String  enderecoImovel;
	private String  inscricaoCadastral;
    /**
     * Boolean wrapper, so it has three states: true, false, and null when never set.
     */
    private Boolean mostraAreaConstruida;
    /**
     * Stored apart from areaConstruida; setting one never updates the other.
     */
    private Float   areaTotalConstruida;
    
    

	public String getCodigoCgcm() {
		return codigoCgcm;
	}

	public void setCodigoCgcm(String codigoCgcm) {
		this.codigoCgcm = codigoCgcm;
	}

	public String getServicoPrincipal() {
		return servicoPrincipal;
	}

	public void setServicoPrincipal(String servicoPrincipal) {
		this.servicoPrincipal = servicoPrincipal;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInscricao() {
		return inscricao;
	}

	public void setInscricao(String inscricao) {
		this.inscricao = inscricao;
	}

	public String getEnderecoCompleto() {
		return enderecoCompleto;
	}

	public void setEnderecoCompleto(String enderecoCompleto) {
		this.enderecoCompleto = enderecoCompleto;
	}

	public Integer getAnoExercicio() {
		return anoExercicio;
	}

	public void setAnoExercicio(Integer anoExercicio) {
		this.anoExercicio = anoExercicio;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getOutrasFinalidades() {
		return outrasFinalidades;
	}

	public void setOutrasFinalidades(String outrasFinalidades) {
		this.outrasFinalidades = outrasFinalidades;
	}

	public String getFinalidade() {
		return finalidade;
	}

	public void setFinalidade(String finalidade) {
		this.finalidade = finalidade;
	}
	
	
	
	public String getVerificacoes() {
		return verificacoes;
	}

	public void setVerificacoes(String verificacoes) {
		this.verificacoes = verificacoes;
	}

	public String getNomeRequerente() {
		return nomeRequerente;
	}

	public void setNomeRequerente(String nomeRequerente) {
		this.nomeRequerente = nomeRequerente;
	}

	public String getCpfRequerente() {
		return cpfRequerente;
	}

	public void setCpfRequerente(String cpfRequerente) {
		this.cpfRequerente = cpfRequerente;
	}

	public String getProprietario() {
		return proprietario;
	}

	public void setProprietario(String proprietario) {
		this.proprietario = proprietario;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public String getIdCodigo() {
		return idCodigo;
	}

	public void setIdCodigo(String idCodigo) {
		this.idCodigo = idCodigo;
	}

	public String getTextoCertidao() {
		return textoCertidao;
	}

	public void setTextoCertidao(String textoCertidao) {
		this.textoCertidao = textoCertidao;
	}

	public String getTituloCertidao() {
		return tituloCertidao;
	}

	public void setTituloCertidao(String tituloCertidao) {
		this.tituloCertidao = tituloCertidao;
	}

	public String getTipoCertidao() {
		return tipoCertidao;
	}

	public void setTipoCertidao(String tipoCertidao) {
		this.tipoCertidao = tipoCertidao;
	}

	/**
	 * Integer type code kept apart from the textual tipoCertidao; nothing in this class links
	 * their values.
	 */
	public Integer getIdTipo() {
		return idTipo;
	}

	public void setIdTipo(Integer idTipo) {
		this.idTipo = idTipo;
	}

	public Float getAreaConstruida() {
		return areaConstruida;
	}

	public void setAreaConstruida(Float areaConstruida) {
		this.areaConstruida = areaConstruida;
	}

	public Float getAreaLote() {
		return areaLote;
	}

	public void setAreaLote(Float areaLote) {
		this.areaLote = areaLote;
	}

	public String getAtividadePrincipal() {
		return atividadePrincipal;
	}

	public void setAtividadePrincipal(String atividadePrincipal) {
		this.atividadePrincipal = atividadePrincipal;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public String getQuadra() {
		return quadra;
	}

	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public String getEnderecoImovel() {
		return enderecoImovel;
	}

	public void setEnderecoImovel(String enderecoImovel) {
		this.enderecoImovel = enderecoImovel;
	}

	public String getInscricaoCadastral() {
		return inscricaoCadastral;
	}

	public void setInscricaoCadastral(String inscricaoCadastral) {
		this.inscricaoCadastral = inscricaoCadastral;
	}
	

	/**
	 * @return the mostraAreaConstruida
	 */
	public Boolean getMostraAreaConstruida() {
		// Returns the stored wrapper as it is; a condition such as if (getMostraAreaConstruida())
		// throws NullPointerException while the field is still null.
		return mostraAreaConstruida;
	}

	/**
	 * @param mostraAreaConstruida the mostraAreaConstruida to set
	 */
	public void setMostraAreaConstruida(Boolean mostraAreaConstruida) {
		this.mostraAreaConstruida = mostraAreaConstruida;
	}
	

	/**
	 * @return the areaTotalConstruida
	 */
	public Float getAreaTotalConstruida() {
		return areaTotalConstruida;
	}

	/**
	 * @param areaTotalConstruida the areaTotalConstruida to set
	 */
	public void setAreaTotalConstruida(Float areaTotalConstruida) {
		this.areaTotalConstruida = areaTotalConstruida;
	}

	@Override
	public String toString() {
		// Builds a single-line description, appending each field from id through
		// mostraAreaConstruida in declaration order; a null field prints as the text null, so with
		// only id set to 5 the result starts "CertidaoVoRelat [id=5, inscricao=null,
		// enderecoCompleto=null".
		StringBuilder builder = new StringBuilder();
		builder.append("CertidaoVoRelat [id=");
		builder.append(id);
		builder.append(", inscricao=");
		builder.append(inscricao);
		builder.append(", enderecoCompleto=");
		builder.append(enderecoCompleto);
		builder.append(", anoExercicio=");
		builder.append(anoExercicio);
		builder.append(", dataEmissao=");
		builder.append(dataEmissao);
		builder.append(", dataVencimento=");
		builder.append(dataVencimento);
		builder.append(", hash=");
		builder.append(hash);
		builder.append(", outrasFinalidades=");
		builder.append(outrasFinalidades);
		builder.append(", finalidade=");
		builder.append(finalidade);
		builder.append(", verificacoes=");
		builder.append(verificacoes);
		builder.append(", nomeRequerente=");
		builder.append(nomeRequerente);
		builder.append(", cpfRequerente=");
		builder.append(cpfRequerente);
		builder.append(", proprietario=");
		builder.append(proprietario);
		builder.append(", cgcCpf=");
		builder.append(cgcCpf);
		builder.append(", idCodigo=");
		builder.append(idCodigo);
		builder.append(", textoCertidao=");
		builder.append(textoCertidao);
		builder.append(", tituloCertidao=");
		builder.append(tituloCertidao);
		builder.append(", tipoCertidao=");
		builder.append(tipoCertidao);
		builder.append(", idTipo=");
		builder.append(idTipo);
		builder.append(", areaConstruida=");
		builder.append(areaConstruida);
		builder.append(", areaLote=");
		builder.append(areaLote);
		builder.append(", atividadePrincipal=");
		builder.append(atividadePrincipal);
		builder.append(", servicoPrincipal=");
		builder.append(servicoPrincipal);
		builder.append(", lote=");
		builder.append(lote);
		builder.append(", quadra=");
		builder.append(quadra);
		builder.append(", situacao=");
		builder.append(situacao);
		builder.append(", unidade=");
		builder.append(unidade);
		builder.append(", codigoCgcm=");
		builder.append(codigoCgcm);
		builder.append(", enderecoImovel=");
		builder.append(enderecoImovel);
		builder.append(", inscricaoCadastral=");
		builder.append(inscricaoCadastral);
		builder.append(", mostraAreaConstruida=");
		builder.append(mostraAreaConstruida);
		builder.append("]");
		// The builder is local to the call, so concurrent calls share no buffer, and each call
		// returns a new String.
		return builder.toString();
	}

	
	

    
    
}
