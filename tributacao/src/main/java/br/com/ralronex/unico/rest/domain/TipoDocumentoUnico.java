/*
 * Maps each document type to a numeric code and a display description, and lets Jackson convert
 * between the enum and that code. getValue is written out as the plain number, and fromJson looks
 * the number up in VALUES. The static block fills VALUES from values() when the enum is
 * initialized. Codes run 1 to 28, plus 99 for the catch-all entry.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TipoDocumentoUnico {

	INSS(1L, "INSS"),
	FGTS(2L, "FGTS"),
	FEDERAL(3L, "Federal"),
	ESTADUAL(4L, "Estadual"),
	MUNICIPAL(5L, "Municipal"),
	TCE(6L, "TCE"),
	CREA(7L, "CREA"),
	CNDT(8L, "CNDT"),
	RG(9L, "RG"),
	CPF(10L, "CPF"),
	TITULO_ELEITOR(11L, "Título de Eleitor"),
	CHN(12L, "Carteira Nacional de Habilitação"),
	CERTIDAO_CASAMENTO(13L, "Certidão de Casamento"),
	CERTIDAO_DIVORCIO(14L, "Certidão de Divórcio"),
	CERTIDAO_OBITO(15L, "Certidão de Óbito"),
	CERTIDAO_NASCIMENTO(16L, "Certidão de Nascimento"),
	CTPS(17L, "Carteira de Trabalho Previdência Social"),
	RESERVISTA(18L, "Certificado de Reservista"),
	HISTORICO_ESCOLAR(19L, "Histórico Escolar"),
	PASSAPORTE(20L, "Passaporte"),
	PIS_PASEP(21L, "PIS / PASEP"),
	COMPROVANTE_ENDERECO(22L, "Compravante de Endereco"),
	DOCUMENTO_NATURALIZACAO(23L, "Documento de Naturalização"),
	CARTA_ANTECEDENTES_CRIMINAIS(24L, "Carta de Antecedentes Criminais"),
	EXAME_ADMISSIONAL(25L, "Exame Admissional"),
	EXAME_DEMISSIONAL(26L, "Exame Demissional"),
	EXAME_MEDICO_PERIODICO(27L, "Exame Médico Periódico"),
	CONTRATO_TRABALHO(28L, "Contrato de Trabalho"),
	OUTROS(99L, "Outros");
	
	private final Long codigo;
	private final String descricao;
	
	private TipoDocumentoUnico(Long codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	@JsonValue
	public Long getValue() {
		return codigo;
	}

	/**
	 * Keyed by codigo and filled once by the static block below. Every constant has a distinct
	 * code, so no entry overwrites another.
	 */
	public final static Map<Long, TipoDocumentoUnico> VALUES = new ConcurrentHashMap<>();
	
	static {
		for (TipoDocumentoUnico tipo : values()) {
			VALUES.put(tipo.codigo, tipo);
		}
	}

	@JsonCreator
	public static TipoDocumentoUnico fromJson(Long codigoTipoDocumento) {
		// An unknown code such as 50 returns null rather than throwing. A null argument makes
		// ConcurrentHashMap.get throw NullPointerException.
		return VALUES.get(codigoTipoDocumento);
	}
	
}
