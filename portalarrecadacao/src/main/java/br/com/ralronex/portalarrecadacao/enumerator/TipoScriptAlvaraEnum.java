/*
 * Lists the permit scripts, each with a code, description and short code, and a flag that marks
 * which ones are department reports. Lombok generates a getter for each field.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public enum TipoScriptAlvaraEnum {
	ZONEAMENTO_LOCACIONAL(1, "Zoneamento Locacional", "ZL", false),
	/**
	 * Every LAUDO_ constant has laudo set to true. ZONEAMENTO_LOCACIONAL and
	 * GRAU_RISCO_QUESTIONARIO have it set to false.
	 */
	LAUDO_SSMA(2, "Laudo da secretaria de meio ambiente.", "AM", true),
	LAUDO_VIGILANCIASANITARIA(3, "Laudo da secretaria de vigilância sanitária", "VS", true),
	LAUDO_SMAPA(4, "Laudo da secretaria municipal de agricultura pecuária e abastecimento", "SM", true),
	LAUDO_SME(5, "Laudo da secretaria municipal de educação", "ED", true),
	LAUDO_FAZENDA(6, "Laudo da secretaria da fazenda", "BO", true),
	LAUDO_AMTT(7, "Laudo da autarquia municipal de trânsito e transportes", "TR", true),
	LAUDO_URBANISMO(8, "Laudo da secretaria de urbanismo", "DU", true),
	/**
	 * This short code has three letters, while every other short code has two.
	 */
	GRAU_RISCO_QUESTIONARIO(9, "Grau de Risco de acordo com o questionário", "GRQ", false);

	private final Integer codigo;
	private final String descricao;
	private final String sigla;
	private final Boolean laudo;

	@ConstructorProperties({"codigo", "descricao", "sigla", "laudo"})
	TipoScriptAlvaraEnum(Integer codigo, String descricao, String sigla, Boolean laudo) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.sigla = sigla;
		this.laudo = laudo;
	}
}
