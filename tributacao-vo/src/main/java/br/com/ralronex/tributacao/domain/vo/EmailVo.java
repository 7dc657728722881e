/*
 * Holds the data for one notification email and, through field annotations, records how that data
 * is used for each email type. Each @TemplateField lists, per TipoEmail, the template placeholder
 * name a field fills and, where given, the named formatter applied to it. Each @Anexo marks a byte
 * array as an attachment for the listed types, with its MIME type and a file name pattern. The
 * class itself only stores values through getters and setters and has no call order; the emission
 * dates are stored as java.util.Date but can also be read and written as EloDate.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.tributacao.domain.type.email.Anexo;
import br.com.ralronex.tributacao.domain.type.email.AnexoConfig;
import br.com.ralronex.tributacao.domain.type.email.Template;
import br.com.ralronex.tributacao.domain.type.email.TemplateField;
import br.com.ralronex.tributacao.domain.type.email.TemplateFieldConfig;
import br.com.ralronex.tributacao.domain.type.email.TipoEmail;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.bytea.EloByteUtils;
import br.com.ralronex.util.date.EloDateUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class EmailVo {

	/**
	 * The same field fills different placeholders depending on the email type:
	 * "cnpj_credenciamento" for the four credentialing and homologation types and "cpf_usuario"
	 * for ENVIO_SENHA, both through cpfCnpjFormatter. For a type listed in neither config, such as
	 * EMITIR_NOTA_FISCAL, this field has no placeholder at all.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHAWS,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "cnpj_credenciamento", formatter = "cpfCnpjFormatter")),
		@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHA},
			template = @Template(templateName = "cpf_usuario", formatter = "cpfCnpjFormatter"))})
	private String cnpjCpf;

	/**
	 * Only ENVIO_SENHA uses this field, as "dt_nascimento" through dateFormatter; unlike the
	 * emission dates it is stored as an EloDate and has no Date view.
	 */
	@TemplateField(value = {@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHA}, template = @Template(templateName = "dt_nascimento", formatter = "dateFormatter"))})
	private EloDate dataNascimento;

	/**
	 * Like cnpjCpf, this splits into a company-name placeholder for the credentialing and
	 * homologation types and a user-name placeholder for ENVIO_SENHA; neither config names a
	 * formatter.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHAWS, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO, TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "razao_credenciamento")),
		@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHA},
			template = @Template(templateName = "nome_usuario"))})
	private String nome;

	/**
	 * Used only by the four credentialing and homologation types, with no ENVIO_SENHA mapping, so
	 * password emails ignore it even when set.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.ENVIO_SENHAWS,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "nomefantasia_credenciamento"))})
	private String nomeFantasia;

	private Long cadastroGeralPrestador;

	/**
	 * Mapped for seven types: the four nota fiscal types (emit, substitute, cancel, cancellation
	 * movement) plus the three homologation outcomes. The other provider fields at 57, 71 and 79
	 * use this same seven-type set.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "insc_municipal_prestador"))})
	private String inscricaoMunicipalPrestador;

	/**
	 * Same seven types as the municipal registration above, formatted through cpfCnpjFormatter.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "cnpj_prestador", formatter = "cpfCnpjFormatter"))})
	private String cnpjCpfPrestador;

	/**
	 * Unlike the neighbouring provider fields, the provider e-mail is mapped only for the four
	 * nota fiscal types, not for the homologation ones.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "email_prestador"))})
	private String emailPrestador;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "nome_razaosocial_prestador"))})
	private String razaoSocialPrestador;

	/**
	 * Formatted through foneFormatter for all seven provider-related types.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL,
			TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO, TipoEmail.CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
			TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "telefone_prestador", formatter = "foneFormatter"))})
	private String telefonePrestador;

	/**
	 * Carries no annotation, so it fills no placeholder for any email type.
	 */
	private Long cadastroGeralTomador;

	/**
	 * All customer fields from here to telefoneTomador are mapped only for the four nota fiscal
	 * types; homologation emails never reference the customer.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "insc_municipal_tomador"))})
	private String inscricaoMunicipalTomador;

	/**
	 * Uses the same cpfCnpjFormatter as the provider and credentialing document numbers.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "cnpj_tomador", formatter = "cpfCnpjFormatter"))})
	private String cnpjCpfTomador;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "email_tomador"))})
	private String emailTomador;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "nome_razaosocial_tomador"))})
	private String razaoSocialTomador;

	/**
	 * Formatted through foneFormatter, like the provider phone.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL,
			TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "telefone_tomador", formatter = "foneFormatter"))})
	private String telefoneTomador;

	/**
	 * Emission data comes in pairs: this field serves EMITIR_NOTA_FISCAL and
	 * SUBSTITUICAO_NOTA_FISCAL, while its cancelled twin below serves CANCELAR_NOTA_FISCAL and
	 * MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL. The number and value fields below follow the same
	 * split, so a given email type reads only one field of each pair.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL},
			template = @Template(templateName = "dt_emissao", formatter = "dateFormatter"))})
	private Date dataEmissao;

	/**
	 * Cancellation counterpart of dataEmissao, also formatted through dateFormatter; it has its
	 * own Date and EloDate accessors that share this one field.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "dt_emissao_cancelado", formatter = "dateFormatter"))})
	private Date dataEmissaoCancelada;

	/**
	 * No formatter is named, so the number is placed as stored.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL},
			template = @Template(templateName = "nr_doc_fiscal"))})
	private Long numeroNotaFiscal;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "nr_doc_fiscal_cancelado"))})
	private Long numeroNotaFiscalCancelada;

	/**
	 * Formatted through currencyFormatter; the cancelled value below uses the same formatter under
	 * its own placeholder name.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL, TipoEmail.SUBSTITUICAO_NOTA_FISCAL},
			template = @Template(templateName = "valor_doc_fiscal", formatter = "currencyFormatter"))})
	private BigDecimal valorTotalNota;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "valor_doc_fiscal_cancelado", formatter = "currencyFormatter"))})
	private BigDecimal valorTotalNotaCancelada;

	/**
	 * Only HOMOLOGACAO_REJEITADO reads this reason; the other homologation types leave it unused.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.HOMOLOGACAO_REJEITADO},
			template = @Template(templateName = "motivo_rejeicao_homologacao"))})
	private String motivoRejeicaoHomologacao;

	/**
	 * This field and the two after it serve only APROVAR_CANCELAR_DMS and REJEITAR_CANCELAR_DMS, a
	 * type pair that no other field in the class uses.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.APROVAR_CANCELAR_DMS, TipoEmail.REJEITAR_CANCELAR_DMS},
			template = @Template(templateName = "numero_dms_cancelada"))})
	private Long numeroDMSCancelada;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.APROVAR_CANCELAR_DMS, TipoEmail.REJEITAR_CANCELAR_DMS},
			template = @Template(templateName = "situacao_dms_cancelada"))})
	private String situacaoDMSCancelada;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.APROVAR_CANCELAR_DMS, TipoEmail.REJEITAR_CANCELAR_DMS},
			template = @Template(templateName = "motivo_fiscal_dms_cancelada"))})
	private String motivoFiscalDMSCancelada;

	/**
	 * Attachments follow the same emit/cancel split as the template fields, and the "cnc_" prefix
	 * sets the cancelled file names apart. The PDF and XML of the issued note are attached only
	 * for EMITIR_NOTA_FISCAL, so SUBSTITUICAO_NOTA_FISCAL fills the emission placeholders but gets
	 * no attachment. Each name keeps the literal "[%ident%]" pattern.
	 */
	@Anexo(@AnexoConfig(mime = "application/pdf", nome = "[%ident%].pdf", tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL}))
	private byte[] arquivoPDF;

	/**
	 * Attached for both cancellation types, under the "cnc_" name and as application/pdf.
	 */
	@Anexo(@AnexoConfig(mime = "application/pdf", nome = "cnc_[%ident%].pdf", tiposEmail = {TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL}))
	private byte[] arquivoPDFCancelado;

	/**
	 * Declared as text/xml and attached for the same single type as the issued PDF.
	 */
	@Anexo(@AnexoConfig(mime = "text/xml", nome = "[%ident%].xml", tiposEmail = {TipoEmail.EMITIR_NOTA_FISCAL}))
	private byte[] arquivoXML;

	@Anexo(@AnexoConfig(mime = "text/xml", nome = "cnc_[%ident%].xml", tiposEmail = {TipoEmail.CANCELAR_NOTA_FISCAL, TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL}))
	private byte[] arquivoXMLCancelado;

	/**
	 * Serves only MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL, not CANCELAR_NOTA_FISCAL; the reason
	 * field below follows the same rule.
	 */
	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "situacao_solicitacao_cancelamento_dms"))})
	private String situacaoSolicitacaoCancelamentoDMS;

	@TemplateField(value = {
		@TemplateFieldConfig(tiposEmail = {TipoEmail.MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL},
			template = @Template(templateName = "motivo_cancelamento_nfse_dms"))})
	private String motivoCancelamentoNFSeDMS;

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public EloDate getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(EloDate dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public Long getCadastroGeralPrestador() {
		return cadastroGeralPrestador;
	}

	public void setCadastroGeralPrestador(Long cadastroGeralPrestador) {
		this.cadastroGeralPrestador = cadastroGeralPrestador;
	}

	public String getInscricaoMunicipalPrestador() {
		return inscricaoMunicipalPrestador;
	}

	public void setInscricaoMunicipalPrestador(String inscricaoMunicipalPrestador) {
		this.inscricaoMunicipalPrestador = inscricaoMunicipalPrestador;
	}

	public String getCnpjCpfPrestador() {
		return cnpjCpfPrestador;
	}

	public void setCnpjCpfPrestador(String cnpjCpfPrestador) {
		this.cnpjCpfPrestador = cnpjCpfPrestador;
	}

	public String getEmailPrestador() {
		return emailPrestador;
	}

	public void setEmailPrestador(String emailPrestador) {
		this.emailPrestador = emailPrestador;
	}

	public String getRazaoSocialPrestador() {
		return razaoSocialPrestador;
	}

	public void setRazaoSocialPrestador(String razaoSocialPrestador) {
		this.razaoSocialPrestador = razaoSocialPrestador;
	}

	public String getTelefonePrestador() {
		return telefonePrestador;
	}

	public void setTelefonePrestador(String telefonePrestador) {
		this.telefonePrestador = telefonePrestador;
	}

	public Long getCadastroGeralTomador() {
		return cadastroGeralTomador;
	}

	public void setCadastroGeralTomador(Long cadastroGeralTomador) {
		this.cadastroGeralTomador = cadastroGeralTomador;
	}

	public String getInscricaoMunicipalTomador() {
		return inscricaoMunicipalTomador;
	}

	public void setInscricaoMunicipalTomador(String inscricaoMunicipalTomador) {
		this.inscricaoMunicipalTomador = inscricaoMunicipalTomador;
	}

	public String getCnpjCpfTomador() {
		return cnpjCpfTomador;
	}

	public void setCnpjCpfTomador(String cnpjCpfTomador) {
		this.cnpjCpfTomador = cnpjCpfTomador;
	}

	public String getEmailTomador() {
		return emailTomador;
	}

	public void setEmailTomador(String emailTomador) {
		this.emailTomador = emailTomador;
	}

	public String getRazaoSocialTomador() {
		return razaoSocialTomador;
	}

	public void setRazaoSocialTomador(String razaoSocialTomador) {
		this.razaoSocialTomador = razaoSocialTomador;
	}

	public String getTelefoneTomador() {
		return telefoneTomador;
	}

	public void setTelefoneTomador(String telefoneTomador) {
		this.telefoneTomador = telefoneTomador;
	}

	/**
	 * Converts the stored Date through EloDateUtils.parseDate on every call, so each call gives a
	 * fresh conversion and no EloDate is kept. This accessor and the Date one at 343 read the same
	 * field.
	 */
	public EloDate getDataEmissaoElo() {
		return EloDateUtils.parseDate(dataEmissao);
	}

	/**
	 * Calls toDate on the argument directly, so passing null throws NullPointerException. To clear
	 * the date, use setDataEmissao(null).
	 */
	public void setDataEmissaoElo(EloDate dataEmissaoElo) {
		this.dataEmissao = dataEmissaoElo.toDate();
	}

	public String getSituacaoSolicitacaoCancelamentoDMS() {
		return situacaoSolicitacaoCancelamentoDMS;
	}

	public void setSituacaoSolicitacaoCancelamentoDMS(String situacaoSolicitacaoCancelamentoDMS) {
		this.situacaoSolicitacaoCancelamentoDMS = situacaoSolicitacaoCancelamentoDMS;
	}

	public String getMotivoCancelamentoNFSeDMS() {
		return motivoCancelamentoNFSeDMS;
	}

	public void setMotivoCancelamentoNFSeDMS(String motivoCancelamentoNFSeDMS) {
		this.motivoCancelamentoNFSeDMS = motivoCancelamentoNFSeDMS;
	}

	/**
	 * Raw view of the field that getDataEmissaoElo converts; a write through either setter
	 * replaces the value both getters see.
	 */
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * Same conversion as getDataEmissaoElo, applied to the cancelled emission date.
	 */
	public EloDate getDataEmissaoCanceladaElo() {
		return EloDateUtils.parseDate(dataEmissaoCancelada);
	}

	/**
	 * As with setDataEmissaoElo, a null argument throws NullPointerException when toDate is
	 * called; clear through setDataEmissaoCancelada instead.
	 */
	public void setDataEmissaoCanceladaElo(EloDate dataEmissaoCanceladaElo) {
		this.dataEmissaoCancelada = dataEmissaoCanceladaElo.toDate();
	}

	public Date getDataEmissaoCancelada() {
		return dataEmissaoCancelada;
	}

	public void setDataEmissaoCancelada(Date dataEmissaoCancelada) {
		this.dataEmissaoCancelada = dataEmissaoCancelada;
	}

	public Long getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(Long numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public Long getNumeroNotaFiscalCancelada() {
		return numeroNotaFiscalCancelada;
	}

	public void setNumeroNotaFiscalCancelada(Long numeroNotaFiscalCancelada) {
		this.numeroNotaFiscalCancelada = numeroNotaFiscalCancelada;
	}

	public BigDecimal getValorTotalNota() {
		return valorTotalNota;
	}

	public void setValorTotalNota(BigDecimal valorTotalNota) {
		this.valorTotalNota = valorTotalNota;
	}

	public BigDecimal getValorTotalNotaCancelada() {
		return valorTotalNotaCancelada;
	}

	public void setValorTotalNotaCancelada(BigDecimal valorTotalNotaCancelada) {
		this.valorTotalNotaCancelada = valorTotalNotaCancelada;
	}

	/**
	 * Returns the stored array reference as it is, without passing it through EloByteUtils as the
	 * setter does.
	 */
	public byte[] getArquivoPDF() {
		return arquivoPDF;
	}

	/**
	 * The incoming array goes through EloByteUtils.safeClone before it is stored. Each of the four
	 * attachment setters uses this call and each getter returns the stored field directly.
	 */
	public void setArquivoPDF(byte[] arquivoPDF) {
		this.arquivoPDF = EloByteUtils.safeClone(arquivoPDF);
	}

	public byte[] getArquivoPDFCancelado() {
		return arquivoPDFCancelado;
	}

	public void setArquivoPDFCancelado(byte[] arquivoPDFCancelado) {
		this.arquivoPDFCancelado = EloByteUtils.safeClone(arquivoPDFCancelado);
	}

	public byte[] getArquivoXML() {
		return arquivoXML;
	}

	public void setArquivoXML(byte[] arquivoXML) {
		this.arquivoXML = EloByteUtils.safeClone(arquivoXML);
	}

	public byte[] getArquivoXMLCancelado() {
		return arquivoXMLCancelado;
	}

	public void setArquivoXMLCancelado(byte[] arquivoXMLCancelado) {
		this.arquivoXMLCancelado = EloByteUtils.safeClone(arquivoXMLCancelado);
	}

	public String getMotivoRejeicaoHomologacao() {
		return motivoRejeicaoHomologacao;
	}

	public void setMotivoRejeicaoHomologacao(String motivoRejeicaoHomologacao) {
		this.motivoRejeicaoHomologacao = motivoRejeicaoHomologacao;
	}

	public Long getNumeroDMSCancelada() {
		return numeroDMSCancelada;
	}

	public void setNumeroDMSCancelada(Long numeroDMSCancelada) {
		this.numeroDMSCancelada = numeroDMSCancelada;
	}

	public String getSituacaoDMSCancelada() {
		return situacaoDMSCancelada;
	}

	public void setSituacaoDMSCancelada(String situacaoDMSCancelada) {
		this.situacaoDMSCancelada = situacaoDMSCancelada;
	}

	public String getMotivoFiscalDMSCancelada() {
		return motivoFiscalDMSCancelada;
	}

	public void setMotivoFiscalDMSCancelada(String motivoFiscalDMSCancelada) {
		this.motivoFiscalDMSCancelada = motivoFiscalDMSCancelada;
	}

	/**
	 * Lists the fields in a fixed "name=value" order inside "EmailVo [...]". StringBuilder.append
	 * writes a null field as "null".
	 */
	@Override
	public String toString() {
		// A single StringBuilder collects every piece and is turned into a String only once, at
		// the end.
		StringBuilder builder = new StringBuilder();
		builder.append("EmailVo [cnpjCpf=");
		builder.append(cnpjCpf);
		builder.append(", dataNascimento=");
		builder.append(dataNascimento);
		builder.append(", nome=");
		builder.append(nome);
		builder.append(", nomeFantasia=");
		builder.append(nomeFantasia);
		builder.append(", cadastroGeralPrestador=");
		builder.append(cadastroGeralPrestador);
		builder.append(", inscricaoMunicipalPrestador=");
		builder.append(inscricaoMunicipalPrestador);
		builder.append(", cnpjCpfPrestador=");
		builder.append(cnpjCpfPrestador);
		builder.append(", emailPrestador=");
		builder.append(emailPrestador);
		builder.append(", razaoSocialPrestador=");
		builder.append(razaoSocialPrestador);
		builder.append(", telefonePrestador=");
		builder.append(telefonePrestador);
		builder.append(", cadastroGeralTomador=");
		builder.append(cadastroGeralTomador);
		builder.append(", inscricaoMunicipalTomador=");
		builder.append(inscricaoMunicipalTomador);
		builder.append(", cnpjCpfTomador=");
		builder.append(cnpjCpfTomador);
		builder.append(", emailTomador=");
		builder.append(emailTomador);
		builder.append(", razaoSocialTomador=");
		builder.append(razaoSocialTomador);
		builder.append(", telefoneTomador=");
		builder.append(telefoneTomador);
		builder.append(", dataEmissao=");
		builder.append(dataEmissao);
		builder.append(", dataEmissaoCancelada=");
		builder.append(dataEmissaoCancelada);
		builder.append(", numeroNotaFiscal=");
		builder.append(numeroNotaFiscal);
		builder.append(", numeroNotaFiscalCancelada=");
		builder.append(numeroNotaFiscalCancelada);
		builder.append(", valorTotalNota=");
		builder.append(valorTotalNota);
		builder.append(", valorTotalNotaCancelada=");
		builder.append(valorTotalNotaCancelada);
		builder.append(", arquivoPDF=");
		// Arrays.toString writes every byte of the attachment as a number, so the text grows with
		// the file size. A null array prints as "null".
		builder.append(Arrays.toString(arquivoPDF));
		builder.append(", arquivoPDFCancelado=");
		builder.append(Arrays.toString(arquivoPDFCancelado));
		builder.append(", arquivoXML=");
		builder.append(Arrays.toString(arquivoXML));
		builder.append(", arquivoXMLCancelado=");
		builder.append(Arrays.toString(arquivoXMLCancelado));
		// The homologation and movement fields come after the attachments here, not in their
		// declaration order, so keep this sequence in mind when adding a field.
		builder.append(", motivoRejeicaoHomologacao=");
		builder.append(motivoRejeicaoHomologacao);
		builder.append(", situacaoSolicitacaoCancelamentoDMS=");
		builder.append(situacaoSolicitacaoCancelamentoDMS);
		builder.append(", motivoCancelamentoNFSeDMS=");
		builder.append(motivoCancelamentoNFSeDMS);
		builder.append("]");
		return builder.toString();
	}
}
