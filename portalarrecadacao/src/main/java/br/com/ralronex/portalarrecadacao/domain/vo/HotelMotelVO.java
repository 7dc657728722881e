/*
 * Collects the room, apartment and suite counts entered for three kinds of lodging activity
 * (hotel, apart-hotel and motel), plus a render flag per kind that marks whether its block is in
 * use. isInformacoesPreenchidasCorretamente checks only the enabled blocks, requires at least one
 * of the three counts in each, and posts an error through ShowMessage for every block that fails.
 * The counts are kept as strings and never parsed, so any non-empty text passes. equals, hashCode
 * and toString all cover the same twelve instance fields.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;

public class HotelMotelVO implements Serializable {

	private static final long serialVersionUID = -2946115189550108353L;

	/**
	 * Activity codes exposed as public constants. The validation below does not consult them and
	 * relies only on the render flags.
	 */
	public static final String CODIGO_CNAE_HOTEL = "5510801";
	public static final String CODIGO_CNAE_APARTAMENTO_HOTEL = "5510802";
	public static final String CODIGO_CNAE_MOTEL = "5510803";

	// hotel
	private boolean renderHotel;
	/**
	 * Hotel block counts, checked by validarHoteis only when renderHotel is true, and treated as
	 * text rather than numbers.
	 */
	private String hotelNumeroQuarto;
	private String hotelNumeroApartamentos;
	private String hotelNumeroSuites;

	// apartamento hotel
	private boolean renderApartamentoHotel;
	/**
	 * Apart-hotel block counts, checked only when renderApartamentoHotel is true.
	 */
	private String apartamentoHotelNumeroQuarto;
	private String apartamentoHotelNumeroApartamentos;
	private String apartamentoHotelNumeroSuites;

	// motel
	private boolean renderMotel;
	/**
	 * Motel block counts, checked only when renderMotel is true.
	 */
	private String motelNumeroQuarto;
	private String motelNumeroApartamentos;
	private String motelNumeroSuites;

	/**
	 * @return the hotelNumeroQuarto
	 */
	public String getHotelNumeroQuarto() {
		return hotelNumeroQuarto;
	}

	/**
	 * @param hotelNumeroQuarto
	 *            the hotelNumeroQuarto to set
	 */
	public void setHotelNumeroQuarto(String hotelNumeroQuarto) {
		this.hotelNumeroQuarto = hotelNumeroQuarto;
	}

	/**
	 * @return the hotelNumeroApartamentos
	 */
	public String getHotelNumeroApartamentos() {
		return hotelNumeroApartamentos;
	}

	/**
	 * @param hotelNumeroApartamentos
	 *            the hotelNumeroApartamentos to set
	 */
	public void setHotelNumeroApartamentos(String hotelNumeroApartamentos) {
		this.hotelNumeroApartamentos = hotelNumeroApartamentos;
	}

	/**
	 * @return the hotelNumeroSuites
	 */
	public String getHotelNumeroSuites() {
		return hotelNumeroSuites;
	}

	/**
	 * @param hotelNumeroSuites
	 *            the hotelNumeroSuites to set
	 */
	public void setHotelNumeroSuites(String hotelNumeroSuites) {
		this.hotelNumeroSuites = hotelNumeroSuites;
	}

	/**
	 * @return the apartamentoHotelNumeroQuarto
	 */
	public String getApartamentoHotelNumeroQuarto() {
		return apartamentoHotelNumeroQuarto;
	}

	/**
	 * @param apartamentoHotelNumeroQuarto
	 *            the apartamentoHotelNumeroQuarto to set
	 */
	public void setApartamentoHotelNumeroQuarto(String apartamentoHotelNumeroQuarto) {
		this.apartamentoHotelNumeroQuarto = apartamentoHotelNumeroQuarto;
	}

	/**
	 * @return the apartamentoHotelNumeroApartamentos
	 */
	public String getApartamentoHotelNumeroApartamentos() {
		return apartamentoHotelNumeroApartamentos;
	}

	/**
	 * @param apartamentoHotelNumeroApartamentos
	 *            the apartamentoHotelNumeroApartamentos to set
	 */
	public void setApartamentoHotelNumeroApartamentos(String apartamentoHotelNumeroApartamentos) {
		this.apartamentoHotelNumeroApartamentos = apartamentoHotelNumeroApartamentos;
	}

	/**
	 * @return the apartamentoHotelNumeroSuites
	 */
	public String getApartamentoHotelNumeroSuites() {
		return apartamentoHotelNumeroSuites;
	}

	/**
	 * @param apartamentoHotelNumeroSuites
	 *            the apartamentoHotelNumeroSuites to set
	 */
	public void setApartamentoHotelNumeroSuites(String apartamentoHotelNumeroSuites) {
		this.apartamentoHotelNumeroSuites = apartamentoHotelNumeroSuites;
	}

	/**
	 * @return the motelNumeroQuarto
	 */
	public String getMotelNumeroQuarto() {
		return motelNumeroQuarto;
	}

	/**
	 * @param motelNumeroQuarto
	 *            the motelNumeroQuarto to set
	 */
	public void setMotelNumeroQuarto(String motelNumeroQuarto) {
		this.motelNumeroQuarto = motelNumeroQuarto;
	}

	/**
	 * @return the motelNumeroApartamentos
	 */
	public String getMotelNumeroApartamentos() {
		return motelNumeroApartamentos;
	}

	/**
	 * @param motelNumeroApartamentos
	 *            the motelNumeroApartamentos to set
	 */
	public void setMotelNumeroApartamentos(String motelNumeroApartamentos) {
		this.motelNumeroApartamentos = motelNumeroApartamentos;
	}

	/**
	 * @return the motelNumeroSuites
	 */
	public String getMotelNumeroSuites() {
		return motelNumeroSuites;
	}

	/**
	 * @param motelNumeroSuites
	 *            the motelNumeroSuites to set
	 */
	public void setMotelNumeroSuites(String motelNumeroSuites) {
		this.motelNumeroSuites = motelNumeroSuites;
	}

	/**
	 * @return the renderHotel
	 */
	public boolean isRenderHotel() {
		return renderHotel;
	}

	/**
	 * @param renderHotel
	 *            the renderHotel to set
	 */
	public void setRenderHotel(boolean renderHotel) {
		this.renderHotel = renderHotel;
	}

	/**
	 * @return the renderApartamentoHotel
	 */
	public boolean isRenderApartamentoHotel() {
		return renderApartamentoHotel;
	}

	/**
	 * @param renderApartamentoHotel
	 *            the renderApartamentoHotel to set
	 */
	public void setRenderApartamentoHotel(boolean renderApartamentoHotel) {
		this.renderApartamentoHotel = renderApartamentoHotel;
	}

	/**
	 * @return the renderMotel
	 */
	public boolean isRenderMotel() {
		return renderMotel;
	}

	/**
	 * @param renderMotel
	 *            the renderMotel to set
	 */
	public void setRenderMotel(boolean renderMotel) {
		this.renderMotel = renderMotel;
	}

	/**
	 * Folds the nine strings and three flags in a fixed order with multiplier 31, starting from 1,
	 * and a null string adds 0. Any field added to equals must also be added here, or two equal
	 * objects could hash differently and break hash-based collections.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((apartamentoHotelNumeroApartamentos == null) ? 0 : apartamentoHotelNumeroApartamentos.hashCode());
		result = prime * result + ((apartamentoHotelNumeroQuarto == null) ? 0 : apartamentoHotelNumeroQuarto.hashCode());
		result = prime * result + ((apartamentoHotelNumeroSuites == null) ? 0 : apartamentoHotelNumeroSuites.hashCode());
		result = prime * result + ((hotelNumeroApartamentos == null) ? 0 : hotelNumeroApartamentos.hashCode());
		result = prime * result + ((hotelNumeroQuarto == null) ? 0 : hotelNumeroQuarto.hashCode());
		result = prime * result + ((hotelNumeroSuites == null) ? 0 : hotelNumeroSuites.hashCode());
		result = prime * result + ((motelNumeroApartamentos == null) ? 0 : motelNumeroApartamentos.hashCode());
		result = prime * result + ((motelNumeroQuarto == null) ? 0 : motelNumeroQuarto.hashCode());
		result = prime * result + ((motelNumeroSuites == null) ? 0 : motelNumeroSuites.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false, so each flag
		// contributes exactly as a Boolean would.
		result = prime * result + (renderApartamentoHotel ? 1231 : 1237);
		result = prime * result + (renderHotel ? 1231 : 1237);
		result = prime * result + (renderMotel ? 1231 : 1237);
		return result;
	}

	/**
	 * Compares the same twelve fields as hashCode. A null string matches only null; otherwise
	 * String.equals decides, so "01" and "1" differ even though they name the same count.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact class rather than using instanceof, so a subclass instance never
		// equals a HotelMotelVO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		HotelMotelVO other = (HotelMotelVO) obj;
		if (apartamentoHotelNumeroApartamentos == null) {
			if (other.apartamentoHotelNumeroApartamentos != null)
				return false;
		} else if (!apartamentoHotelNumeroApartamentos.equals(other.apartamentoHotelNumeroApartamentos))
			return false;
		if (apartamentoHotelNumeroQuarto == null) {
			if (other.apartamentoHotelNumeroQuarto != null)
				return false;
		} else if (!apartamentoHotelNumeroQuarto.equals(other.apartamentoHotelNumeroQuarto))
			return false;
		if (apartamentoHotelNumeroSuites == null) {
			if (other.apartamentoHotelNumeroSuites != null)
				return false;
		} else if (!apartamentoHotelNumeroSuites.equals(other.apartamentoHotelNumeroSuites))
			return false;
		if (hotelNumeroApartamentos == null) {
			if (other.hotelNumeroApartamentos != null)
				return false;
		} else if (!hotelNumeroApartamentos.equals(other.hotelNumeroApartamentos))
			return false;
		if (hotelNumeroQuarto == null) {
			if (other.hotelNumeroQuarto != null)
				return false;
		} else if (!hotelNumeroQuarto.equals(other.hotelNumeroQuarto))
			return false;
		if (hotelNumeroSuites == null) {
			if (other.hotelNumeroSuites != null)
				return false;
		} else if (!hotelNumeroSuites.equals(other.hotelNumeroSuites))
			return false;
		if (motelNumeroApartamentos == null) {
			if (other.motelNumeroApartamentos != null)
				return false;
		} else if (!motelNumeroApartamentos.equals(other.motelNumeroApartamentos))
			return false;
		if (motelNumeroQuarto == null) {
			if (other.motelNumeroQuarto != null)
				return false;
		} else if (!motelNumeroQuarto.equals(other.motelNumeroQuarto))
			return false;
		if (motelNumeroSuites == null) {
			if (other.motelNumeroSuites != null)
				return false;
		} else if (!motelNumeroSuites.equals(other.motelNumeroSuites))
			return false;
		if (renderApartamentoHotel != other.renderApartamentoHotel)
			return false;
		if (renderHotel != other.renderHotel)
			return false;
		if (renderMotel != other.renderMotel)
			return false;
		return true;
	}

	/**
	 * Prints every field in declaration order, each flag before its three counts; null strings
	 * appear as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HotelMotelVO [renderHotel=");
		builder.append(renderHotel);
		builder.append(", hotelNumeroQuarto=");
		builder.append(hotelNumeroQuarto);
		builder.append(", hotelNumeroApartamentos=");
		builder.append(hotelNumeroApartamentos);
		builder.append(", hotelNumeroSuites=");
		builder.append(hotelNumeroSuites);
		builder.append(", renderApartamentoHotel=");
		builder.append(renderApartamentoHotel);
		builder.append(", apartamentoHotelNumeroQuarto=");
		builder.append(apartamentoHotelNumeroQuarto);
		builder.append(", apartamentoHotelNumeroApartamentos=");
		builder.append(apartamentoHotelNumeroApartamentos);
		builder.append(", apartamentoHotelNumeroSuites=");
		builder.append(apartamentoHotelNumeroSuites);
		builder.append(", renderMotel=");
		builder.append(renderMotel);
		builder.append(", motelNumeroQuarto=");
		builder.append(motelNumeroQuarto);
		builder.append(", motelNumeroApartamentos=");
		builder.append(motelNumeroApartamentos);
		builder.append(", motelNumeroSuites=");
		builder.append(motelNumeroSuites);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Starts from true, so with all three flags off it returns true without looking at any count.
	 * Example: renderHotel and renderMotel are on, every hotel count is empty and
	 * motelNumeroQuarto is "12". validarHoteis adds a message and sets retorno to false, then
	 * validarMotel() && retorno evaluates as true && false, so the method returns false with one
	 * message.
	 */
	public boolean isInformacoesPreenchidasCorretamente() {
		boolean retorno = true;

		if (this.isRenderHotel()) {
			retorno = validarHoteis();
		}

		if (this.isRenderApartamentoHotel()) {
			// The validation call sits before && retorno so it still runs, and still posts its own
			// message, after an earlier block has failed; retorno && validarApartamentoHotel()
			// would short-circuit and skip this block.
			retorno = validarApartamentoHotel() && retorno;
		}

		if (this.isRenderMotel()) {
			retorno = validarMotel() && retorno;
		}

		return retorno;
	}

	/**
	 * Fails only when all three motel counts are empty according to EloStringUtils.isEmpty, so one
	 * filled count is enough. On failure it posts the error under the key "validacao" before
	 * returning false, so calling it has a side effect beyond its result.
	 */
	private boolean validarMotel() {
		if (EloStringUtils.isEmpty(this.motelNumeroQuarto) && EloStringUtils.isEmpty(this.motelNumeroApartamentos) && EloStringUtils.isEmpty(this.motelNumeroSuites)) {
			ShowMessage.addErrorMessage("validacao", "É necessário informar ao menos uma das Informações Adicionais para a Atividade de Motéis.");
			return false;
		}
		return true;
	}

	/**
	 * Same rule as validarMotel, applied to the three apart-hotel counts, with its own message.
	 */
	private boolean validarApartamentoHotel() {
		if (EloStringUtils.isEmpty(this.apartamentoHotelNumeroQuarto) && EloStringUtils.isEmpty(this.apartamentoHotelNumeroApartamentos) && EloStringUtils.isEmpty(this.apartamentoHotelNumeroSuites)) {
			ShowMessage.addErrorMessage("validacao", "É necessário informar ao menos uma das Informações Adicionais para a Atividade de Apart/Hotéis.");
			return false;
		}
		return true;
	}

	/**
	 * Same rule as validarMotel, applied to the three hotel counts, with its own message.
	 */
	private boolean validarHoteis() {
		if (EloStringUtils.isEmpty(this.hotelNumeroQuarto) && EloStringUtils.isEmpty(this.hotelNumeroApartamentos) && EloStringUtils.isEmpty(this.hotelNumeroSuites)) {
			ShowMessage.addErrorMessage("validacao", "É necessário informar ao menos uma das Informações Adicionais para a Atividade de Hotéis.");
			return false;
		}
		return true;
	}

}
