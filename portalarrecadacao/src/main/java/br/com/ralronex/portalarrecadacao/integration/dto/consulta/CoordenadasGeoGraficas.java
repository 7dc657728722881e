/*
 * Latitude and longitude pair for a location, kept as strings with plain accessors; unknown JSON
 * fields are ignored when it is read.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoordenadasGeoGraficas implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Coordinates stay as the text received; nothing here parses or range-checks them, so any
	 * numeric use must convert them first.
	 */
	private String nu_latitude;
	
	private String nu_longitude;

	public String getNu_latitude() {
		return nu_latitude;
	}

	public void setNu_latitude(String nu_latitude) {
		this.nu_latitude = nu_latitude;
	}

	public String getNu_longitude() {
		return nu_longitude;
	}

	public void setNu_longitude(String nu_longitude) {
		this.nu_longitude = nu_longitude;
	}
	
	
}
